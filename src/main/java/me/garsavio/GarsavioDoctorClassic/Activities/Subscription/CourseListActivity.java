/*
 * Lists the user's subscribed courses and, under them, a footer grid of icons for courses not yet
 * subscribed, where subscribing starts from a dialog. onSubscribeType picks a dialog by type code.
 * The dialog calls back into subscribe through SubscribeListener, and subscribe sends a
 * ChannelSubscribeRequest for the current channel while a progress dialog is shown. showCourses
 * rebuilds the list section and the footer from the courses and unsubscribedCourses fields.
 * Leaving the screen sets needRefresh, so the next onResume reloads the data.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelBaseAdapter;
import me.garsavio.GarsavioDoctorClassic.dialogs.BirthDateDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.PaymentDialog;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.CourseListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseListActivity extends RefreshableNLoadMoreListActivity implements SubscribeListener {
    /**
     * True when the activity was started with the health-alert action; it changes what the back
     * key does.
     */
    boolean fromAlert;
    /**
     * Footer currently attached to the list, or null when none is attached; showCourses removes it
     * before it builds a new one.
     */
    LinearLayout unsubscribedFooter;
    private String birthDate;
    private ShareHelper shareHelper;
    /**
     * Courses shown as footer icons; showCourses reads its size without a null check, so it must
     * be set before that call.
     */
    List unsubscribedCourses;
    private NavigatorBar titleBar;
    private String problemId;
    private String clinicId;
    /**
     * Set on every pause so that the following resume reloads; it is still false on the first
     * resume after creation, so onResume does not reload then.
     */
    private boolean needRefresh;
    List courses;
    /**
     * Channel that subscribe acts on; the constructor sets it to null, so it has to be assigned
     * before subscribe runs, because its id is read there.
     */
    InfoChannel2 channel;

    public CourseListActivity() {
        super();
        this.shareHelper = new ShareHelper(this);
        this.fromAlert = false;
        this.channel = null;
    }

    /**
     * Builds the date JSON sent with a subscription, with the keys confinement_date, menses_date
     * and child_birth_date. On JSONException it returns the empty string, and subscribe checks for
     * that value.
     */
    private static String buildBirthDateJson(final String childBirthDate, final String mensesDate, final String confinementDate) {
        String result;
        JSONObject json;
        json = new JSONObject();
        result = "";
        try {
            json.put("confinement_date", confinementDate);
            json.put("menses_date", mensesDate);
            json.put("child_birth_date", childBirthDate);
            result = json.toString();
        } catch (JSONException e) {
            // an empty result tells the caller that building the JSON failed
        }
        return result;
    }

    /**
     * Wraps the channel in a SubscribeCallback, which handles the subscribe response for this
     * activity.
     */
    private ResponseListener createSubscribeCallback(final InfoChannel2 channel) {
        return new SubscribeCallback(this, channel);
    }

    // Shows the subscribed courses and a footer of icons for the courses not yet subscribed
    void showCourses(final boolean scrollToLast) {
        // items is replaced as a whole by courses and placed in one untitled section, so rows from
        // an earlier call never stay behind.
        this.items.clear();
        this.items.addAll(this.courses);
        this.refreshView.setState(LoadState.IDLE);
        this.adapter.clearSections();
        this.adapter.addSection("", this.items);
        List unsubscribed = this.unsubscribedCourses;
        // Removing the old footer first keeps repeated calls from stacking several footers under
        // the list.
        if (this.unsubscribedFooter != null) {
            this.refreshView.getListView().removeFooterView(this.unsubscribedFooter);
            this.unsubscribedFooter = null;
        }
        if (unsubscribed.size() != 0) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.unsubscribedFooter = (LinearLayout) inflater.inflate(R.layout.cell_courselist_unsubed, null, false);
            this.unsubscribedFooter.setFocusable(false);
            this.unsubscribedFooter.setFocusableInTouchMode(false);
            // The footer is added as non-selectable, so list item clicks do not fire for it; the
            // icons inside it take clicks themselves.
            this.refreshView.getListView().addFooterView(this.unsubscribedFooter, null, false);
            CourseItemClickListener2 iconClickListener = new CourseItemClickListener2(this);
            int[] iconIds = {R.id.course_icon0, R.id.course_icon1, R.id.course_icon2, R.id.course_icon3};
            // four icons per row
            for (int row = 0; row < (unsubscribed.size() + 3) / 4; row++) {
                View rowView = inflater.inflate(R.layout.cell_course_icons_row, null, false);
                for (int column = 0; column < 4; column++) {
                    // (n + 3) / 4 is the ceiling of n / 4. With 5 courses there are 2 rows. In row
                    // 1, column 0 is index 4 and is shown, while indices 5 to 7 are set to
                    // INVISIBLE, so the row keeps its width.
                    int index = row * 4 + column;
                    WebImageView icon = (WebImageView) rowView.findViewById(iconIds[column]);
                    icon.setImageBitmap(null);
                    icon.setClickable(true);
                    icon.setVisibility(index < unsubscribed.size() ? View.VISIBLE : View.INVISIBLE);
                    if (index < unsubscribed.size()) {
                        InfoChannel2 course = (InfoChannel2) unsubscribed.get(index);
                        icon.load(course.image, this);
                        icon.setOnClickListener(iconClickListener);
                        // The course is stored in the icon's tag, and one CourseItemClickListener2
                        // instance serves every icon.
                        icon.setTag(course);
                    }
                }
                this.unsubscribedFooter.addView(rowView);
            }
        }
        // Ends any refresh in progress and lays the list out again so the new footer is measured.
        this.refreshView.getListView().finishRefresh();
        this.refreshView.getListView().requestLayout();
        // With scrollToLast set, this selects the last row of this.adapter, which counts only the
        // section items and not the footer.
        if (scrollToLast && this.adapter.getCount() > 0) {
            this.refreshView.getListView().setSelection(this.adapter.getCount() - 1);
        }
    }

    @Override
    protected final ApiRequest buildRequest(final int page) {
        // page is ignored here and also by createCallback, so every load sends the same
        // CourseListRequest.
        return new CourseListRequest(this.createCallback(page));
    }

    /**
     * Type "i" clears birthDate and opens the birth-date dialog. Type "p" clears the problem and
     * clinic ids and opens the payment dialog. Any other type shows a toast saying the
     * subscription is not supported and asking the user to update.
     */
    public final void onSubscribeType(final String type) {
        if ("i".equals(type)) {
            this.birthDate = "";
            this.showDialog(20501);
        } else if ("p".equals(type)) {
            this.problemId = "";
            this.clinicId = "";
            this.showDialog(20502);
        } else {
            Toast.makeText(this, "暂不支持该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void subscribe(final String type, final String childBirthDate, final String mensesDate, final String confinementDate) {
        String birthDateString;
        birthDateString = "";
        // Type "d" sends an empty date string. Every other type needs the date JSON, and an empty
        // result stops the method with a subscription-failed toast before any request is sent.
        if (!type.equals("d")) {
            birthDateString = buildBirthDateJson(childBirthDate, mensesDate, confinementDate);
            if (TextUtils.isEmpty(birthDateString)) {
                Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The progress dialog is shown before the request is sent; its listener is
        // CourseListDismissListener.
        this.showDialog(12309);
        this.getRequestManager().sendRequest(new ChannelSubscribeRequest(this.channel.id, birthDateString, 1, this.createSubscribeCallback(this.channel)));
    }

    @Override
    protected final void onDataLoaded(final List courses) {
        super.onDataLoaded(courses);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.media_center_course_list;
    }

    @Override
    protected final ResponseListener createCallback(final int page) {
        // Every page gets a CourseHistoryCallback bound to this activity.
        return new CourseHistoryCallback(this);
    }

    @Override
    protected final ChannelBaseAdapter createAdapter() {
        return new ChannelAdapter(this, this.shareHelper);
    }

    @Override
    protected final AdapterView.OnItemClickListener getItemClickListener() {
        return new CourseItemClickListener(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the alert, back closes this screen and then starts the
        // health-alert tab instead of doing the default back action.
        if (this.fromAlert) {
            this.finish();
            ActivityLauncher.startHealthAlertTab(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromAlert depends only on whether the intent action equals this string.
        this.fromAlert = "me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT".equals(this.getIntent().getAction());
        this.titleBar = new NavigatorBar(this);
        this.titleBar.setTitle("贴士");
        this.titleBar.setRightButtonVisibility(View.VISIBLE);
        this.titleBar.setRightButton("新闻", new CourseCloseClickListener(this));
        // Pull-to-refresh and pull-to-load are both turned off; reloads come from onResume.
        this.refreshView.getListView().setPullRefreshEnabled(false);
        this.refreshView.getListView().setPullLoadEnabled(false);
        this.refreshView.getListView().setDividerHeight(0);
    }

    /**
     * Maps each dialog id passed to showDialog to its dialog, and unknown ids go to the
     * superclass. Android calls this only the first time an id is shown and reuses that dialog
     * afterwards, so values such as birthDate are read only when the dialog is first built.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch(id) {
            case 20501: {
                dialog = new BirthDateDialog(this, this, this.birthDate).createDialog();
                break;
            }
            case 20502: {
                dialog = new PaymentDialog(this, this, this.problemId, this.clinicId).show2();
                break;
            }
            case 12309: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.add_subscription), new CourseListDismissListener(this));
                break;
            }
            case 4117: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.delete_subscription), new CourseListExitListener(this));
                break;
            }
            case 34424: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.loading), new CourseListCancelListener(this));
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
                break;
            }
        }
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loadData, so a single resume never loads twice.
        if (this.needRefresh) {
            this.needRefresh = false;
            this.loadData(false, true);
        }
    }
}
