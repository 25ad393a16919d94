/*
 * Builds an appointment record from a JSON object and exposes most fields read-only, with only the
 * title and the viewed flag changeable afterwards. parseAppointment is where every other field is
 * filled. The keys status, created_time_ms, title, assessment_choice and id are required, and a
 * missing one makes the whole parse return null. The remaining keys are copied only when present
 * and otherwise keep Java defaults: null for strings, false for booleans.
 */
package me.garsavio.GarsavioDoctorClassic.model;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class Appointment {
    /**
     * Integer code derived from the one-letter status string; it is 0 both for "n" and for any
     * letter not listed in parseAppointment.
     */
    private int status;
    private Date createdTime;
    private String title;
    private int assessmentChoice;
    private String id;
    private String clinicNo;
    private String price;
    private String clinicName;
    private boolean toDoc;
    private String priceInfo;
    private String docId;
    private String docName;
    private String docImage;
    private boolean viewed;

    public static Appointment parseAppointment(JSONObject obj) {
        Appointment appointment = null;
        try {
            appointment = new Appointment();
            String sts = obj.getString("status");
            // Each known letter maps to a fixed integer, for example "c" gives 4 and "e" gives 2;
            // an unrecognised letter matches no branch.
            if (sts.equals("a")) {
                appointment.status = 1;
            } else if (sts.equals("c")) {
                appointment.status = 4;
            } else if (sts.equals("s")) {
                appointment.status = 3;
            } else if (sts.equals("n")) {
                appointment.status = 0;
            } else if (sts.equals("v")) {
                appointment.status = 5;
            } else if (sts.equals("e")) {
                appointment.status = 2;
            } else if (sts.equals("d")) {
                appointment.status = 6;
            } else if (sts.equals("i")) {
                appointment.status = 7;
            }

            // The creation time arrives as a string of milliseconds since the epoch, so "1500"
            // becomes a Date 1.5 seconds after the epoch.
            String timeMs = obj.getString("created_time_ms");
            long ms = Long.parseLong(timeMs);
            appointment.createdTime = new Date(ms);

            appointment.title = obj.getString("title");
            appointment.assessmentChoice = obj.getInt("assessment_choice");
            appointment.id = obj.getString("id");
            // Each optional key is read only if present. A key that is present but holds the wrong
            // type still throws, which nulls the whole result.
            if (obj.has("clinic_no")) {
                appointment.clinicNo = obj.getString("clinic_no");
            }
            if (obj.has("price")) {
                appointment.price = obj.getString("price");
            }
            if (obj.has("clinic_name")) {
                appointment.clinicName = obj.getString("clinic_name");
            }
            if (obj.has("to_doc")) {
                appointment.toDoc = obj.getBoolean("to_doc");
            }
            if (obj.has("price_info")) {
                appointment.priceInfo = obj.getString("price_info");
            }
            if (obj.has("doc_id")) {
                appointment.docId = obj.getString("doc_id");
            }
            if (obj.has("doc_name")) {
                appointment.docName = obj.getString("doc_name");
            }
            if (obj.has("doc_image")) {
                appointment.docImage = obj.getString("doc_image");
            }
            if (obj.has("is_viewed")) {
                appointment.viewed = obj.getBoolean("is_viewed");
            }
        } catch (JSONException e) {
            // Any JSONException discards the partly filled object, so callers get either a full
            // parse or null.
            appointment = null;
        }
        return appointment;
    }

    public final String getId() {
        return id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Date getCreatedTime() {
        return createdTime;
    }

    public final String getTitle() {
        return title;
    }

    public final int getStatus() {
        return status;
    }

    public final String getClinicName() {
        return clinicName;
    }

    public final String getPriceInfo() {
        return priceInfo;
    }

    public final String getClinicNo() {
        return clinicNo;
    }

    /**
     * Only sets the flag; nothing in this class clears it again.
     */
    public final void markViewed() {
        viewed = true;
    }

    public final boolean isViewed() {
        return viewed;
    }

}
