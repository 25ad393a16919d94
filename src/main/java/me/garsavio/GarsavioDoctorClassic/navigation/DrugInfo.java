/*
 * Holds one drug record parsed from a JSON object by fromJson, with one getter per field. Keys are
 * copied only when present, and the other fields stay null, except image, which falls back to "".
 * A JSONException stops parsing and is printed, and the partly filled object is still returned.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DrugInfo implements Serializable {
    private String alias;
    private String chemicals;
    private String chineseName;
    private String contraindication;
    private String effects;
    private String image;
    private String interaction;
    private String pharmacology;
    private String precautions;
    private String sideEffect;
    private String storage;

    public static DrugInfo fromJson(JSONObject jsonObj) {
        DrugInfo drugInfo = null;
        try {
            drugInfo = new DrugInfo();
            // Key names differ from field names in places: "chinese_name" fills chineseName,
            // "side_effect" sideEffect and "contrindiction" contraindication.
            if (jsonObj.has("chinese_name")) {
                drugInfo.chineseName = jsonObj.getString("chinese_name");
            }
            if (jsonObj.has("alias")) {
                drugInfo.alias = jsonObj.getString("alias");
            }
            if (jsonObj.has("effects")) {
                drugInfo.effects = jsonObj.getString("effects");
            }
            if (jsonObj.has("pharmacology")) {
                drugInfo.pharmacology = jsonObj.getString("pharmacology");
            }
            if (jsonObj.has("interaction")) {
                drugInfo.interaction = jsonObj.getString("interaction");
            }
            if (jsonObj.has("chemicals")) {
                drugInfo.chemicals = jsonObj.getString("chemicals");
            }
            if (jsonObj.has("side_effect")) {
                drugInfo.sideEffect = jsonObj.getString("side_effect");
            }
            if (jsonObj.has("contrindiction")) {
                drugInfo.contraindication = jsonObj.getString("contrindiction");
            }
            if (jsonObj.has("storage")) {
                drugInfo.storage = jsonObj.getString("storage");
            }
            if (jsonObj.has("precautions")) {
                drugInfo.precautions = jsonObj.getString("precautions");
            }
            // image is the only field with a default, so a missing key gives "" rather than null,
            // as long as parsing reached this step.
            if (jsonObj.has("image")) {
                drugInfo.image = jsonObj.getString("image");
            } else {
                drugInfo.image = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return drugInfo;
    }

    public final String getChineseName() {
        return chineseName;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getEffects() {
        return effects;
    }

    public final String getPharmacology() {
        return pharmacology;
    }

    public final String getInteraction() {
        return interaction;
    }

    public final String getChemicals() {
        return chemicals;
    }

    public final String getSideEffect() {
        return sideEffect;
    }

    public final String getContraindication() {
        return contraindication;
    }

    public final String getStorage() {
        return storage;
    }

    public final String getPrecautions() {
        return precautions;
    }

    /**
     * Returns "" when the record had no image key, and null only if parsing stopped early.
     */
    public final String getImage() {
        return image;
    }
}
