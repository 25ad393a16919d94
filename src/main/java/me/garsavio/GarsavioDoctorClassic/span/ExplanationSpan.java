package me.garsavio.GarsavioDoctorClassic.span;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugDetailRequest;

public final class ExplanationSpan extends ClickableSpan {

    /**
     * Parts of the last clicked URL, overwritten on every click: category selects the branch,
     * target is the id sent with requests and label is the decoded display name.
     */
    private String target;
    private String label;
    private String category;
    /**
     * Package-visible so OpenLinkListener can open it.
     */
    String url;

    /**
     * Set by CancelLoadingListener and reset on every click; the response callbacks check it
     * before showing the popup.
     */
    boolean cancelled;
    CYDoctorNetworkActivity activity;
    TextView titleView;
    TextView aliasView;
    TextView subTitleView;
    TextView contentView;
    WebImageView imageView;
    /**
     * Looked up in the activity rather than the popup; it is made visible while a detail request
     * runs and hidden when loading or the popup is cancelled.
     */
    LinearLayout contentLayout;
    LinearLayout arrowLayout;
    private LinearLayout backgroundLayout;
    Dialog loadingDialog;
    Dialog popupDialog;
    /**
     * One listener per request kind, created once and reused for every click.
     */
    private ResponseListener diseaseListener;
    private ResponseListener diseaseDetailListener;
    private ResponseListener checkupListener;
    private ResponseListener drugListener;

    public ExplanationSpan(CYDoctorNetworkActivity activity, String url) {
        super();
        this.cancelled = false;
        this.diseaseListener = new DiseaseCallback(this);
        this.diseaseDetailListener = new DiseaseInfoCallback(this);
        this.checkupListener = new CheckupResponseHandler(this);
        this.drugListener = new DrugResponseHandler(this);

        this.url = url;
        this.activity = activity;
        // The lookup happens once, in the activity's current view tree, so the activity's layout
        // must already be set when the span is created.
        contentLayout = (LinearLayout) activity.findViewById(R.id.ask_doc_problem_content_pup_top_view_bkg);
        popupDialog = new Dialog(activity, R.style.PupTopScreenDialog);
        popupDialog.setContentView(R.layout.ask_doc_problem_content_pup_top);
        Window dialogWindow = popupDialog.getWindow();
        // The popup spans the full width, wraps its content height, is pinned to the top of the
        // screen and uses a custom animation.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowTopAnim);
        titleView = (TextView) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_title_textView);
        aliasView = (TextView) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_alias_textView);
        subTitleView = (TextView) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_subTitle_textView);
        imageView = (WebImageView) popupDialog.findViewById(R.id.image);
        contentView = (TextView) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_content_textView);
        arrowLayout = (LinearLayout) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_arrow_layout);
        backgroundLayout = (LinearLayout) popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_bkg_layout);
        // The close icon, background tap and arrow listeners all call cancel, so this listener
        // resets the alias, subtitle and content layout whichever way the popup closes.
        popupDialog.setOnCancelListener(new HidePopupOnCancelListener(this));
        popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_close_imageView)
                .setOnClickListener(new ClosePopupListener(this));
        backgroundLayout.setOnClickListener(new BackgroundClickListener(this));
    }

    @Override
    public final void onClick(View widget) {
        // Any URL starting with http, which includes https, goes to the browser confirmation
        // dialog; its negative button only closes the dialog.
        if (url.startsWith("http") || url.startsWith("https")) {
            new AlertDialog.Builder(activity).setMessage("您要使用浏览器访问该链接吗？")
                    .setPositiveButton(R.string.ok, new OpenLinkListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
            return;
        }
        String tag = this.url.substring(this.url.indexOf("//") + 2);
        String[] parts = tag.split("/");
        this.category = parts[0];
        this.target = parts[1];
        this.label = URLDecoder.decode(parts[2]);
        // Reset before each request so that a cancel from an earlier click does not suppress this
        // click's response.
        this.cancelled = false;
        // The loading dialog is shown for every category; branches that send no request close it
        // again immediately.
        this.loadingDialog = DialogFactory.createProgressDialog(activity,
                activity.getString(R.string.loading),
                new CancelLoadingListener(this));
        this.loadingDialog.show();
        // Categories 0, 2, 3 and 7 log an analytics event, show the content layout and send a
        // request whose callback fills the popup. Categories 1 and 8, and any unknown category,
        // show a toast. Categories 10 and 11 open other screens.
        if (this.category.equals("0")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "diseaseDetail");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            contentLayout.setVisibility(View.VISIBLE);
            this.activity.getScheduler().sendRequest(new DiseaseDetailRequest(this.target, this.diseaseListener));
        } else if (this.category.equals("1")) {
            this.loadingDialog.cancel();
            Toast toast = Toast.makeText(this.activity,
                    "暂时无法提供该症状的详细信息", Toast.LENGTH_SHORT);
            toast.show();
        } else if (this.category.equals("2")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "drugDetail");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            contentLayout.setVisibility(View.VISIBLE);
            this.activity.getScheduler().sendRequest(new DrugDetailRequest(this.target, this.drugListener));
        } else if (this.category.equals("3")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "checkup");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            contentLayout.setVisibility(View.VISIBLE);
            this.activity.getScheduler().sendRequest(new CheckupRequest(this.target, this.checkupListener));
        } else if (this.category.equals("7")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "diseaseDetail");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            contentLayout.setVisibility(View.VISIBLE);
            // This category needs a numeric target; Integer.parseInt throws NumberFormatException
            // otherwise, after the loading dialog is already showing.
            this.activity.getScheduler().sendRequest(new ConditionDetailRequest(Integer.parseInt(this.target), this.diseaseDetailListener));
        } else if (category.equals("8")) {
            this.loadingDialog.cancel();
            Toast toast = Toast.makeText(this.activity,
                    "暂时无法提供该症状的详细信息", Toast.LENGTH_SHORT);
            toast.show();
        } else if (category.equals("10")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "department");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            this.loadingDialog.cancel();
            Context context = this.activity;
            // Opens the nearby-places screen with poiType 1 and the label as the department name.
            Intent intent = new Intent(context, NearbyPoiActivity.class);
            intent.putExtra("poiType", 1);
            intent.putExtra("department", this.label);
            context.startActivity(intent);
        } else if (category.equals("11")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "hospital");
            params.put("name", this.label);

            com.flurry.android.FlurryAgent.logEvent("ClickExplanation", params);
            this.loadingDialog.cancel();
            // Opens a place detail screen with the label as its name and the target as its id; the
            // empty strings and zero coordinates fill the remaining parameters.
            ActivityLauncher.startPoiDetail(this.activity, this.label, "", this.target, "", 0.0, 0.0);
        } else {
            this.loadingDialog.cancel();
            Toast toast = Toast.makeText(this.activity,
                    "暂时无法提供该词条的详细信息", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
