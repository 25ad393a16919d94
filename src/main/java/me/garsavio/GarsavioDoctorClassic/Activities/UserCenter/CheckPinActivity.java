/*
 * Asks for the PIN code through a PinCodeInput that reports to CheckPinInputListener, with a
 * forget-PIN link handled by ForgetPinClickListener. The back key does nothing, so the screen is
 * left only through those listeners or a reset result. When request 98 returns RESULT_OK, PIN
 * protection is unlocked, the saved code is cleared, PIN is disabled and the screen closes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.PinCodeInput;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

/**
 * 输入PIN密码页面
 *
 */
public class CheckPinActivity extends CYDoctorActivity
{
    PinCodeInput pinInput;
    
    @Override
    protected final boolean isLoggedIn() {
        return false;
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.check_pin_view);
        (this.pinInput = new PinCodeInput(this, new CheckPinInputListener(this))).setHintText(R.string.input_pin_code);
        this.findViewById(R.id.forget_pin).setOnClickListener(new me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.ForgetPinClickListener(this));
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 98 with any result other than RESULT_OK is ignored and the screen stays; all
        // other request codes go to the base class.
        if (requestCode == 98) {
            if (resultCode == RESULT_OK) {
                PinCodeManager.unlock();
                PinCodeManager.savePinCode(this, null);
                PinCodeManager.setPinDisabled(true);
                this.finish();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * The empty body swallows the back key, so this screen cannot be dismissed by going back.
     */
    @Override
    public void onBackPressed() {
    }
}
