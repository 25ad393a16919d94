/*
 * Creates a clinic order by posting the doctor id, a combined inquiry time and a phone number,
 * then turns the JSON reply into a ClinicOrderResult. The base class is expected to call addParams
 * for the POST body, getPath for the endpoint and parseBody with the response text. Each of these
 * reads only fields set in the constructor.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class ClinicOrderRequest extends ApiRequest {
    private String docId;

    private String inquiryDate;
    private String inquiryTime;

    private String telNo;

    private boolean useQuota;

    private boolean type;

    public ClinicOrderRequest(String docId, String inquiryDate, String inquiryTime,
                              String telNo, boolean useQuota, ResponseListener listener) {
        super(listener);

        this.docId = docId;

        this.inquiryDate = inquiryDate;
        this.inquiryTime = inquiryTime;

        this.telNo = telNo;

        this.useQuota = useQuota;

        this.type = false;
    }

    @Override
    public void addParams(List paramsList) {
        paramsList.add(new BasicNameValuePair("doc_id", docId));
        // Date and time travel as one parameter joined by a single space, so a date "D" and a time
        // "T" are sent as "D T". A null part appears as the text null.
        paramsList.add(new BasicNameValuePair("inquiry_time", inquiryDate + " " + inquiryTime));
        paramsList.add(new BasicNameValuePair("tel_no", telNo));

        // The quota flag is sent only when true; when false the parameter is left out rather than
        // sent as 0.
        if (useQuota) {
            paramsList.add(new BasicNameValuePair("use_quota", "1"));
        }

        if (type) {
            paramsList.add(new BasicNameValuePair("type", "1"));
        }
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected ApiResult parseBody(String body) {
        ClinicOrderResult result = new ClinicOrderResult();
        try {
            JSONObject json = new JSONObject(body);

            // error is read with getInt and has no has() guard, so a reply without it throws and
            // the whole result becomes null. The remaining keys are optional and stay unset when
            // absent.
            result.error = json.getInt("error");

            if (json.has("order_id")) {
                result.orderId = json.getString("order_id");
            }

            if (json.has("problem_id")) {
                result.problemId = json.getString("problem_id");
            }

            if (json.has("merchant_id")) {
                result.merchantId = json.getString("merchant_id");
            }

            if (json.has("client_sign")) {
                result.clientSign = json.getString("client_sign");
            }

            if (json.has("order_time")) {
                result.orderTime = json.getString("order_time");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure still yields an ApiResult, wrapping null instead of a partly
            // filled ClinicOrderResult.
            result = null;
        }

        return new ApiResult(result);
    }

    @Override
    public String getPath() {
        return "/api/clinic/user_order/creation/";
    }
}
