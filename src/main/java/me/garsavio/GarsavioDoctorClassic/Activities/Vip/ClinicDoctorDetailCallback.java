/*
 * Fills the clinic doctor detail screen from a DoctorInfo response. On success it writes name,
 * title, hospital with department, specialty, address and description into their TextViews, loads
 * the portrait through ImageLoader, and then shows the body view. A null payload or a failure
 * shows a toast and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorInfo;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

/**
 * ClinicDoctorDetailActivity
 */
final class ClinicDoctorDetailCallback implements ResponseListener {

    final ClinicDoctorDetailActivity activity;

    ClinicDoctorDetailCallback(ClinicDoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        // The exception's text is shown when there is one. The null case passed from onResult
        // falls back to the default network error string.
        if (error != null) {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        }
        this.activity.finish();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        DoctorInfo ret = (DoctorInfo) result.getData();
        if (ret == null) {
            onError(request, null);
            return;
        }
        ((TextView) this.activity.findViewById(R.id.doctor_name)).setText(ret.name);
        ((TextView) this.activity.findViewById(R.id.doctor_title)).setText(ret.title);
        ((TextView) this.activity.findViewById(R.id.doctor_title)).setText(ret.title);
        ((TextView) this.activity.findViewById(R.id.hospital_name)).setText(ret.hospital.getName() + " " + ret.departmentName);
        ((TextView) this.activity.findViewById(R.id.doctor_goodat)).setText(ret.goodAt);
        ((TextView) this.activity.findViewById(R.id.work_address_text)).setText(ret.hospital.getAddress());
        ((TextView) this.activity.findViewById(R.id.doctor_info_text)).setText(ret.description);
        WebImageView image = (WebImageView) this.activity.findViewById(R.id.portrait);
        // The bitmap is cleared first so no earlier portrait stays visible while the new one
        // loads.
        image.setImageBitmap(null);
        image.setUrl(ret.imageUrl);
        // ImageLoader reads the URL set on the view just above, so setUrl must come before
        // display.
        ImageLoader.getInstance(this.activity).display(image);
        // The body stays hidden until all fields are filled.
        this.activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
    }
}
