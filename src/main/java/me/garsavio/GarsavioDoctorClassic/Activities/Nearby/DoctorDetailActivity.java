/*
 * Shows one doctor's profile from intent extras and requests the rest in the background. onCreate
 * fills in the name and title and hides the department, hospital, speciality, schedule and
 * introduction parts. It then enqueues a DoctorDetailRequest with a DoctorDetailLoadCallback and
 * logs a ViewDoctor event to Flurry. parseSchedule turns a raw clinic-time string into readable
 * lines using the two label tables.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetailRequest;

public class DoctorDetailActivity extends CYDoctorNetworkActivity {
    /**
     * Weekday names from Monday to Sunday, indexed by day number minus one, so schedule days must
     * be 1 to 7.
     */
    private static String[] DAY_OF_WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Morning, afternoon and evening labels, indexed by the secondary sort key minus one, which
     * ranges from 1 to 3.
     */
    private static String[] TIME_OF_DAY = {"上午", "下午", "晚上"};
    String departmentName;
    private String doctorId;
    private String doctorName;
    private String doctorTitle;
    String hospitalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail_view);
        Bundle bundle = getIntent().getExtras();
        this.doctorName = bundle.getString("doctorName");
        this.doctorId = bundle.getString("doctorId");
        this.doctorTitle = bundle.getString("doctorTitle");
        this.departmentName = bundle.getString("departmentName");
        this.hospitalName = bundle.getString("hospitalName");
        this.titleBar.setTitle(this.doctorName);
        ((TextView) findViewById(R.id.name)).setText(this.doctorName);
        // An empty or null title hides the whole title row rather than showing a blank value.
        if (TextUtils.isEmpty(this.doctorTitle)) {
            findViewById(R.id.title_line).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.title)).setText(this.doctorTitle);
        }
        // These five sections start hidden, before the detail request is enqueued.
        findViewById(R.id.department_line).setVisibility(View.GONE);
        findViewById(R.id.hospital_line).setVisibility(View.GONE);
        findViewById(R.id.speciality_area).setVisibility(View.GONE);
        findViewById(R.id.clinical_time_area).setVisibility(View.GONE);
        findViewById(R.id.introduction_area).setVisibility(View.GONE);
        getRequestQueue().enqueue(new DoctorDetailRequest(this.doctorId, new DoctorDetailLoadCallback(this)));
        Map hashMap = new HashMap();
        hashMap.put("doctorName", this.doctorName);
        hashMap.put("doctorId", this.doctorId);
        FlurryAgent.logEvent("ViewDoctor", hashMap);
    }

    // Turns '^'-separated "period\tday\ttime" entries into lines sorted by day and period;
    // returns null when the text cannot be parsed.
    final String parseSchedule(String clinicalTime) {
        String str = null;
        try {
            // The caret is escaped because split takes a regular expression; empty pieces from
            // leading, trailing or doubled carets are skipped below.
            String[] tData = clinicalTime.split("\\^");
            LinkedList list = new LinkedList();
            for (String element : tData) {
                if (element.length() != 0) {
                    String[] items = element.split("\t");
                    SortKey key = new SortKey();
                    // Field 1 is the day number, field 0 the period and field 2 the label; fewer
                    // than three tab-separated fields or a non-numeric day throws, and the method
                    // returns null.
                    key.primary = Integer.parseInt(items[1]);
                    if (items[0].equalsIgnoreCase("morning")) {
                        key.secondary = 1;
                    } else if (items[0].equalsIgnoreCase("afternoon")) {
                        key.secondary = 2;
                    } else {
                        key.secondary = 3;
                    }
                    key.label = items[2];
                    list.add(key);
                }
            }
            Collections.sort(list, new SortKeyComparator(this));
            StringBuilder sb = new StringBuilder();
            for (int n = 0; n < list.size(); n++) {
                SortKey key2 = (SortKey) list.get(n);
                // Example: the entry "Morning\t3\tX" gives primary 3 and secondary 1, so the line
                // reads 周三, a tab, 上午, a tab, X; a day of 0 or 8 goes out of range, and the result
                // is null.
                sb.append(DAY_OF_WEEK[key2.primary - 1]);
                sb.append("\t");
                sb.append(TIME_OF_DAY[key2.secondary - 1]);
                sb.append("\t");
                sb.append(key2.label);
                // A newline separates lines but none follows the last one; an input with no
                // entries, such as an empty string, gives an empty string.
                if (n < list.size() - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return str;
        }
    }
}
