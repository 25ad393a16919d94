/*
 * Runs the user-center screen. onCreate looks up the views and wires each row to its own click
 * listener. onResume then sets everything that depends on session state: the logged-in or
 * logged-out layout, the unread badges, the PIN label and the push switch images. The static
 * logout and togglePush helpers act on the same fields. logout hides the logged-in layout
 * directly, and togglePush sends a push settings request behind dialog 2. Back must be pressed
 * twice within two seconds to leave.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.PushSettingsRequest;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

public class UserCenterActivity extends CYDoctorNetworkActivity {

    // UI 控件
    private TextView usernameView;

    // 未登录区域
    // 已登陆区域
    View unloginAccountArea;
    /**
     * Shown only while logged in; onResume and logout always switch it opposite to
     * unloginAccountArea.
     */
    View loginAccountArea;

    private View historyArea;

    /**
     * historyCell, pinCodeArea, doctorPushArea and doctorPushDivider follow the logged-in state
     * together with loginAccountArea, while singleAlertArea follows the logged-out state.
     */
    View historyCell;
    View singleAlertArea;
    
    // 消息提醒的更新
    private LinearLayout localMessageArea;
    private LinearLayout clinicMessageArea;
    
    ImageView doctorPushSwitch;
    ImageView newsPushSwitch;
    ImageView remindPushSwitch;
    View pinCodeArea;

    LinearLayout doctorPushArea;
    LinearLayout doctorPushDivider;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * shows the hint.
     */
    private long lastBackPressTime = 0;
    
    /**
     * One listener instance is shared by the local and clinic message areas.
     */
    private View.OnClickListener messageClickListener = new CommentsClickListener(this);

    // 退出登录并恢复未登录时的界面
    static void logout(UserCenterActivity activity) {
        // Cookies are cleared on a background thread only for account type 1; other account types
        // skip this step.
        if (SessionManager.getInstance(activity).getAccountType() == 1) {
            new Thread(new ClearCookiesRunnable(activity)).start();
        }
        // The session flag is cleared first; onResume reads the same flag to choose the layout.
        SessionManager.getInstance(activity).setLoggedIn(false);
        activity.loginAccountArea.setVisibility(View.GONE);
        activity.unloginAccountArea.setVisibility(View.VISIBLE);
        activity.singleAlertArea.setVisibility(View.VISIBLE);
        activity.historyCell.setVisibility(View.GONE);
        activity.pinCodeArea.setVisibility(View.GONE);
        activity.doctorPushArea.setVisibility(View.GONE);
        activity.doctorPushDivider.setVisibility(View.GONE);
        // Unread counts are zeroed and their badges hidden, so no counts from the old session stay
        // visible.
        SessionManager.getInstance(activity).setUnreadReplies(0);
        SessionManager.getInstance(activity).setUnreadAnswers(0);
        ((Button) activity.findViewById(R.id.my_history_badge)).setVisibility(View.GONE);
        ((Button) activity.findViewById(R.id.clinic_order_badge)).setVisibility(View.GONE);
    }

    // 切换指定类型的推送开关
    static void togglePush(UserCenterActivity activity, String type) {
        // enable starts at 0 and becomes 1 when the chosen push kind is currently off, so the
        // request asks for the opposite of the stored state.
        int enable = 0;
        activity.showDialog(2);
        // Types "d", "n" and "s" check doctor, news and short-news push. For example, with news
        // push on, "n" is sent with 0. Any other type sends 1.
        if (type.equals("d")) {
            if (!PushSettingsManager.getInstance(activity).isDocPushEnabled()) {
                enable = 1;
            }
        } else if (type.equals("n")) {
            if (!PushSettingsManager.getInstance(activity).isNewsPushEnabled()) {
                enable = 1;
            }
        } else if (type.equals("s")) {
            if (!PushSettingsManager.getInstance(activity).isShortNewsPushEnabled()) {
                enable = 1;
            }
        } else {
            enable = 1;
        }
        activity.getScheduler().sendRequest(new PushSettingsRequest(type, enable, new SwitchSettingsCallback(activity)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 98 with RESULT_OK passes null to savePinCode and resets the PIN label to
        // the set text. Code 98 with any other result does nothing, and other codes go to the base
        // class.
        if (requestCode == 98) {
            if (resultCode == RESULT_OK) {
                PinCodeManager.savePinCode(this, null);
                ((TextView) findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10000 ms shows the hint; one at 11500 ms
        // (1500 later) finishes, while one at 12500 ms shows the hint again and restarts the
        // window.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出康乐助手", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_center_view);

        titleBar.setTitle(getString(R.string.user_center));
        // The back button is hidden. The version label on the next line is built from fixed
        // numbers plus ApiConfig.vendor, giving "Build 3.5.1.130701" followed by the vendor text.
        titleBar.hideBackButton();
        ((TextView) findViewById(R.id.version)).setText(String.format("Build %d.%d.%d.%d %s", new Object[] { Integer.valueOf(3),
                Integer.valueOf(5), Integer.valueOf(1), Integer.valueOf(130701), ApiConfig.vendor }));
        TextView update = (TextView) findViewById(R.id.update_text);

        UpdateManager updateManager = UpdateManager.getInstance(this);
        // The update text is only ever made visible here, never hidden, so without a new version
        // it keeps its layout visibility.
        if (updateManager.hasNewVersion()) {
            update.setVisibility(View.VISIBLE);
        }

        // 获取消息提醒的更新
        localMessageArea = (LinearLayout)findViewById(R.id.local_my_message);
        clinicMessageArea = (LinearLayout)findViewById(R.id.clinic_my_message);
        
        localMessageArea.setOnClickListener(messageClickListener);
        clinicMessageArea.setOnClickListener(messageClickListener);
        
        update.setOnClickListener(new UpdateCheckListener(this));
        findViewById(R.id.login).setOnClickListener(new OpenLoginListener(this));
        findViewById(R.id.register).setOnClickListener(new OpenRegisterListener(this));
        findViewById(R.id.logout).setOnClickListener(new PrimaryActionListener(this));

        // These fields are read by logout and onResume, so they must be assigned here before
        // either runs.
        unloginAccountArea = findViewById(R.id.unlogin_account_area);
        loginAccountArea = findViewById(R.id.login_account_area);
        usernameView = (TextView) findViewById(R.id.username);
        historyArea = findViewById(R.id.history_area);

        historyCell = findViewById(R.id.history_cell);
        singleAlertArea = findViewById(R.id.single_alert_area);
        pinCodeArea = findViewById(R.id.pin_code_area);

        historyArea.setOnClickListener(new OpenProblemHistoryListener(this));
        findViewById(R.id.quick_pass_area).setOnClickListener(new OpenQuickPassListener(this));
        findViewById(R.id.clinic_order_area).setOnClickListener(new OpenClinicOrdersListener(this));
        findViewById(R.id.my_balance_area).setOnClickListener(new OpenUserBalanceListener(this));
        findViewById(R.id.my_collect_area).setOnClickListener(new MyCollectsClickListener(this));
        findViewById(R.id.my_local_collect_area).setOnClickListener(new MyCollectsShortcutClickListener(this));
        findViewById(R.id.pin_code_area).setOnClickListener(new PinCodeClickListener(this));
        findViewById(R.id.suggest_cell).setOnClickListener(new SuggestionClickListener(this));
        findViewById(R.id.sms_spread_cell).setOnClickListener(new RecommendSmsClickListener(this));
        findViewById(R.id.garsavio_team_cell).setOnClickListener(new TeamClickListener(this));
        findViewById(R.id.statement_cell).setOnClickListener(new DeclarationClickListener(this));
        findViewById(R.id.other_apps_cell).setOnClickListener(new OpenSoftwaresListener(this));
        findViewById(R.id.personal_data_area).setOnClickListener(new OpenPatientProfileListener(this));

        newsPushSwitch = (ImageView) findViewById(R.id.news_push_switch);
        remindPushSwitch = (ImageView) findViewById(R.id.remind_push_switch);
        doctorPushSwitch = (ImageView) findViewById(R.id.doctor_push_switch);
        doctorPushDivider = (LinearLayout) findViewById(R.id.doctor_push_devider);
        doctorPushArea = (LinearLayout) findViewById(R.id.doctor_push);
        // The doctor push row is kept as a field because onResume and logout show or hide it with
        // the login state.
        doctorPushArea.setOnClickListener(new SendActionDListener(this));
        findViewById(R.id.news_push).setOnClickListener(new SendActionNListener(this));
        findViewById(R.id.remind_push).setOnClickListener(new SendActionSListener(this));
        findViewById(R.id.common_problem).setOnClickListener(new OpenCommonProblemListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Both progress dialogs pass null for cancel handling; id 2 is the one togglePush shows.
        switch (id) {
        case 1:
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        case 2:
            return DialogFactory.createProgressDialog(this, "正在更改推送设置", null);
        default:
            return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The history and order badges are hidden first and re-shown below only for a logged-in
        // session with a nonzero count.
        findViewById(R.id.my_history_badge).setVisibility(View.GONE);
        findViewById(R.id.clinic_order_badge).setVisibility(View.GONE);

        SessionManager m = SessionManager.getInstance(this);

        // Unread surveys drive both message badges together: with 3 unread both show 3, and with 0
        // both are hidden and keep their old text.
        int visible = m.getUnreadSurveys() > 0 ? View.VISIBLE : View.GONE;
        Button localMessage = (Button) findViewById(R.id.local_my_message_badge);
        Button clinicMessage = (Button) findViewById(R.id.clinic_my_message_badge);
        localMessage.setVisibility(visible);
        clinicMessage.setVisibility(visible);
        if (m.getUnreadSurveys() > 0) {
            clinicMessage.setText(m.getUnreadSurveys() + "");
            localMessage.setText(m.getUnreadSurveys() + "");
        }

        // These visibility rules must match the ones in logout, or logging out and resuming
        // would show different layouts.
        if (m.isLoggedIn()) {
            unloginAccountArea.setVisibility(View.GONE);
            loginAccountArea.setVisibility(View.VISIBLE);
            historyCell.setVisibility(View.VISIBLE);
            singleAlertArea.setVisibility(View.GONE);

            // The shown name is read again from the session singleton, with a fixed prefix.
            usernameView.setText("账号:" + SessionManager.getInstance(this).getDisplayName());
            pinCodeArea.setVisibility(View.VISIBLE);

            // A badge shows only for a nonzero count; for example, 2 unread replies shows the
            // history badge with 2.
            if (m.getUnreadReplies() != 0) {
                Button history = (Button) findViewById(R.id.my_history_badge);
                history.setVisibility(View.VISIBLE);
                history.setText(String.valueOf(m.getUnreadReplies()));
            }

            if (m.getUnreadAnswers() != 0) {
                Button doctor = (Button) findViewById(R.id.clinic_order_badge);
                doctor.setVisibility(View.VISIBLE);
                doctor.setText(String.valueOf(m.getUnreadAnswers()));
            }

            doctorPushArea.setVisibility(View.VISIBLE);
            doctorPushDivider.setVisibility(View.VISIBLE);
        } else {
            loginAccountArea.setVisibility(View.GONE);
            unloginAccountArea.setVisibility(View.VISIBLE);
            historyCell.setVisibility(View.GONE);
            singleAlertArea.setVisibility(View.VISIBLE);
            pinCodeArea.setVisibility(View.GONE);
            doctorPushArea.setVisibility(View.GONE);
            doctorPushDivider.setVisibility(View.GONE);
        }

        // The PIN label offers deletion when a PIN exists, and setting one otherwise.
        if (PinCodeManager.hasPinCode(this))
            ((TextView) findViewById(R.id.pin_code_text)).setText(R.string.del_my_pin_code);
        else {
            ((TextView) findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
        }

        // fetchProfile is called before the three push flags are read, and each flag picks the on
        // or off switch image.
        PushSettingsManager.getInstance(this).fetchProfile();
        if (PushSettingsManager.getInstance(this).isDocPushEnabled())
            doctorPushSwitch.setImageResource(R.drawable.switch_on);
        else {
            doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (PushSettingsManager.getInstance(this).isNewsPushEnabled())
            newsPushSwitch.setImageResource(R.drawable.switch_on);
        else {
            newsPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (PushSettingsManager.getInstance(this).isShortNewsPushEnabled())
            remindPushSwitch.setImageResource(R.drawable.switch_on);
        else
            remindPushSwitch.setImageResource(R.drawable.switch_off);
    }
}
