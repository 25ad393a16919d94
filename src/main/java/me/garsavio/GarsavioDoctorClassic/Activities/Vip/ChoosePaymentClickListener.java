/*
 * Handles the confirm click on the payment chooser. It checks the selection, looks up the reply
 * rate and wait time for the price in the shared static price list, and logs a ChoosePayment event
 * to Flurry. It then either skips payment or starts the pay screen for a result. Append mode and
 * plain mode have the same shape but differ in the lookup key, in the amounts passed on and in
 * whether a zero-price AskDoctorPay event is logged. A zero price never reaches the pay screen: it
 * opens the paid problem screen directly and finishes the chooser.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DateFormatUtil;

final class ChoosePaymentClickListener
  implements View.OnClickListener
{
  final ChoosePaymentActivity activity;

  ChoosePaymentClickListener(ChoosePaymentActivity paramChoosePaymentActivity)
  {
    this.activity = paramChoosePaymentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Stays 0, along with waitTime, when no list entry matches, and both zeros are then passed on
    // as they are.
    float replyRate = 0.0F;
    // In append mode, a selectedPrice of -1 means nothing was picked, so the toast returns early
    // without logging or navigation.
    if ((this.activity.isAppend) && (this.activity.selectedPrice == -1))
    {
      Toast.makeText(this.activity, R.string.should_choose_append_price, Toast.LENGTH_SHORT).show();
      return;
    }
    if (this.activity.isAppend)
    {
      // an appended payment is looked up by the total of current and added price
      int waitTime = 0;
      for (int k = 0; k < ChoosePaymentActivity.priceList.priceList.size(); k++)
      {
        // Example: nowPrice 10 and selectedPrice 5 match the entry whose price is 15, and the
        // break makes the first match win.
        if (ChoosePaymentActivity.priceList.priceList.get(k).price == this.activity.selectedPrice + this.activity.nowPrice)
        {
          replyRate = ChoosePaymentActivity.priceList.priceList.get(k).replyRate;
          waitTime = ChoosePaymentActivity.priceList.priceList.get(k).waitTime;
          break;
        }
      }
      HashMap chooseParams = new HashMap();
      chooseParams.put("price", "" + this.activity.selectedPrice);
      chooseParams.put("isAppend", "" + this.activity.isAppend);
      chooseParams.put("clinic", "" + this.activity.clinicId);
      com.flurry.android.FlurryAgent.logEvent("ChoosePayment", chooseParams);
      // An added price of 0 finishes this screen and opens the problem, passing askContent only
      // when it is non-empty.
      if (this.activity.selectedPrice == 0)
      {
        if (TextUtils.isEmpty(this.activity.askContent))
          ActivityLauncher.startPaidProblemUnpaid(this.activity, this.activity.problemId, this.activity.clinicId);
        else
          ActivityLauncher.startPaidProblemWithContent(this.activity, this.activity.problemId, this.activity.clinicId, this.activity.askContent);
        this.activity.finish();
        return;
      }
      // Passes the added amount and the total separately, e.g. 5 and 15, with code 786; this
      // screen stays open and waits for the result.
      ActivityLauncher.startAskDoctorPayForResult(this.activity, this.activity.problemId, this.activity.selectedPrice, this.activity.selectedPrice + this.activity.nowPrice, waitTime, replyRate, this.activity.isAppend, 786, this.activity.paidSource);
      return;
    }
    int waitTime = 0;
    for (int i = 0; i < ChoosePaymentActivity.priceList.priceList.size(); i++)
    {
      if (ChoosePaymentActivity.priceList.priceList.get(i).price == this.activity.selectedPrice)
      {
        replyRate = ChoosePaymentActivity.priceList.priceList.get(i).replyRate;
        waitTime = ChoosePaymentActivity.priceList.priceList.get(i).waitTime;
        break;
      }
    }
    HashMap chooseParams = new HashMap();
    chooseParams.put("price", "" + this.activity.selectedPrice);
    chooseParams.put("isAppend", "" + this.activity.isAppend);
    chooseParams.put("clinic", "" + this.activity.clinicId);
    com.flurry.android.FlurryAgent.logEvent("ChoosePayment", chooseParams);
    // Unlike the append branch, a free plain choice also logs AskDoctorPay with price 0, the
    // formatted current time and paidSource.
    if (this.activity.selectedPrice == 0)
    {
      HashMap payParams = new HashMap();
      payParams.put("SystemTime", DateFormatUtil.format(new Date(System.currentTimeMillis())));
      payParams.put("PayPrice", "0");
      payParams.put("PaidSource", this.activity.paidSource);
      com.flurry.android.FlurryAgent.logEvent("AskDoctorPay", payParams);
      if (TextUtils.isEmpty(this.activity.askContent))
        ActivityLauncher.startPaidProblemUnpaid(this.activity, this.activity.problemId, this.activity.clinicId);
      else
        ActivityLauncher.startPaidProblemWithContent(this.activity, this.activity.problemId, this.activity.clinicId, this.activity.askContent);
      this.activity.finish();
      return;
    }
    // Outside append mode, selectedPrice is passed as both the amount and the total.
    ActivityLauncher.startAskDoctorPayForResult(this.activity, this.activity.problemId, this.activity.selectedPrice, this.activity.selectedPrice, waitTime, replyRate, this.activity.isAppend, 786, this.activity.paidSource);
  }
}
