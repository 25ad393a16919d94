/*
 * Shows one image full screen without a title bar, using the value from
 * PushSettingsManager.getUserPhone() as its URL, hands display to ImageLoader, then runs
 * ShowLoadedImageDelayTask on a new thread.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

public class ShowLoadedImageActivity extends Activity
{
    public ShowLoadedImageActivity()
    {
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, which is why it comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.show_loaded_image_view);

        WebImageView webImageView = (WebImageView) findViewById(R.id.image_view);

        webImageView.setUrl(PushSettingsManager.getInstance(this).getUserPhone());
        webImageView.clearLoadPending();

        ImageLoader.getInstance(this).display(webImageView);

        new Thread(new ShowLoadedImageDelayTask(this)).start();
    }
}
