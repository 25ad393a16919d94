/*
 * Receives a WeChat SDK intent and reports the outcome of a share. onCreate builds an API object
 * with the app id and passes the launching intent to it, with this activity as the event handler,
 * then finishes. onResp turns the response code into a string resource, logs a Flurry event on
 * success, and shows a toast for every outcome except cancel.
 */
package me.garsavio.GarsavioDoctorClassic.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;

    @Override
    public final void a()
    {
       Toast.makeText(this, "req", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResp(BaseResp resp)
    {
        int result = R.string.weixin_share_unknown;
        // Codes 0, -2 and -4 map to success, cancel and deny; any other code, such as -3, falls to
        // default and reports unknown.
        switch (resp.errCode)
        {
            case 0:
                result = R.string.weixin_share_success;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("WeiXinShareResponse", "Success");

                // Only a successful share is logged, with a single key-value pair.
                FlurryAgent.logEvent("WeiXinShareEvent", map);
                break;

            case -2:
                result = R.string.weixin_share_cancel;
                break;
                
            case -4:
                result = R.string.weixin_share_deny;
                break;
                
            default:
                result = R.string.weixin_share_unknown;
                break;
        }

        // A cancelled share is not reported to the user
        if (result != R.string.weixin_share_cancel)
        {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The app id comes from a static field on GarsavioDoctor.
        wxApi = WXAPIFactory.createWXAPI(this, GarsavioDoctor.wxAppId);
        wxApi.handleIntent(this.getIntent(), this);
        // Finishing right after handling the intent means the activity shows no screen of its own.
        finish();
    }
}
