/*
 * Entry screen with no back button. Seven tiles each get a click listener that opens another
 * feature, and back must be pressed twice within two seconds to finish.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.os.Bundle;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class SearchKnowledgeActivity extends CYDoctorNetworkActivity {

    /**
     * Time of the last back press that showed the warning toast. Starting at 0 means the first
     * press always warns.
     */
    private long lastBackPressTime = 0;

    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last warning warns again; a press within 2000 ms,
        // inclusive, finishes. For example, a warning at 10,000 ms and a press at 11,500 ms give
        // 1,500, which is not above 2,000, so the screen finishes.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_knowledge_view);
        titleBar.setTitle("自查");
        titleBar.hideBackButton();
        findViewById(R.id.symptom_layout).setOnClickListener(
                new SearchToAvatarClickListener(this));
        findViewById(R.id.disease_lib_layout).setOnClickListener(
                new SearchToAllDiseaseClickListener(this));
        findViewById(R.id.nearby_hospital_layout).setOnClickListener(
                new SearchToNearbyPoiClickListener(this));
        findViewById(R.id.nearby_drugstore_layout).setOnClickListener(
                new SearchToNearbyPoiAltClickListener(this));
        findViewById(R.id.checkup_layout).setOnClickListener(
                new SearchToAllCheckupClickListener(this));
        findViewById(R.id.drug_layout).setOnClickListener(
                new SearchToAllDrugClickListener(this));
        findViewById(R.id.search_layout).setOnClickListener(
                new SearchToInputSearchClickListener(this));
    }
}
