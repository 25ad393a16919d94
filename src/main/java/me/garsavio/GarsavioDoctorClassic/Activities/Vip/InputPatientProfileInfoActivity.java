/*
 * Lets the user enter or edit a patient profile made of a nickname, sex and birthday. onCreate
 * wires the views, preselects male and, when the intent carries a name, fills the form from the
 * id, name, birthday and sex extras and sets hasProfile. showDatePicker reveals the date layout
 * and seeds the picker with either today or the stored date. saveProfile validates the form, shows
 * progress dialog 1 and sends a PatientProfileRequest2 whose callback is given this activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileRequest2;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class InputPatientProfileInfoActivity extends CYDoctorNetworkActivity {
    LinearLayout maleArea;
    LinearLayout femaleArea;
    private LinearLayout birthdayArea;
    LinearLayout dateLayout;
    TextView maleText;
    TextView femaleText;
    TextView birthdayText;

    EditText nicknameEdit;
    DatePicker datePicker;
    /**
     * Set to true in onCreate by default; it decides whether saveProfile sends 男 (male) or 女
     * (female).
     */
    boolean isMale;
    /**
     * 0 means no birthday has been chosen; saveProfile refuses to save until it is non-zero.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    /**
     * Birthday parsed from the intent; showDatePicker seeds the picker from these fields after
     * clamping the month and day.
     */
    int originalYear;
    int originalMonth;
    int originalDay;
    boolean hasProfile = false;
    boolean datePicked = false;
    /**
     * -1 when no existing profile was passed; otherwise it holds the id from the intent, which is
     * sent with the save.
     */
    int profileId = -1;

    /**
     * The checks run in order, an empty trimmed nickname first and then a missing birthday, and
     * each stops with a toast. The birthday is joined without zero padding; for example, 1990, 3,
     * 7 gives 1990-3-7.
     */
    void saveProfile() {
        String nickname = nicknameEdit.getText().toString().trim();
        if (nickname.length() == 0) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (birthYear == 0) {
            Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
        } else {
            String birthday = birthYear + "-" + birthMonth + "-" + birthDay;
            String sex = !isMale ? "女" : "男";
            // Dialog id 1 matches the progress dialog built in onCreateDialog.
            showDialog(1);
            getScheduler().sendOperation(new PatientProfileRequest2(profileId, nickname, birthday, sex,
                    new InputProfileSaveCallback(this)));
        }
    }

    void showDatePicker() {
        dateLayout.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(nicknameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Without a stored profile, the birthday fields and label are set to today straight away,
        // so opening the picker alone satisfies the date check in saveProfile.
        if (!hasProfile) {
            // No stored birthday yet: start from today
            Calendar now = Calendar.getInstance();
            birthYear = now.get(Calendar.YEAR);
            // Calendar months start at 0, so one is added here and subtracted again for
            // DatePicker.init; for example, March is 2 from Calendar, stored as 3 and passed back
            // as 2.
            birthMonth = now.get(Calendar.MONTH) + 1;
            birthDay = now.get(Calendar.DAY_OF_MONTH);
            birthdayText.setText(String.format("%d年%d月%d日", birthYear, birthMonth, birthDay));
            datePicker.init(birthYear, birthMonth - 1, birthDay, new InputProfileDateChangeListener(this));
        } else {
            // Stored months are clamped to 1-12 and days are raised to at least 1 before the
            // picker sees them; days past the end of the month are not clamped here.
            if (originalMonth <= 0) {
                originalMonth = 1;
            } else if (originalMonth > 12) {
                originalMonth = 12;
            }
            if (originalDay <= 0) {
                originalDay = 1;
            }
            // This branch uses a different listener and leaves the label and birth fields as
            // onCreate parsed them.
            datePicker.init(originalYear, originalMonth - 1, originalDay, new InputProfileDatePickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_patient_profile_info_view);
        titleBar.setTitle("输入信息");
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setRightButton("保存",
                new InputProfileClearFocusClickListener(this));
        titleBar.showLeftButton();
        titleBar.setLeftButton("取消",new InputProfileFinishClickListener(this));

        nicknameEdit = (EditText) findViewById(R.id.nickname);
        maleArea = (LinearLayout) findViewById(R.id.male_area);
        femaleArea = (LinearLayout) findViewById(R.id.female_area);
        maleText = (TextView) findViewById(R.id.male_text);
        femaleText = (TextView) findViewById(R.id.female_text);
        // Male is preselected, with its label in white to mark the choice.
        maleArea.setSelected(true);
        isMale = true;
        maleText.setTextColor(getResources().getColor(R.color.text_white));
        maleArea.setOnClickListener(new InputProfileMaleSelectListener(this));
        femaleArea.setOnClickListener(new InputProfileFemaleSelectListener(this));
        dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        datePicker = (DatePicker) findViewById(R.id.datePicker);

        birthdayArea = (LinearLayout) findViewById(R.id.birthday_area);
        birthdayText = (TextView) findViewById(R.id.birthday);
        birthdayArea.setOnClickListener(new InputProfileActionClickListener(this));

        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            // Only a name extra turns on edit mode; the id, birthday and sex extras are then read
            // as well.
            if (b.containsKey("name")) {
                hasProfile = true;
                profileId = b.getInt("id");
                nicknameEdit.setText(b.getString("name"));

                // The birthday must be year-month-day separated by hyphens. If a part is missing
                // or not a number, the exception is swallowed: fields assigned before the failure
                // keep their values and the rest stay 0, so an unparsed year still blocks saving.
                String[] arr = b.getString("birthday").split("-");
                try {
                    String syear = arr[0];
                    String smonth = arr[1];
                    String sday = arr[2];
                    birthdayText.setText(syear + "年" + smonth + "月" + sday + "日");
                    originalYear = Integer.parseInt(syear);
                    birthYear = originalYear;
                    originalMonth = Integer.parseInt(smonth);
                    birthMonth = originalMonth;
                    originalDay = Integer.parseInt(sday);
                    birthDay = originalDay;
                } catch (Exception exp) {

                }

                // Any sex value other than 男 selects female.
                if (b.getString("sex").equals("男")) {
                    maleArea.setSelected(true);
                    femaleArea.setSelected(false);
                    isMale = true;
                    maleText.setTextColor(getResources().getColor(R.color.text_white));
                    femaleText.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    maleArea.setSelected(false);
                    femaleArea.setSelected(true);
                    isMale = false;
                    maleText.setTextColor(getResources().getColor(R.color.text_black));
                    femaleText.setTextColor(getResources().getColor(R.color.text_white));
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is handled here; its progress dialog is built with InputProfileCancelListener.
        switch (id) {
        case 1:
            return DialogFactory.createProgressDialog(this,
                    getString(R.string.loading), new InputProfileCancelListener(this));

        default:
            return super.onCreateDialog(id);
        }
    }
}
