/*
 * Takes payment for a question. onCreate reads the problem id, offered price, reply statistics and
 * analytics source from the intent, shows a loading dialog and enqueues an AddOrderRequest whose
 * callback gets this activity. Callbacks and click listeners then drive the static helpers:
 * showBalanceInfo chooses which balance panel to show and wires the pay buttons, while startAlipay
 * and payWithBalance log an analytics event and then start the chosen payment. AliPayActivity
 * calls back into getOrderPrice, createPayTask, onPayResult and onPaySuccess; success sets
 * RESULT_OK and finishes. A back press may first show a one-time feedback dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.AddOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemPaidRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class AskDoctorPayActivity extends AliPayActivity {

    /**
     * When payType is 20, createPayTask uses the ProblemPaidRequest form that also takes payPrice
     * and payAmount; any other value uses the form that takes only the order id.
     */
    int payType = 0;
    int balance;
    String problemId;
    /**
     * payAmount is what getOrderPrice reports and what the balance panels show as the amount to
     * pay. A positive value switches the screen to Alipay payment; payPrice is the offered price
     * read from the intent.
     */
    int payAmount;
    int payPrice;
    private float replyRate;
    private int replyTime;
    /**
     * Stays -1 until a method is chosen. startAlipay and onPayResult treat any value other than 0
     * or 1, including -1, as credit card.
     */
    int payMethod = -1;
    String extraText;
    /**
     * Used as the Flurry event name in startAlipay and payWithBalance; onCreate overwrites this
     * default with the PaidSource extra.
     */
    String paidSource = "PayFromHome";
    private boolean appendQuestion;

    /**
     * The panel depends on payAmount and balance. With payAmount 30 and balance 0, the no-balance
     * part shows 30. With payAmount 30 and balance 10, the insufficient part shows 10 and 30. With
     * payAmount 0, the sufficient part and the balance button appear and the method chooser is
     * hidden. In both positive cases the balance button is hidden and the three Alipay entries get
     * listeners.
     */
    static void showBalanceInfo(AskDoctorPayActivity activity) {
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
            activity.findViewById(R.id.pay_via_wap_default).setOnClickListener(new PayResetZeroListener(activity));
            activity.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new PayOptionTwoListener(activity));
            activity.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new PayOptionOneListener(activity));
        } else {
            View sufficientView = activity.findViewById(R.id.suffcient_balance_part);
            sufficientView.setVisibility(View.VISIBLE);
            ((TextView) sufficientView.findViewById(R.id.balance)).setText(activity.balance + "");
            activity.findViewById(R.id.pay_with_balance).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_with_balance).setOnClickListener(new PayRefreshListener(activity));
        }
    }

    /**
     * The event is logged before the payment starts. payMethod 0 and 1 go to startPay with that
     * same value, and every other value goes to startCreditCardWap.
     */
    static void startAlipay(AskDoctorPayActivity activity) {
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
     * Shows the balance-submission progress dialog and then enqueues a PaidByBalanceRequest for
     * problemId and payPrice; PayResultCallback receives the outcome.
     */
    static void payWithBalance(AskDoctorPayActivity activity) {
        activity.showDialog(30755);
        HashMap params = new HashMap();
        params.put("Amount", String.valueOf(activity.payPrice));
        params.put("PayMethod", "UserBalance");
        com.flurry.android.FlurryAgent.logEvent(activity.paidSource, params);
        activity.getRequestManager().enqueue(new PaidByBalanceRequest(activity.problemId, activity.payPrice, new PayResultCallback(activity)));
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
        // This Type tag uses different names from the PayMethod values (AlipayGeneral rather than
        // AlipayWap, and so on) for the same payMethod values.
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

        // FinishPayment is logged only on success and uses the same PayMethod names as
        // startAlipay.
        if (resultCode == 0) {
            HashMap params = new HashMap();
            params.put("Source", paidSource);
            params.put("Amount", String.valueOf(payPrice));
            // This local String hides the int field of the same name inside this block only, so
            // createPayTask still reads the field.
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


        // The superclass handles the result only after both analytics events have been sent.
        super.onPayResult(resultCode);
    }

    @Override
    protected final String getOrderTitle() {
        return "春雨诊所图文问诊";
    }

    @Override
    protected final String getOrderPrice() {
        // Reports payAmount, not payPrice, as the order price.
        return payAmount + "";
    }

    @Override
    protected final void onPaySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final ApiRequest createPayTask() {
        PayCheckCallback payCheckListener = new PayCheckCallback(this);
        if (payType == 20) {
            return new ProblemPaidRequest(getOrderId(), payPrice, payAmount, payCheckListener);
        }
        return new ProblemPaidRequest(getOrderId(), payCheckListener);
    }

    @Override
    public void onBackPressed() {
        boolean shouldAlert;
        // (int)(Math.random() * 10) gives 0 to 9, so the values 0, 1 and 2 (3 out of 10) lead to
        // the prompt.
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
                // The key includes the version name, so each app version can ask once. If the flag
                // is already set, the activity finishes without the dialog and without the default
                // back handling.
                boolean prefValue = prefs.getBoolean("GarsaVio_PayFeedback_" + versionName, false);
                if (prefValue) {
                    finish();
                    return;
                }
                prefEditor = prefs.edit();
                prefEditor.putBoolean("GarsaVio_PayFeedback_" + versionName, true);
                // The flag is committed before the dialog appears, so it stays set even if no
                // reason is chosen.
                prefEditor.commit();
            } catch (PackageManager.NameNotFoundException e) {
                finish();
                return;
            }

            // The dialog cannot be cancelled, so it stays open until a reason is chosen;
            // PayFeedbackDialogListener handles the choice.
            AlertDialog feedbackDialog = new AlertDialog.Builder(this)
                    .setTitle("您未完成支付的原因?")
                    .setItems(getResources().getStringArray(R.array.pay_feedback_choice), new PayFeedbackDialogListener(this))
                    .setCancelable(false)
                    .create();
            feedbackDialog.show();

        } else {
            // The other 7 out of 10 back presses use the default handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_pay_view);

        Bundle extras = getIntent().getExtras();
        problemId = extras.getString("problemId");

        // replyRate is cut down to an int for display; for example, 87.9 shows as "87%".
        payPrice = extras.getInt("pay");
        replyRate = extras.getFloat("replyRate");
        replyTime = extras.getInt("replyTime");
        appendQuestion = extras.getBoolean("append");
        paidSource = extras.getString("PaidSource");
        if (appendQuestion) {
            ((TextView) findViewById(R.id.price_type)).setText("追加咨询出价 ");
        }
        TextView payPriceView = (TextView) findViewById(R.id.price_large);
        payPriceView.setText(payPrice + "");
        TextView replyRateTextView = (TextView) findViewById(R.id.rate);
        replyRateTextView.setText(((int) replyRate) + "%");
        TextView replyTimeTextView = (TextView) findViewById(R.id.time);
        replyTimeTextView.setText(replyTime + "");

        titleBar.setTitle("支付订单");
        // This progress dialog is shown before AddOrderRequest is enqueued, and it has a cancel
        // listener; PayRequestCallback receives the order result.
        showDialog(35122);
        getRequestManager().enqueue(new AddOrderRequest(problemId, payPrice, new PayRequestCallback(this)));
        findViewById(R.id.agree).setOnClickListener(new AgreeBoxToggleListener2(this));
        ((TextView) findViewById(R.id.agreement)).setText("\"服务条款\"");
        findViewById(R.id.agreement).setOnClickListener(new PayActivityClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Maps the dialog ids used in this class: 35122 shows a balance-loading dialog cancelled
        // through PayCancelListener, 25458 a plain wait dialog, and 30755 the balance-submission
        // dialog. Any other id goes to the superclass.
        if (id == 35122) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance), new PayCancelListener(this));
        } else if (id == 25458) {
            return DialogFactory.createProgressDialog(this, "请稍候", null);
        } else if (id == 30755) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment), null);
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
