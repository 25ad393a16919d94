/*
 * Takes payment for a question sent to a chosen doctor type. onCreate reads the problem id, price,
 * doctor type and the question's title, clinic, quick-pass flag and content from the intent, sets
 * the heading from the doctor type, shows a loading dialog and enqueues an AddOrderRequest with
 * TypePayLoadCallback. As in AskDoctorPayActivity, static helpers choose the balance panel, start
 * Alipay or balance payment and log analytics, while AliPayActivity calls getOrderPrice,
 * createPayTask, onPayResult and onPaySuccess. A failure dialog offers to resend the question for
 * free through ProblemCreateRequest, or to dismiss it. A back press may show a one-time feedback
 * dialog, and otherwise returns RESULT_CANCELED.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.AddOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemCreateRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemPaidRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class AskDoctorTypePayActivity extends AliPayActivity {

    private String doctorType;
    /**
     * title, clinicId, quickPass and postContent are kept from the intent so commitFreeProblem can
     * send the question again without payment.
     */
    String title;
    int clinicId;
    boolean quickPass;
    String problemId;
    /**
     * When payType is 20, createPayTask builds the ProblemPaidRequest that also carries payPrice
     * and payAmount; any other value builds the order-id-only form.
     */
    int payType = 0;
    int balance;
    /**
     * payAmount is the amount reported to the payment base class and shown in the balance panels;
     * any positive value switches the screen to Alipay payment.
     */
    int payAmount;
    int payPrice;
    /**
     * Stays -1 until a method is chosen; any value other than 0 or 1 counts as credit card.
     */
    int payMethod = -1;
    String extraText;
    String postContent;
    /**
     * Replaced in onCreate by the PaidSource extra, and used as the Flurry event name.
     */
    String paidSource = "PayFromHome";
    /**
     * Holds the dialog built by showPayFailDialog; each call replaces the earlier instance.
     */
    Dialog failDialog;

    /**
     * With payAmount 50 and balance 0, the no-balance part shows 50. With payAmount 50 and balance
     * 20, the insufficient part shows 20 and 50. With payAmount 0 or less, the sufficient part
     * shows the balance, the balance button appears and the method chooser is hidden.
     */
    static void showBalanceInfo(AskDoctorTypePayActivity activity) {
        if (activity.payAmount > 0) {
            if (activity.balance == 0) {
                View noBalanceView = activity.findViewById(R.id.no_balance_part);
                noBalanceView.setVisibility(View.VISIBLE);
                ((TextView) noBalanceView.findViewById(R.id.pay_amount)).setText(activity.payAmount + "");
            } else {
                View insufficientView = activity.findViewById(R.id.insuffcient_balance_part);
                insufficientView.setVisibility(View.VISIBLE);
                ((TextView) insufficientView.findViewById(R.id.balance)).setText(activity.balance + "");
                ((TextView) insufficientView.findViewById(R.id.pay_amount)).setText(activity.payAmount + "");
            }
            activity.findViewById(R.id.pay_with_balance).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_via_wap_default).setOnClickListener(new PayModeZeroClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new PayModeTwoClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new PayModeOneClickListener(activity));
        } else {
            View sufficientView = activity.findViewById(R.id.suffcient_balance_part);
            sufficientView.setVisibility(View.VISIBLE);
            ((TextView) sufficientView.findViewById(R.id.balance)).setText(activity.balance + "");
            activity.findViewById(R.id.pay_with_balance).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_with_balance).setOnClickListener(new TypePayUpdateClickListener(activity));
        }
    }

    /**
     * The event is logged first. payMethod 0 or 1 goes to startPay with that value, and anything
     * else goes to startCreditCardWap.
     */
    static void startAlipay(AskDoctorTypePayActivity activity) {
        HashMap params = new HashMap();
        params.put("Amount", String.valueOf(activity.payPrice));
        if (activity.payMethod == 0) {
            params.put("PayMethod", "AlipayWap");
        } else if (activity.payMethod == 1) {
            params.put("PayMethod", "AlipayDebit");
        } else {
            params.put("PayMethod", "AlipayCredit");
        }
        com.flurry.android.FlurryAgent.logEvent(activity.paidSource, params);
        if (activity.payMethod != 0 && activity.payMethod != 1) {
            activity.startCreditCardWap();
        } else {
            activity.startPay(activity.payMethod);
        }
    }

    /**
     * Shows the balance-submission dialog and then enqueues PaidByBalanceRequest for problemId and
     * payPrice; TypePayInfoCallback handles the reply.
     */
    static void payWithBalance(AskDoctorTypePayActivity activity) {
        activity.showDialog(30755);
        HashMap params = new HashMap();
        params.put("Amount", String.valueOf(activity.payPrice));
        params.put("PayMethod", "UserBalance");
        com.flurry.android.FlurryAgent.logEvent(activity.paidSource, params);
        activity.getRequestManager().enqueue(new PaidByBalanceRequest(activity.problemId, activity.payPrice, new TypePayInfoCallback(activity)));
    }

    /**
     * The commit-free entry goes to TypePayRefreshClickListener and the retry entry to
     * DismissDialogClickListener; both get this activity.
     */
    static void showPayFailDialog(AskDoctorTypePayActivity activity) {
        activity.failDialog = new Dialog(activity);
        View dialogView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.ask_doc_type_pay_fail_view, null);
        ((LinearLayout) dialogView.findViewById(R.id.commit_free)).setOnClickListener(new TypePayRefreshClickListener(activity));
        ((LinearLayout) dialogView.findViewById(R.id.retry)).setOnClickListener(new DismissDialogClickListener(activity));
        activity.failDialog.setContentView(dialogView);
        Window window = activity.failDialog.getWindow();
        // The transparent window background lets the layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The width is 85% of the display width; for example, 720 px gives 612 px.
        windowParams.width = (int) (0.85D * activity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(windowParams);
        activity.failDialog.show();
    }

    /**
     * Shows the "请稍后" progress dialog (id 1) and then sends a new ProblemCreateRequest built from
     * the stored question fields and the literal "n"; PayResultCallback2 receives the outcome.
     */
    static void commitFreeProblem(AskDoctorTypePayActivity activity) {
        activity.showDialog(1);
        activity.getRequestManager().enqueue(new ProblemCreateRequest(activity.title, activity.clinicId, activity.quickPass,
                activity.postContent, "n", new PayResultCallback2(activity)));
    }

    @Override
    protected final void onPayResult(int resultCode) {
        // 0: success, 1: failure, anything else: cancelled
        HashMap map = new HashMap();
        String result;
        if (resultCode == 0) {
            result = "true";
            map.put("Result", result);
        } else if (resultCode == 1) {
            result = "false";
            map.put("Result", result);
        } else {
            result = "cancel";
            map.put("Result", result);
        }
        // Maps payMethod to the Type tag: 0 to AlipayGeneral, 1 to AlipayDebitCard, and any other
        // value to AlipayCreditCard.
        String tag;
        if (payMethod == 0) {
            tag = "AlipayGeneral";
        } else if (payMethod == 1) {
            tag = "AlipayDebitCard";
        } else {
            tag = "AlipayCreditCard";
        }
        map.put("Type", tag);
        com.flurry.android.FlurryAgent.logEvent("AlipayResult", map);

        // FinishPayment is sent only on success, with the source, the offered price and the method
        // name.
        if (resultCode == 0) {
            HashMap params = new HashMap();
            params.put("Source", paidSource);
            params.put("Amount", String.valueOf(payPrice));
            // This local hides the int field payType only inside this block.
            String payType = null;
            if (payMethod == 0) {
                payType = "AlipayWap";
            } else if (payMethod == 1) {
                payType = "AlipayDebit";
            } else {
                payType = "AlipayCredit";
            }
            params.put("PayMethod", payType);
            com.flurry.android.FlurryAgent.logEvent("FinishPayment", params);

        }


        // The superclass receives the result after all analytics events have been logged.
        super.onPayResult(resultCode);
    }

    @Override
    protected final String getOrderTitle() {
        return "春雨诊所图文问诊";
    }

    @Override
    protected final String getOrderPrice() {
        // Reports payAmount, not the offered payPrice.
        return payAmount + "";
    }

    @Override
    protected final void onPaySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final ApiRequest createPayTask() {
        PaymentStatusCallback payCheckListener = new PaymentStatusCallback(this);
        if (payType == 20) {
            return new ProblemPaidRequest(getOrderId(), payPrice, payAmount, payCheckListener);
        }
        return new ProblemPaidRequest(getOrderId(), payCheckListener);
    }

    @Override
    public void onBackPressed() {
        boolean shouldAlert;
        // Values 0 to 2 out of 0 to 9 lead to the prompt, which gives the roughly 30% rate.
        double randomValue = Math.random() * 10;
        // ask about 30% of users, once per app version, why they left the payment
        shouldAlert = (int) randomValue < 3;
        if (shouldAlert) {

            SharedPreferences prefs;
            SharedPreferences.Editor prefEditor;
            String versionName;

            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
                prefs = getSharedPreferences("GarsaVio", MODE_PRIVATE);
                // The flag is stored per app version. If it is already set, the activity finishes
                // straight away without setting a result.
                boolean prefValue = prefs.getBoolean("GarsaVio_PayFeedback_" + versionName, false);
                if (prefValue) {
                    finish();
                    return;
                }
                prefEditor = prefs.edit();
                prefEditor.putBoolean("GarsaVio_PayFeedback_" + versionName, true);
                // The flag is written before the dialog is shown, so the prompt is counted as
                // shown even if no choice is made.
                prefEditor.commit();
            } catch (PackageManager.NameNotFoundException e) {
                finish();
                return;
            }

            // A non-cancellable dialog; TypePayFeedbackListener handles the chosen reason.
            AlertDialog feedbackDialog = new AlertDialog.Builder(this)
                    .setTitle("您未完成支付的原因?")
                    .setItems(getResources().getStringArray(R.array.pay_feedback_choice), new TypePayFeedbackListener(this))
                    .setCancelable(false)
                    .create();
            feedbackDialog.show();
        } else {
            // Unlike AskDoctorPayActivity, the path without a prompt sets RESULT_CANCELED and
            // finishes itself instead of using the default back handling.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_type_pay_view);

        Bundle extras = getIntent().getExtras();
        problemId = extras.getString("problemId");

        payPrice = extras.getInt("pay");
        paidSource = extras.getString("PaidSource");
        doctorType = extras.getString("doctor_type");
        title = extras.getString("title");
        clinicId = extras.getInt("clinic_id");
        quickPass = extras.getBoolean("quick_pass");
        // These question fields are read only so they can be resent by commitFreeProblem.
        postContent = extras.getString("post_content");

        titleBar.setTitle("支付订单");

        // equals is called on doctorType itself, so the doctor_type extra must be present. The
        // value "g" selects the well-rated-doctor heading, and any other value selects the
        // fast-doctor heading.
        if (doctorType.equals("g")) {
            ((TextView) findViewById(R.id.title)).setText("向好评医生提问");
        } else {
            ((TextView) findViewById(R.id.title)).setText("向快速医生提问");
        }

        // The balance-loading dialog stays up while AddOrderRequest runs; its cancel listener is
        // FinishOnCancelListener2.
        showDialog(35122);
        getRequestManager().enqueue(new AddOrderRequest(problemId, payPrice, new TypePayLoadCallback(this)));
        findViewById(R.id.agree).setOnClickListener(new AgreeBoxToggleListener3(this));
        ((TextView) findViewById(R.id.agreement)).setText("\"服务条款\"");
        findViewById(R.id.agreement).setOnClickListener(new TypePayActionClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog ids: 35122 for balance loading (with a cancel listener), 25458 for a plain wait,
        // 30755 for balance submission, and 1 for the free resend. Any other id goes to the
        // superclass.
        if (id == 35122) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance), new FinishOnCancelListener2(this));
        } else if (id == 25458) {
            return DialogFactory.createProgressDialog(this, "请稍候", null);
        } else if (id == 30755) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment), null);
        } else if (id == 1) {
            return DialogFactory.createProgressDialog(this, "请稍后", null);
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
