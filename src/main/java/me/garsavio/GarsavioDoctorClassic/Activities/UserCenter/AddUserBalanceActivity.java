/*
 * Lets the user top up the account balance by typing a whole amount and paying through one of
 * three Alipay buttons, on top of the AliPayActivity payment flow. submitAmount checks the typed
 * amount and stores it in amount. It then shows progress dialog 1, logs a Flurry event and sends
 * an AddBalanceOrderRequest with the amount and payMethod. The parent flow reads getOrderTitle,
 * getOrderPrice and createPayTask, and the order check reports back through onPaySuccess or
 * onPayFailed. On success the form closes and the success page opens with the starting balance and
 * the amount added.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AliPayActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.AddBalanceOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderPaidRequest2;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

/**
 * 冲值金额页面
 *
 */
public class AddUserBalanceActivity extends AliPayActivity
{
    /**
     * Last accepted amount in whole units; getOrderPrice and the success page both read it, so
     * submitAmount has to set it before payment starts.
     */
    int amount;
    EditText amountEdit;
    /**
     * Selected payment route: 0 is logged as AlipayWap and 1 as AlipayDebit; every other value,
     * including the initial -1, is logged as AlipayCredit.
     */
    int payMethod;
    /**
     * Balance handed in by the caller under BALANCE, 0 if absent; it is only forwarded to the
     * success page.
     */
    private int balance;
    
    public AddUserBalanceActivity()
    {
        this.payMethod = -1;
    }
    
    static void submitAmount(final AddUserBalanceActivity activity) {
        final String text = activity.amountEdit.getEditableText().toString();
        // inputs longer than nine digits go to the "too much" branch instead of being parsed
        if (text.length() != 0 && (text.length() > 9 || Integer.parseInt(text) != 0)) {
            // Leading zeros are refused even for a nonzero value, e.g. "05" parses to 5 but is
            // still rejected here.
            if (text.startsWith("0")) {
                Toast.makeText(activity, "请勿以0开头", Toast.LENGTH_SHORT).show();
            }
            else if (text.length() > 9) {
                Toast.makeText(activity, "您充的太多啦，让我再数一会儿", Toast.LENGTH_SHORT).show();
            }
            else {
                // At most nine digits, so the value is at most 999999999 and fits in an int.
                final int price = activity.amount = Integer.parseInt(text);
                // Id 1 matches onCreateDialog, which builds a progress dialog with
                // AddBalanceCancelListener.
                activity.showDialog(1);
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Amount", String.valueOf(activity.amount));
                if (activity.payMethod == 0) {
                    hashMap.put("PayMethod", "AlipayWap");
                }
                else if (activity.payMethod == 1) {
                    hashMap.put("PayMethod", "AlipayDebit");
                }
                else {
                    hashMap.put("PayMethod", "AlipayCredit");
                }
                com.flurry.android.FlurryAgent.logEvent("PayFromDeposit", hashMap);
                // The callback receives the created order; price and payMethod are the values
                // checked and stored just above.
                activity.getScheduler().sendRequest(new AddBalanceOrderRequest(price, activity.payMethod, new AddBalanceRequestCallback(activity)));
            }
        }
        else {
            Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_SHORT).show();
        }
    }
    
    static boolean markPaymentPending() {
        payPending = true;
        return true;
    }
    
    @Override
    protected final String getOrderTitle() {
        return "晴川健康余额充值";
    }
    
    @Override
    protected final String getOrderPrice() {
        // Concatenation turns the int into the price string, e.g. 50 becomes "50".
        return "" + this.amount;
    }
    
    @Override
    protected final void onPaySuccess() {
        // Finishing first means going back from the success page does not return to this form; the
        // fields below stay readable after finish.
        this.finish();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Source", "PayFromDeposit");
        hashMap.put("Amount", String.valueOf(this.amount));
        if (this.payMethod == 0) {
            hashMap.put("PayMethod", "AlipayWap");
        }
        else if (this.payMethod == 1) {
            hashMap.put("PayMethod", "AlipayDebit");
        }
        else {
            hashMap.put("PayMethod", "AlipayCredit");
        }
        com.flurry.android.FlurryAgent.logEvent("FinishPayment", hashMap);
        final int currentBalance = this.balance;
        final int price = this.amount;
        final Intent intent = new Intent(this, AddUserBalanceSuccessActivity.class);
        // The success page adds PRICE to BALANCE to show the new total.
        intent.putExtra("BALANCE", currentBalance);
        intent.putExtra("PRICE", price);
        this.startActivity(intent);
    }
    
    /**
     * The order check says the top-up is not paid yet; the form stays open for another try.
     */
    final void onPayFailed() {
        Toast.makeText(this, "订单尚未支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final ApiRequest createPayTask() {
        // The order id comes from the parent activity; AddBalanceResultCallback handles the
        // paid-or-not answer.
        return new OrderPaidRequest2(this.getOrderId(), new AddBalanceResultCallback(this));
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.add_user_balance_view);
        super.titleBar.setTitle("账户充值");
        this.balance = this.getIntent().getIntExtra("BALANCE", 0);
        this.amountEdit = (EditText)this.findViewById(R.id.edit_price_text);
        // The default, credit-card and debit-card buttons each get a separate listener class
        // holding this activity.
        this.findViewById(R.id.pay_via_wap_default).setOnClickListener(new AddUserBalanceClickListener(this));
        this.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new AddBalanceClickListener(this));
        this.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new AddBalanceClickListener2(this));
    }
    
    @Override
    protected Dialog onCreateDialog(final int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, this.getString(R.string.submiting_balance_payment), new AddBalanceCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
