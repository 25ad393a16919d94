/*
 * Adds a Weibo sharing flow. share() stores the text and posts 777, and the handler then calls
 * authorizeAndShare. When weibo.d() returns true, that opens text input; otherwise it opens
 * ThirdPartyLoginActivity in auth-only mode (829). A successful 829 reloads the token and opens
 * text input, and a successful 876 posts the returned text through ShareTask on a new thread.
 * Results return through ShareHandler as toasts.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.weibo.net.Oauth2AccessToken;
import com.weibo.net.Weibo;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.ThirdPartyLoginActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * 支持微博发送的
 *
 */
public class WeiboShareActivity extends CYDoctorNetworkActivity{
	/**
	 * Kept across the login round trip so the 829 result can reopen text input with it.
	 */
	String pendingText = null;
	
	Handler handler = new ShareHandler(this);
	
	/**
	 * Static, so it is shared by all instances and read by ShareTask on its worker thread; it is
	 * reloaded in onCreate and after login.
	 */
	protected static Oauth2AccessToken accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accessToken = Oauth2AccessToken.a(this);
	}
	
	private void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	public final void share(String txt){
		pendingText = txt;
		handler.sendEmptyMessage(777);
	}
	
	protected final void authorizeAndShare(String txt){
		// These properties are process-wide and are set again on every call.
		System.setProperty("weibo4j.oauth.consumerKey", "YOUR_WEIBO_APP_KEY");
		System.setProperty("weibo4j.oauth.consumerSecret", "YOUR_WEIBO_APP_SECRET");

		Weibo weibo = Weibo.a();
		weibo.a(accessToken);

		if(weibo.d()){
			ActivityLauncher.startTextInputForResult(this, txt);
		}
		else{
			Intent login = new Intent(this, ThirdPartyLoginActivity.class);
			login.putExtra("type", 1);
			login.putExtra("authOnly", true);
			startActivityForResult(login, 829);
		}
	}
	
	/**
	 * Subclasses override this to attach an image; null means a text-only post.
	 */
	protected byte[] getImageData(){
		return null;
	}
	
	protected final void onShareFailed(String error){
		showToast(getString(R.string.send_weibo_failed) + ": " + error);
	}
	protected void onShareSuccess(){
		showToast(getString(R.string.send_weibo_ok));
	}

	protected void postStatus(String text){
		//上传文字和图片
		Thread runner = new Thread(new ShareTask(this, text)); 
		runner.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 829){
			if(resultCode == RESULT_OK){
				accessToken = Oauth2AccessToken.a(this);
				ActivityLauncher.startTextInputForResult(this, pendingText);
			}			
		}
		else if(requestCode == 876){
			if(resultCode == RESULT_OK){
				// A RESULT_OK for 876 assumes data carries extras with a "text" entry.
				Bundle extras = data.getExtras();
				String text = extras.getString("text");
				postStatus(text);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
