/*
 * Creates a new problem by POSTing a title, content and flags, then reads back the new problem's
 * id and text and an optional channel. The constructors choose the mode: quota use, clinic number,
 * doc type and whether the compete-quota flag is sent. addParams turns these fields into form
 * parameters. The static buildContentJson turns a message list and a patient into the JSON array
 * string sent as content.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.model.Message2;
import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public class ProblemCreateRequest2 extends ApiRequest {
    private String content;
    /**
     * A value of -1 means no clinic number, and addParams then leaves clinic_no out.
     */
    private int clinicNo = -1;
    private String title;
    private boolean useQuota = false;
    private boolean skipCompeteQuota = false;
    /**
     * All four constructors overwrite this default, so passing a null or empty docType drops the
     * doc_type parameter.
     */
    private String docType = "n";

    /**
     * This constructor uses the quota for a given clinic but leaves title and content null, and
     * both are still added as parameters.
     */
    public ProblemCreateRequest2(int clinicNo, String docType,
                                 ResponseListener listener) {
        super(listener);
        this.clinicNo = clinicNo;
        useQuota = true;
        this.docType = docType;
    }

    public ProblemCreateRequest2(String title, int clinicNo,
                                 boolean useQuota, PatientProfile patient,
                                 String docType, ArrayList messages,
                                 ResponseListener listener) {
        super(listener);
        this.title = title;
        this.useQuota = useQuota;
        this.clinicNo = clinicNo;
        this.docType = docType;
        // With null messages, content stays null and the patient is not serialised either.
        if (messages != null) {
            content = buildContentJson(messages, patient);
        }
    }

    public ProblemCreateRequest2(String docType, ResponseListener listener) {
        super(listener);
        title = null;
        useQuota = false;
        skipCompeteQuota = false;
        this.docType = docType;
    }

    // The byte argument only selects this overload, which skips the compete-quota flag.
    public ProblemCreateRequest2(String docType, ResponseListener listener,
                                 byte skipCompeteTag) {
        super(listener);
        title = null;
        useQuota = false;
        skipCompeteQuota = true;
        this.docType = docType;
    }

    public static String buildContentJson(ArrayList messages,
                                          PatientProfile patient) {
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // Text items (type 49) write their text. Type 119 with a label other than "null"
            // becomes audio, with the label as the file. Type 67 with such a label becomes an
            // image tagged with its text. Anything else is skipped. For example, a 119 item
            // labelled "null" falls into the else branch and is dropped because it is not 67.
            for (Message2 message : (ArrayList<Message2>) messages) {
                JSONObject object = new JSONObject();
                if (message.getItemType() == 49) {
                    object.put("type", "text");
                    object.put("text", message.getText());
                } else if ((message.getItemType() == 119)
                        && !(((SimpleMessage) message).getLabel().equals("null"))) {
                    object.put("type", "audio");
                    object.put("file", ((SimpleMessage) message).getLabel());
                } else {
                    if (!(message.getItemType() == 67)
                            || (((SimpleMessage) message).getLabel().equals("null"))) {
                        continue;
                    }
                    object.put("type", "image");
                    object.put("file", ((SimpleMessage) message).getLabel());
                    object.put("tag", message.getText());
                }
                jsonArray.put(object);
            }

            // Patient metadata is appended after all the messages, as the last array entry.
            if (patient != null) {
                JSONObject object = new JSONObject();
                object.put("type", "patient_meta");
                object.put("id", patient.id);
                object.put("name", patient.name);
                object.put("sex", patient.sex);
                object.put("age", patient.age);
                jsonArray.put(object);
            }
            return jsonArray.toString();
        } catch (Exception e) {
            // Any exception, including a failed SimpleMessage cast, makes the method return an
            // empty string instead of partial JSON.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void addParams(List params) {
        // title and content are added even when they are null.
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("content", content));

        if (useQuota) {
            params.add(new BasicNameValuePair("use_quota", "1"));
        }

        if (clinicNo != -1) {
            params.add(new BasicNameValuePair("clinic_no", String.valueOf(clinicNo)));
        }

        // need_compete_quota is sent unless the byte-tag constructor was used.
        if (!skipCompeteQuota) {
            params.add(new BasicNameValuePair("need_compete_quota", "1"));
        }

        if (!TextUtils.isEmpty(docType)) {
            params.add(new BasicNameValuePair("doc_type", docType));
        }

    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        ApiResult result;
        try {
            ClinicListResponse clinicListResponse = new ClinicListResponse();
            JSONObject obj = new JSONObject(rawJson);
            // id and text are required; if either is missing, the parse throws and the whole
            // result becomes null.
            clinicListResponse.problemId = obj.getString("id");
            clinicListResponse.text = obj.getString("text");
            // title and content are copied from this request, not read from the reply.
            clinicListResponse.title = title;
            clinicListResponse.content = content;

            if (obj.has("info_channel")) {
                JSONObject channelObject = obj
                        .getJSONObject("info_channel");
                // Inside info_channel the id, name and type are required, so a partial channel
                // object fails the whole parse. Only the sub type defaults, to an empty string.
                clinicListResponse.channelId = channelObject
                        .getInt("info_channel_id");
                clinicListResponse.channelName = channelObject
                        .getString("info_channel_name");
                clinicListResponse.channelType = channelObject
                        .getString("info_channel_type");
                if (channelObject.has("info_channel_sub_type")) {
                    clinicListResponse.channelSubType = channelObject
                            .getString("info_channel_sub_type");
                } else {
                    clinicListResponse.channelSubType = "";
                }
                // hasChannel is set only here, after every channel field has parsed.
                clinicListResponse.hasChannel = true;
            }
            result = new ApiResult(clinicListResponse);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public final String getPath() {
        return String.format("/api/problem/creation/");
    }
}
