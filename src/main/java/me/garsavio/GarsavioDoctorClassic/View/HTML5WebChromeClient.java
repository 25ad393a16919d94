/*
 * Lets an HTML5WebView show a video poster, a video loading view, a location prompt and fullscreen
 * custom views. All fullscreen state (customView, customViewCallback, fullscreenContainer) lives
 * on the owning webView, so onShowCustomView and onHideCustomView work as a pair on that shared
 * state. Progress and title events go to the hosting Activity, so webView.context must be an
 * Activity.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.R;

final class HTML5WebChromeClient extends WebChromeClient
{
  private Bitmap defaultPoster;
  final HTML5WebView webView;
  private View loadingView;

  private HTML5WebChromeClient(HTML5WebView webView)
  {
    this.webView = webView;
  }

  /**
   * Only forwards to the private constructor; the byte argument is ignored.
   */
  HTML5WebChromeClient(HTML5WebView webView, byte unused)
  {
    this(webView);
  }

  public Bitmap getDefaultVideoPoster()
  {
    // Decoded on first use and then reused, so every call returns the same Bitmap.
    if (this.defaultPoster == null)
    {
      this.defaultPoster = BitmapFactory.decodeResource(this.webView.getResources(), R.drawable.default_video_poster);
    }
    return this.defaultPoster;
  }

  public View getVideoLoadingProgressView()
  {
    if (this.loadingView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(this.webView.context);
      // Inflated with no parent and cached, so each request gets the same view instance.
      this.loadingView = inflater.inflate(R.layout.video_loading_progress, null);
    }
    return this.loadingView;
  }

  /**
   * Every outcome answers the callback with retain set to false, so the choice is not remembered
   * and the next request prompts again; dismissing the dialog counts as a denial.
   */
  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback){
    new AlertDialog.Builder(this.webView.context)
        .setMessage(origin + " wants to use your location.")
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, true, false);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, false, false);
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          public void onCancel(DialogInterface dialog) {
            callback.invoke(origin, false, false);
          }
        })
        .show();
  }

  public void onHideCustomView(){
    // Returns early when no fullscreen view is attached, so a repeated hide never notifies the
    // callback twice.
    if (this.webView.customView == null)
      return;
    this.webView.customView.setVisibility(View.GONE);
    this.webView.fullscreenContainer.removeView(this.webView.customView);
    this.webView.customView = null;
    this.webView.fullscreenContainer.setVisibility(View.GONE);
    // The callback is told only after the view has been detached and the reference cleared.
    this.webView.customViewCallback.onCustomViewHidden();
    this.webView.setVisibility(View.VISIBLE);
  }

  /**
   * Sends the page progress to the Activity window multiplied by 100, so a progress of 50 is sent
   * as 5000.
   */
  public void onProgressChanged(WebView view, int newProgress){
    ((Activity)this.webView.context).getWindow().setFeatureInt(2, newProgress * 100);
  }

  /**
   * Discards the page title and always sets the Activity title to empty text.
   */
  public void onReceivedTitle(WebView view, String title){
    ((Activity)this.webView.context).setTitle("");
  }

  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback){
    this.webView.setVisibility(View.GONE);

    // If a custom view is already attached, the new one is refused by reporting it hidden at once
    // to its own callback.
    if (this.webView.customView != null)
    {
      callback.onCustomViewHidden();
      return;
    }

    this.webView.fullscreenContainer.addView(view);
    this.webView.customView = view;
    this.webView.customViewCallback = callback;
    this.webView.fullscreenContainer.setVisibility(View.VISIBLE);
  }
}
