package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

/**
 * This activity listens for page changes itself; onPageSelected(int) receives the page selected by
 * the pager.
 */
public class StartGuideActivity extends CYDoctorActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Guide images to show.
     */
    static final int[] guideImages = {R.drawable.start_guide_0, R.drawable.start_guide_1, R.drawable.start_guide_2, R.drawable.start_guide_3};

    private StartGuidePagerAdapter pagerAdapter;
    private ImageView[] dotViews;
    private int currentPosition;
    private View.OnClickListener clickListener = new StartGuideNextClickListener(this);
    ViewPager viewPager;

    /**
     * Move the view pager of the given activity to a page, if the page exists.
     *
     * @param activity The guide activity
     * @param position The page
     */
    static void showPage(StartGuideActivity activity, int position)
    {
        if (position >= 0 && position < guideImages.length)
        {
            activity.viewPager.setCurrentItem(position);
        }
    }

    /**
     * Set the current page for the view pager.
     *
     * @param position The page
     */
    final void setCurrentPage(int position)
    {
        // The dot of the new page is disabled and the old one re-enabled; a position that is out
        // of range or unchanged does nothing.
        if (position >= 0 && position < guideImages.length && this.currentPosition != position)
        {
            dotViews[position].setEnabled(false);
            dotViews[this.currentPosition].setEnabled(true);
            this.currentPosition = position;
        }
    }

    /**
     * Initialize the dots on the screen.
     */
    private void initDots()
    {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dots);
        dotViews = new ImageView[guideImages.length];

        for (int i = 0; i < guideImages.length; i++)
        {
            // The layout must have at least as many dot children as guideImages has entries, or
            // getChildAt returns null and this throws.
            dotViews[i] = (ImageView) linearLayout.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setOnClickListener(this.clickListener);
            dotViews[i].setTag(Integer.valueOf(i));
            dotViews[i].setVisibility(View.VISIBLE);
        }

        currentPosition = 0;
        dotViews[currentPosition].setEnabled(false);
    }

    /**
     * Handles page-selected events from the pager.
     *
     * @param position the new position
     */
    @Override
    public final void onPageSelected(int position)
    {
        this.setCurrentPage(position);
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    /**
     * Handle back-key events.
     */
    @Override
    public void onBackPressed()
    {
        // Leaving the guide clears the first-install mark and opens the tab host. Finishing this
        // activity happens in super.
        super.onBackPressed();

        // clear the first install mark.
        PushSettingsManager.getInstance(this).clearFirstInstall();

        // open the index page
        ActivityLauncher.startTabHost(this);
    }

    /**
     * Handle onCreate events.
     *
     * @param savedInstanceState Previously saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Use fullscreen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This call comes before setContentView, as the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set the content view
        setContentView(R.layout.start_guide_view);

        // clear the first install mark.
        PushSettingsManager.getInstance(this).clearFirstInstall();

        List<View> imageViews = new ArrayList();
        Display display = getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        for (int i = 0; i < guideImages.length; i++)
        {
            ImageView img = new ImageView(this);

            img.setLayoutParams(params);
            img.setTag(i);

            int width = display.getWidth();
            Resources res = this.getResources();
            int deviceId = guideImages[i];
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // The first decode only reads the image bounds, to pick a sample size before the full
            // bitmap is loaded.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(res, deviceId, options);

            int outHeight = options.outHeight;
            int outWidth = options.outWidth;

            if (outHeight <= display.getHeight() && outWidth <= width)
            {
                options.inSampleSize = 1;
            }
            else if (outWidth > outHeight)
            {
                // A landscape image is scaled by the height ratio and a portrait one by the width
                // ratio. For example, an outWidth of 1440 on a 720-wide screen gives inSampleSize
                // 2. A ratio below 1.5 rounds to 1 and decodes at full size.
                options.inSampleSize = Math.round((float) outHeight / (float) display.getHeight());
            }
            else
            {
                options.inSampleSize = Math.round((float) outWidth / (float) display.getWidth());
            }

            // The second decode loads the pixels with the chosen sample size in RGB_565.
            options.inJustDecodeBounds = false;
            img.setImageBitmap(BitmapFactory.decodeResource(res, deviceId, options));

            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setOnClickListener(clickListener);

            imageViews.add(img);
        }

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pagerAdapter = new StartGuidePagerAdapter(this, imageViews);

        viewPager.setAdapter(pagerAdapter);
        // The activity receives page changes through onPageSelected(int), which keeps the dots in step
        // with the pager.
        viewPager.setOnPageChangeListener(this);
        initDots();
    }

    /**
     * Handle onResume events.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
