/*
 * Map-screen version of the base lifecycle hooks, built on Baidu's MapActivity. It opens and ends
 * an analytics session in onStart and onStop, logs page events, marks PIN pause and resume, and
 * opens the PIN check for a logged-in user whose PIN is locked. Unlike CYDoctorActivity, it loads
 * no vendor config, sends no vendor report and has no request-code-1 handling.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.os.Bundle;

import com.baidu.mapapi.MapActivity;
import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioDoctorClassic.FileLogger;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class CYDoctorMapActivity extends MapActivity {	    
    public NavigatorBar titleBar;
    
    /**
     * MapActivity requires this method; returning false reports that no route is shown.
     */
    @Override
	protected boolean isRouteDisplayed() {
		return false;
	}    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // onResume logs these events as well, so a fresh launch records each one twice.
        FlurryAgent.onEvent(this.getClass().getSimpleName());
    	FlurryAgent.onPageView();
    }

    @Override
    protected void onPause() {
        super.onPause();    	
    	FileLogger.open();
    	PinCodeManager.markPaused();		
    }

    @Override
	protected void onResume() {
        super.onResume();
		// Same early exit as the base activity: analytics and the resume mark are skipped.
		if (PinCodeManager.isPinDisabled()) {
			finish();
			return;
		}
    	FlurryAgent.onEvent(this.getClass().getSimpleName());
    	FlurryAgent.onPageView();
    	FileLogger.open();
		PinCodeManager.markResumed();
		// Calls SessionManager directly because this class has no isLoggedIn helper.
		if(SessionManager.getInstance(this).isLoggedIn() && PinCodeManager.isLocked(this)) {
			ActivityLauncher.startCheckPin(this);
		}        
    }

    @Override
    protected void onStart() {
        super.onStart();        
        // Flurry 统计服务
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // 结束 Flurry 会话
        FlurryAgent.onEndSession(this);
    }
    
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleBar = new NavigatorBar(this);
	}

}
