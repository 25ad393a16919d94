/*
 * Decodes one chat item from JSON into a Message2 that always reports itself interactive. The type
 * string picks the item type and which keys are read. An unknown type and any JSONException both
 * yield null.
 */
package me.garsavio.GarsavioDoctorClassic.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class RichMessage extends Message2 {
    public static RichMessage parseRichMessage(JSONObject obj) {
        RichMessage message = new RichMessage();
        try {
            String type = obj.getString("type");
            int itemType = 0;
            if (type.equals("text")) {
                itemType = 49;
            } else if (type.equals("image")) {
                itemType = 67;
            } else if (type.equals("audio")) {
                itemType = 119;
            } else if (type.equals("request_assess")) {
                itemType = 309;
            } else {
                // unknown message type
                return null;
            }
            message.setItemType(itemType);

            // Text items require the text key and fail without it. Other types copy tag into the
            // text field and file only when present, so an image with neither key still parses
            // with both left null.
            if (message.getItemType() == 49) {
                message.setText(obj.getString("text"));
            } else {
                if (obj.has("tag")) {
                    message.setText(obj.getString("tag"));
                }
                if (obj.has("file")) {
                    message.setFile(obj.getString("file"));
                }
            }
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }
}
