/*
 * A WebView that installs itself into its host activity's layout with HTML5 features enabled. Each
 * constructor stores the context and looks up the web_view and fullscreen_custom_content frames.
 * It then sets an HTML5WebChromeClient, configures the settings and adds itself to web_view.
 * customView counts as shown while non-null, and hideCustomView delegates to the chrome client.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import me.garsavio.GarsavioDoctorClassic.R;

public class HTML5WebView extends WebView
{
  private HTML5WebChromeClient chromeClient;
  Context context;
  FrameLayout fullscreenContainer;
  private FrameLayout browserLayout;
  private FrameLayout webContainer;
  View customView;
  WebChromeClient.CustomViewCallback customViewCallback;

  public HTML5WebView(Context context)
  {
    super(context);
    initWebView(context);
  }

  public HTML5WebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initWebView(context);
  }

  public HTML5WebView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initWebView(context);
  }
  
  private void initWebView(Context context)
  {
    this.context = context;
    @SuppressWarnings("unused")
    Activity activity = (Activity)this.context;
    this.browserLayout = new FrameLayout(context);
    // Both frames must already be in the activity's content view, so this view has to be created
    // after the layout is set. A missing web_view leaves the container null.
    this.webContainer = ((FrameLayout)((Activity)this.context).findViewById(R.id.web_view));
    this.fullscreenContainer = ((FrameLayout)((Activity)this.context).findViewById(R.id.fullscreen_custom_content));
    chromeClient = new HTML5WebChromeClient(this, (byte) 0);
    setWebChromeClient(chromeClient);
    WebSettings setting = getSettings();
    setting.setBuiltInZoomControls(true);
    setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    setting.setUseWideViewPort(true);
    setting.setLoadWithOverviewMode(true);
    setting.setSavePassword(true);
    setting.setSaveFormData(true);
    setting.setJavaScriptEnabled(true);
    setting.setGeolocationEnabled(true);
    setting.setGeolocationDatabasePath("/data/data/html5webview/databases/");
    setting.setDomStorageEnabled(true);
    this.webContainer.addView(this);
  }

  public final boolean isCustomViewShown()
  {
    return this.customView != null;
  }

  public final void hideCustomView()
  {
    this.chromeClient.onHideCustomView();
  }

  
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed only when no custom view is shown and there is history to return to.
	    // Otherwise the superclass handles the key.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (customView == null) && (canGoBack())) {
	    	goBack();
	    return true;
	    }
	    return super.onKeyDown(keyCode, event);
	  }
}
