/*
 * Builds the home screen: a banner pager of cached launch images (or a fallback logo when none are
 * cached) above a grid of clinic shortcuts filled three per row. onCreate builds both areas from
 * local caches, ImageListCache and the DailyRequestManager daily request. When the clinic list is
 * empty or cannot be read, it uses ApiUrlHelper.buildDepartments() instead. The pager, the dot row
 * and currentDot stay in step through setupDots, updateDots and setPagerPage, each keyed by page
 * index. onResume checks for stale data and, once a network is present, for a new app version.
 * onActivityResult routes the register screen's result back into openPaidOrRegister or the
 * my-doctor screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.Service.HealthAlertPullService;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Keyword;
import me.garsavio.GarsavioDoctorClassic.api.request.LaunchImage;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.ImageListCache;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity2 extends CYDoctorNetworkActivity
{
    /**
     * These three id arrays map a slot from 0 to 2 in one inflated index_clinic_layout row to that
     * slot's container, icon and name views; showClinics picks the slot with i % 3.
     */
    private static final int[] clinicIconIds = {R.id.index_clinic_icon_1, R.id.index_clinic_icon_2, R.id.index_clinic_icon_3};
    private static final int[] clinicLayoutIds = {R.id.index_clinic_layout_1, R.id.index_clinic_layout_2, R.id.index_clinic_layout_3};
    private static final int[] clinicNameIds = {R.id.index_clinic_name_1, R.id.index_clinic_name_2, R.id.index_clinic_name_3};
    /**
     * Holds the LaunchImage entries loaded in onCreate; its size decides between pager and logo,
     * and it bounds setPagerPage and the number of dots used.
     */
    List indexItems;
    private View inputLayout = null;
    private WebImageView logoView;
    /**
     * indexId and indexType are set only in the logo branch of onCreate, from the daily request's
     * index_image, and default to "" and "n".
     */
    private String indexId;
    private String indexType;
    /**
     * Starting at 0 makes the first back press always show the exit toast, since now minus 0 is
     * far above 2000.
     */
    private long lastBackPressTime = 0;
    /**
     * Holds only the visible dots, in page order, so index i is pager page i; it is assigned only
     * by setupDots when there are two or more index items, and updateDots reads it.
     */
    private List dotViews;
    /**
     * Set when onResume finds stale data and cleared only once an available network is seen, so an
     * offline resume leaves the check for a later resume.
     */
    private boolean pendingNetworkCheck = false;
    /**
     * Index in dotViews of the dot drawn disabled, which marks the selected page.
     */
    int currentDot;
    Handler handler;
    Runnable autoScrollTask;
    private final View.OnClickListener clinicClickListener = new IndexActivity2ClinicClickListener(this);
    private ViewPager pager;
    private ImagePagerAdapter pagerAdapter;

    /**
     * Constructor.
     */
    public IndexActivity2()
    {
    }

    // The auto-scroll delay
    private final int autoScrollDelayMs = 3000;

    /**
     * Run on activity result.
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // For code 5, a logged-out user is sent to the register screen again with code 5, so that
        // screen's result comes back through this same branch and reaches my-doctor once logged
        // in.
        if (requestCode == 5 && resultCode == RESULT_OK)
        {
            // If we're logged in.
            if (SessionManager.getInstance(this).isLoggedIn())
            {
                // Then nav to my doctor screen.
                ActivityLauncher.startMyDoctor(this);
            }

            // Otherwise, nav to the register for result screen, using request code 5.
            else
            {
                ActivityLauncher.startRegisterForResult(this, 5);
            }
        }
        else if (requestCode == 3 && resultCode == RESULT_OK)
        {
            // Code 3 is the request openPaidOrRegister uses for the register screen; calling it
            // again opens the paid-question screen if the user is now logged in, or the register
            // screen once more if not.
            this.openPaidOrRegister();
        }
        else
        {
            // Any other code, or a result other than RESULT_OK, is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Show an update dialog.
     *
     * @param strMessage The message to show
     */
    private void showUpdateDialog(String strMessage)
    {
        // Build the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.update_title);

        AlertDialog v = builder.setMessage(strMessage).setPositiveButton(R.string.to_continue, new IndexActivity2DialogOkListener(this))
                .setNegativeButton(R.string.update_later, new IndexActivity2DialogCancelListener(this)).create();

        // Show the dialog.
        v.show();
    }

    /**
     * Show a set of clinics.
     *
     * @param clinicList A list of clinics
     */
    private void showClinics(ArrayList<ClinicInfo> clinicList)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // linearLayout is the row being filled; null means the next clinic starts a new row.
        LinearLayout linearLayout = null;
        LinearLayout container = (LinearLayout) this.findViewById(R.id.clinic_container);
        LinearLayout.LayoutParams v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Example with 7 clinics: i 0 to 2 fill the first row, 3 to 5 the second, and i=6 inflates
        // a third row and fills only slot 0, leaving slots 1 and 2 as the layout defines them. An
        // empty list adds no rows.
        for (int i = 0; i < clinicList.size(); i++)
        {
            if (linearLayout == null)
            {
                linearLayout = (LinearLayout) inflater.inflate(R.layout.index_clinic_layout, null);
                container.addView(linearLayout, v);
            }

            // Get the clinic info object
            ClinicInfo clinicInfo = clinicList.get(i);
            // i % 3 picks the slot, so the fourth clinic (i=3) lands in slot 0 of the second row.
            View layout = linearLayout.findViewById(clinicLayoutIds[i % 3]);
            TextView clinicName = (TextView) layout.findViewById(clinicNameIds[i % 3]);

            // Storing the ClinicInfo on the view lets the single shared clinicClickListener read
            // which clinic was tapped.
            layout.setTag(clinicInfo);
            layout.setOnClickListener(clinicClickListener);
            clinicName.setText(clinicInfo.clinicName);
            clinicName.setVisibility(View.VISIBLE);
            WebImageView iconView = (WebImageView) layout.findViewById(clinicIconIds[i % 3]);

            iconView.setVisibility(View.VISIBLE);

            // Clinics 1 to 18 use a bundled icon.
            if (clinicInfo.clinicNo < 19 && clinicInfo.clinicNo > 0)
            {
                // A clinicNo from 1 to 18 indexes clinicIcons from 0 to 17. Numbers outside
                // that range, including 0 and negatives, fall through to the web icon.
                iconView.setImageResource(ApiUrlHelper.clinicIcons[clinicInfo.clinicNo - 1]);
            }
            // Otherwise, we have to do a web request for it.
            else
            {
                iconView.load(clinicInfo.clinicIcon, this);
            }

            // After slot 2 the row is full, so clearing it makes the next clinic inflate a fresh
            // row.
            if (i % 3 == 2)
            {
                linearLayout = null;
            }
        }
    }

    /**
     * Set up the dots for the pager.
     */
    private void setupDots()
    {
        LinearLayout dots = (LinearLayout) findViewById(R.id.dots);

        // Dots show only with two or more banner items; with one or none the row is hidden with
        // INVISIBLE, which keeps its space, and dotViews is not assigned.
        if (this.indexItems.size() > 1)
        {
            dots.setVisibility(View.VISIBLE);
            dotViews = new ArrayList();

            // The layout supplies a fixed set of dot children: those past the item count are
            // hidden with GONE, and items past the child count get no dot. Example: 5 children and
            // 3 items leave dots 0 to 2 visible and 3 to 4 gone.
            for (int i = 0; i < dots.getChildCount(); i++)
            {
                ImageView iv = (ImageView) dots.getChildAt(i);

                if (i >= this.indexItems.size())
                {
                    iv.setVisibility(View.GONE);
                    continue;
                }

                iv.setEnabled(true);
                iv.setTag(Integer.valueOf(i));
                iv.setVisibility(View.VISIBLE);
                dotViews.add(iv);
            }
            // Page 0 starts selected; its dot is the one disabled so it draws differently from the
            // enabled ones.
            currentDot = 0;
            ImageView cd = (ImageView) dotViews.get(currentDot);

            cd.setEnabled(false);
        }
        else
        {
            dots.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Load the clinics from local cache.
     *
     * @return A list of ClinicInfo objects
     */
    private ArrayList<ClinicInfo> loadClinicList()
    {
        // Any JSONException, such as a missing key in the daily request or in one clinic, drops
        // the partly built list and falls through to the defaults, as does an empty clinic_list.
        ArrayList<ClinicInfo> list = new ArrayList();

        try
        {
            // Get the daily request
            JSONObject res = DailyRequestManager.getInstance(this).getDailyRequest();

            // Get the array of clinics
            JSONArray array = res.getJSONArray("clinic_list");

            // Only process if we have clinics to process
            if (array.length() != 0)
            {

                // Go through all the clinics
                for (int i = 0; i < array.length(); i++)
                {
                    // Get the object
                    JSONObject cinfo = array.getJSONObject(i);
                    ClinicInfo ci = new ClinicInfo();

                    // Load in the tag keywords.
                    ArrayList<Keyword> tagList = new ArrayList();
                    // tag_keywords and doctor_recommends are required keys; if either is missing
                    // in any clinic, the whole server list is replaced by the defaults.
                    JSONArray tags = cinfo.getJSONArray("tag_keywords");

                    for (int j = 0; j < tags.length(); j++)
                    {
                        JSONObject tag = tags.getJSONObject(j);
                        Keyword kwi = new Keyword();

                        // Each string field is URL-decoded before it is stored.
                        kwi.keywords = URLDecoder.decode(tag.getString("keywords"));
                        kwi.tag = URLDecoder.decode(tag.getString("tag"));
                        tagList.add(kwi);
                    }

                    ci.tagKeywords = tagList;

                    // Load in the doctor recommendations.
                    ArrayList<String> doctorList = new ArrayList();
                    JSONArray doctors = cinfo.getJSONArray("doctor_recommends");

                    for (int j = 0; j < doctors.length(); j++)
                    {
                        String doctor = doctors.getString(j);

                        doctorList.add(doctor);
                        // checked becomes true only when the clinic has at least one recommended
                        // doctor; otherwise it keeps ClinicInfo's default.
                        ci.checked = true;
                    }

                    ci.doctorRecommends = doctorList;
                    ci.clinicNo = cinfo.getInt("clinic_no");
                    ci.clinicName = URLDecoder.decode(cinfo.getString("clinic_name"));
                    ci.freeQuotaInfo = URLDecoder.decode(cinfo.getString("clinic_free_quota_info"));

                    // clinic_icon is the only optional key; without it clinicIcon keeps its
                    // default.
                    if (cinfo.has("clinic_icon"))
                    {
                        ci.clinicIcon = URLDecoder.decode(cinfo.getString("clinic_icon"));
                    }

                    list.add(ci);
                }

                return list;
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Fall back to the default clinics.
        list = ApiUrlHelper.buildDepartments();

        return list;
    }

    /**
     * Open the paid-question or register screen.
     */
    final void openPaidOrRegister()
    {
        // If we are logged in, then open the paid-question screen.
        if (SessionManager.getInstance(this).isLoggedIn())
        {
            // Both branches log the same Flurry event name, with the target screen under "to".
            HashMap<String, String> params = new HashMap();

            params.put("to", "AskDoctorPaidProblemActivity");
            com.flurry.android.FlurryAgent.logEvent("IndexActivity", params);
            ActivityLauncher.startWelcomePaidProblem(IndexActivity2.this, "PayFromHome");
        }

        // Otherwise, we are logged out. Show the register screen.
        else
        {
            HashMap<String, String> params = new HashMap();

            params.put("to", "RegisterActivity");
            com.flurry.android.FlurryAgent.logEvent("IndexActivity", params);
            // Request code 3 brings the register result back to onActivityResult, which calls this
            // method again.
            ActivityLauncher.startRegisterForResult(IndexActivity2.this, 3);
        }
    }

    /**
     * Update the dots in the pager.
     *
     * @param selectedPage The selected page
     */
    protected final void updateDots(int selectedPage)
    {
        // Needs dotViews from setupDots. Pages out of range and the page already selected are
        // ignored; otherwise the new dot is disabled and the old one re-enabled, so one dot stays
        // disabled. Example: currentDot 0 and page 2 disable dot 2, enable dot 0 and set
        // currentDot to 2.
        if (selectedPage >= 0 && selectedPage < dotViews.size() && currentDot != selectedPage)
        {
            ImageView cd = (ImageView) dotViews.get(selectedPage);

            cd.setEnabled(false);

            ImageView cdo = (ImageView) dotViews.get(currentDot);

            cdo.setEnabled(true);
            currentDot = selectedPage;
        }
    }

    /**
     * Handles when a user clicks one of the index items.
     *
     * @param index The index chosen
     */
    protected final void handleIndexItemClick(LaunchImage index)
    {
        String type = index.getType();
        String id = index.getId();

        // "n" opens a news item, "d" a clinic doctor list and "s" a short-news list, each with the
        // id parsed as an int; any other type does nothing, and a non-numeric id throws
        // NumberFormatException.
        if ("n".equals(type))
        {
            ActivityLauncher.startMediaCenterNewsSimple(this, Integer.parseInt(id), "", "", "");
        }
        else if ("d".equals(type))
        {
            ActivityLauncher.startClinicDoctorList(this, Integer.parseInt(id), "");
        }
        else if ("s".equals(type))
        {
            ActivityLauncher.startShortNewsList(this, Integer.parseInt(id), "", false);
        }
    }

    /**
     * Set which page is showing in the pager.
     *
     * @param position The current page
     */
    protected final void setPagerPage(int position)
    {
        // An index past the last banner item, or below 0, leaves the pager where it is.
        if (position >= 0 && position < this.indexItems.size())
        {
            pager.setCurrentItem(position);
        }
    }

    /**
     * Handle back-key events.
     */
    @Override
    public void onBackPressed()
    {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms stores that time and shows
        // the toast; one at 11500 ms is 1500 ms later, not over 2000, so the activity finishes;
        // one at 12500 ms would show the toast again.
        long now = System.currentTimeMillis();

        // If the user just hit back.
        if (now - lastBackPressTime > 2000)
        {
            // Then update the time for our toast, and show the toast.
            lastBackPressTime = now;
            Toast.makeText(this, "再按一次返回键退出晴空健康助手", Toast.LENGTH_SHORT).show();
        }

        // Otherwise, exit.
        else
        {
            this.finish();
        }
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
        // The content view has to be set before any findViewById below can find its views.
        setContentView(R.layout.index_view_2);

        // Log the launch together with the network type, if there is a network.
        if (!this.getNetworkType().equals("none"))
        {
            HashMap<String, String> params = new HashMap();

            params.put("network", this.getNetworkType());
            params.put("type", "direct");
            com.flurry.android.FlurryAgent.logEvent("LaunchApp", params);
        }

        FrameLayout logoField = (FrameLayout) findViewById(R.id.index_logo_field);
        RelativeLayout pagerArea = (RelativeLayout) findViewById(R.id.index_pager_area);

        pager = (ViewPager) findViewById(R.id.index_pager);
        indexItems = ImageListCache.getInstance(this).loadImageList();

        // Banner path: the logo is hidden and one WebImageView is built per cached item.
        if (indexItems.size() > 0)
        {
            logoField.setVisibility(View.GONE);
            pagerArea.setVisibility(View.VISIBLE);

            List viewItems = new ArrayList();
            LinearLayout.LayoutParams v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One listener serves every banner view; the LaunchImage set as each view's tag
            // identifies the item clicked.
            IndexActivity2ItemClickListener itemOnClick = new IndexActivity2ItemClickListener(this);

            for (int i = 0; i < indexItems.size(); i++)
            {
                WebImageView item = new WebImageView(this);

                item.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Get the item
                LaunchImage index = (LaunchImage) indexItems.get(i);

                item.setLayoutParams(v);

                // Load the image from its url.
                item.load(index.getImageUrl(), this);

                item.setTag(index);
                item.setOnClickListener(itemOnClick);
                viewItems.add(item);
            }

            IndexActivity2PageChangeListener ic = new IndexActivity2PageChangeListener(this);

            pagerAdapter = new ImagePagerAdapter(viewItems);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(ic);
            setupDots();

            // The handler and task are created for any non-empty banner list, but the first
            // auto-scroll is posted only for two or more items, 3000 ms after creation.
            handler = new Handler();
            autoScrollTask = new IndexActivity2AutoScrollTask(this);

            if (indexItems.size() > 1)
            {
                handler.postDelayed(autoScrollTask, autoScrollDelayMs);
            }
        }
        else
        {
            // Logo path: the bundled logo is shown first and is replaced by a web image only when
            // the email is verified and getUserEmail() returns a non-empty value.
            logoField.setVisibility(View.VISIBLE);
            pagerArea.setVisibility(View.GONE);

            this.logoView = (WebImageView) findViewById(R.id.logo_img);
            this.logoView.setImageResource(R.drawable.index_logo);

            if (PushSettingsManager.getInstance(this).isEmailVerified())
            { // verified
                String logoUrl = PushSettingsManager.getInstance(this).getUserEmail();

                if (TextUtils.isEmpty(logoUrl))
                {
                    this.logoView.setImageResource(R.drawable.index_logo);
                }
                else
                {
                    this.logoView.load(logoUrl, this);

                    try
                    {
                        // Read the type & id for the logo image
                        JSONObject res = DailyRequestManager.getInstance(this).getDailyRequest();
                        // A missing or unreadable index_image ends in the catch, which sets the
                        // same defaults as missing keys: type "n" and id "".
                        JSONObject index = res.getJSONObject("index_image");

                        if (index.has("type"))
                        {
                            this.indexType = index.getString("type");
                        }
                        else
                        {
                            this.indexType = "n";
                        }

                        if (index.has("id"))
                        {
                            this.indexId = index.getString("id");
                        }
                        else
                        {
                            this.indexId = "";
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        this.indexType = "n";
                        this.indexId = "";
                    }

                    // The logo text is hidden only on the path that loads a web logo.
                    findViewById(R.id.logo_text).setVisibility(View.GONE);
                }
            }
            else
            { // not-verified
                this.logoView.setImageResource(R.drawable.index_logo);
            }
        }

        TextView navigationTitle = (TextView) findViewById(R.id.navigation_title);

        navigationTitle.setText("晴空健康");

        View searchBtn = findViewById(R.id.search_btn);

        searchBtn.setOnClickListener(new IndexActivity2SearchClickListener(IndexActivity2.this));

        inputLayout = findViewById(R.id.index_input_layout);
        // The whole input area acts as a single click target.
        inputLayout.setOnClickListener(new IndexActivity2RefreshListener(IndexActivity2.this));

        // Show the cached clinics, if any
        ArrayList<ClinicInfo> clinicList = loadClinicList();

        // Shows the server list from the daily request, or the default departments.
        showClinics(clinicList);
        // The health-alert service is started on every create of this activity.
        HealthAlertPullService.start(this);

        // Check if the camera is available.
        try
        {
            // Opening and at once releasing the camera probes whether it can be opened;
            // Camera.open() throws RuntimeException when it cannot, and only then is
            // cameraAvailable set to false, while success leaves the flag unchanged.
            Camera.open().release();
        }
        catch (RuntimeException e)
        {
            GarsavioDoctor.cameraAvailable = false;
        }
    }

    /**
     * Handle onDestroy events.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Ends the Flurry session after the base class has been destroyed.
        com.flurry.android.FlurryAgent.onEndSession(this);
    }

    /**
     * Handle onResume events.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Make sure pin is re-enabled.
        PinCodeManager.setPinDisabled(false);

        // If the data is stale, then check the network.
        if (DailyRequestManager.getInstance(this).isDataStale())
        {
            // Staleness only sets the flag and never clears it here, so a check left pending by an
            // earlier offline resume still runs.
            pendingNetworkCheck = true;
        }

        // If we have a network check pending.
        if (pendingNetworkCheck)
        {
            // Get the network information.
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, hence the null test
            // below.
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            // If we have network info and it is available, then we should check for updates.
            if (info != null && info.isAvailable())
            {
                // As long as we got network info, we will no longer be checking the network.
                pendingNetworkCheck = false;
                // With a new version, an unfinished download gets a prompt to continue; otherwise
                // the message is the formatted update_version string plus the description on a new
                // line when it is non-empty, so version text "V" and description "D" give "V\nD".
                if (UpdateManager.getInstance(this).hasNewVersion())
                {

                    if (UpdateManager.getInstance(this).hasUnfinishedDownload())
                    {
                        showUpdateDialog("检测到上次的更新未下载完成，是否继续下载?");
                    }
                    else
                    {
                        String updateMessage = UpdateManager.getInstance(this).getDescription();
                        String updateVersion = String.format(getString(R.string.update_version), UpdateManager.getInstance(this).getNewVersion());

                        if (!TextUtils.isEmpty(updateMessage))
                        {
                            updateVersion += "\n";
                            updateVersion += updateMessage;
                        }

                        showUpdateDialog(updateVersion);
                    }

                }
            }

            // Otherwise, we need to tell the user to set their network
            else
            {
                // The flag stays true here, so the check is tried again on the next resume.
                Toast.makeText(this, "请设置网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
