/*
 * Shows one subscription page as nine tiles spread over two screen-wide pages in a horizontal
 * scroll view, with subscribe buttons while the user is not yet subscribed. The page data comes
 * either from intent extras, including a JSON array in "detail", or from a HealthPageRequest for
 * infomationId. showDetail fills the tiles and dismisses the loading dialog that loadDetail
 * showed. The static helpers let listener classes subscribe and fling between the two pages,
 * keeping currentPage and the page icon in step.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthInfoItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthPage;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthPageRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscription detail
 */
public class HealthAlertSubscriptionDetailActivity extends CYDoctorNetworkActivity {
	/**
	 * Dialog id shown by loadDetail and dismissed by showDetail or by a parse failure.
	 */
	static final int DIALOG_LOADING = 1010;
	
	private LinearLayout titleLayout;
	LinearLayout subscribeLayout1, subscribeLayout2;
	RelativeLayout refreshLayout;
	
	private TextView subscribeText1, subscribeText2;
	ImageView pageIcon;
	/**
	 * Side of each square tile, set once in onCreate.
	 */
	private int itemWidth;
	/**
	 * The nine tile layouts in onCreate order; index i selects titles[i] or infoList entry i in
	 * showDetail.
	 */
	private ArrayList layouts = new ArrayList();
	/**
	 * Stays null until loaded; onResume calls loadDetail only while it is null.
	 */
	HealthPage detail = null;
	
	// If the detail was passed in by the previous activity, it is shown directly; otherwise it is requested
	int infomationId;
	
	/**
	 * Hides the retry panel and the scroll view and shows the loading dialog before either source
	 * is used.
	 */
	final void loadDetail() {		
		refreshLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		
		showDialog(DIALOG_LOADING);
				
		Intent intent = getIntent();
		// The "detail" extra chooses local parsing; the other fields come from their own extras,
		// and "subscribed" defaults to false.
		if (intent.hasExtra("detail"))
		{
			// Assigned before parsing, so it is already non-null when a parse fails.
			detail = new HealthPage();
			detail.name = intent.getStringExtra("name");
			detail.desc = intent.getStringExtra("desc");
			detail.mainColor = intent.getStringExtra("main_color");
			detail.subscribeColor = intent.getStringExtra("subscribe_color");
			detail.subscribed = intent.getBooleanExtra("subscribed", false);
			detail.titles = intent.getStringArrayExtra("titles");
			
			try {
				// A JSON error stops parsing and shows the retry layout instead of the partial
				// list.
				JSONArray info = new JSONArray(intent.getStringExtra("detail"));
				for (int i = 0; i < info.length(); i++)
				{
					// Every object needs all nine keys; a missing one throws JSONException.
					JSONObject pageData = info.getJSONObject(i);
					HealthInfoItem item = new HealthInfoItem();
					item.id = pageData.getInt("id");
					item.imageUrl = pageData.getString("imageUrl");
					item.digest = pageData.getString("digest");
					item.miniImageUrl = pageData.getString("mini_imageUrl");
					item.title = pageData.getString("title");
					item.isFavor = pageData.getBoolean("isFavor");
					item.favorNum = pageData.getInt("favorNum");
					item.isOppose = pageData.getBoolean("isOppose");
					item.opposeNum = pageData.getInt("opposeNum");
					
					detail.infoList.add(item);
				}
				showDetail();
			} catch (JSONException e) {
				e.printStackTrace();
				dismissDialog(DIALOG_LOADING);
				refreshLayout.setVisibility(View.VISIBLE);
			}
         
		}
		else
			getScheduler().sendOperation(new HealthPageRequest(infomationId, new SubscriptionDetailLoadCallback(this)));
	}

	/**
	 * Shows the toast built in onCreate, then sends a subscribe request for infomationId with
	 * value 1.
	 */
	static void subscribe(HealthAlertSubscriptionDetailActivity activity)
	{
		activity.toast.setText("订阅中...");
		activity.toast.show();
		activity.getScheduler().sendOperation(new HealthSubscribeRequest(activity.infomationId, 1, new SubscribeResultCallback(activity)));
	}

	/**
	 * Velocity is five screen widths, e.g. 720 px gives fling(3600) to the right.
	 */
	static void scrollToSecondPage(HealthAlertSubscriptionDetailActivity activity)
	{
		activity.currentPage = 2;
		activity.scrollView.fling((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 5.0));
		activity.pageIcon.setImageResource(R.drawable.health_icon_page2);
	}

	static void scrollToFirstPage(HealthAlertSubscriptionDetailActivity activity)
	{
		activity.currentPage = 1;
		// Negative velocity flings left, back to the first page.
		activity.scrollView.fling(-(int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 5.0));
		activity.pageIcon.setImageResource(R.drawable.health_icon_page1);
	}
	
	/**
	 * Needs detail set, with colors that Color.parseColor accepts. Tiles 0 to 3 take their text
	 * from titles, higher tiles from infoList; every tile except 8 loads infoList entry i's mini
	 * image, so titles needs four entries and infoList nine.
	 */
	public final void showDetail()
	{
		((TextView) findViewById(R.id.subscribe_text_desc)).setText(detail.desc);
		titleLayout.setBackgroundColor(Color.parseColor(detail.mainColor));
		((TextView) findViewById(R.id.subscribe_text_title)).setText(detail.name);
		
		subscribeText1.setText("订阅" + detail.name);
		subscribeText2.setText("订阅" + detail.name);
				
		for (int i = 0; i < layouts.size(); i++)
		{
			RelativeLayout layout = (RelativeLayout) layouts.get(i);
			TextView text = (TextView) layout.findViewById(R.id.subscribe_detail_text);
			WebImageView image = (WebImageView) layout.findViewById(R.id.subscribe_image);
			subscribeLayout1.setBackgroundColor(Color.parseColor(detail.subscribeColor));
			subscribeLayout2.setBackgroundColor(Color.parseColor(detail.subscribeColor));
			if (i <= 3)
			{
				text.setText(detail.titles[i]);
			}
			else
			{
				text.setText(((HealthInfoItem) detail.infoList.get(i)).title);
			}
			
			// Tile 8 keeps its layout size and gets the main color instead of an image.
			if (i != 8)
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
				// Tiles become squares of itemWidth.
				params.width = params.height = itemWidth;
				layout.setLayoutParams(params);
				text.setBackgroundColor(Color.argb(100, 15, 15, 15));
								
				// Clears the view before the new URL is set, so an earlier image does not linger.
				image.reset();
				image.setImageBitmap(null);
				image.setUrl(((HealthInfoItem) detail.infoList.get(i)).miniImageUrl);        
		        ImageLoader.getInstance(this).display(image);
			}
			else
			{
				layout.setBackgroundColor(Color.parseColor(detail.mainColor));
			}
			// Each listener gets its tile index.
			layout.setOnClickListener(new SubscriptionItemClickListener(this, i));
		}
		
		// A subscribed page hides both subscribe buttons.
		if (detail.subscribed)
		{
			subscribeLayout1.setVisibility(View.GONE);
			subscribeLayout2.setVisibility(View.GONE);
		}
		else
		{
			subscribeLayout1.setVisibility(View.VISIBLE);
			subscribeLayout2.setVisibility(View.VISIBLE);
		}
		
		refreshLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);	
		scrollView.invalidate();
		
		// Ends the dialog shown by loadDetail.
		dismissDialog(DIALOG_LOADING);
	}
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_alert_subscription_detail_view2);
        
        // A missing id defaults to 0.
        infomationId = getIntent().getIntExtra("infomation_id", 0);
        
        // Order matters: layout n lands at index n-1 in showDetail.
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout1));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout2));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout3));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout4));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout5));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout6));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout7));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout8));
        layouts.add((RelativeLayout) findViewById(R.id.subscribe_detail_layout9));
        
        scrollView = (HorizontalScrollView) findViewById(R.id.health_detail_scroll);
        titleLayout = (LinearLayout) findViewById(R.id.subscribe_layout_title);
        refreshLayout = (RelativeLayout) findViewById(R.id.health_refresh_layout);
		
		pageIcon = (ImageView) findViewById(R.id.health_page_icon);
		subscribeLayout1 = (LinearLayout) findViewById(R.id.subscribe_layout_this1);
		subscribeLayout2 = (LinearLayout) findViewById(R.id.subscribe_layout_this2);
		subscribeText1 = (TextView) findViewById(R.id.subscribe_text_this1);
		subscribeText2 = (TextView) findViewById(R.id.subscribe_text_this2);	
		
		// Both buttons use the same listener mode, byte 0.
		subscribeLayout1.setOnClickListener(new SubscriptionDetailButtonListener(this, (byte) 0));
		subscribeLayout2.setOnClickListener(new SubscriptionDetailButtonListener(this, (byte) 0));
		
		LinearLayout page1 = (LinearLayout) findViewById(R.id.health_detail_page1);
		LinearLayout page2 = (LinearLayout) findViewById(R.id.health_detail_page2);
		
		// Each page is one screen wide, so the scroll view spans two screens.
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) page1.getLayoutParams();
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		page1.setLayoutParams(params);
		android.widget.LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams) page2.getLayoutParams();
		params2.width = getWindowManager().getDefaultDisplay().getWidth();
		page2.setLayoutParams(params2);

		refreshLayout.setOnClickListener(new SubscriptionDetailRetryListener(this));
		
		// The touch listener gets this activity, so it can reach the paging fields below.
		scrollView.setOnTouchListener(new SubscriptionDetailTouchListener(this));		        
		
        // Created empty and reused by subscribe, which only changes its text.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Two tiles per row after 40 dp of margins; the int cast is applied before halving, so 720
        // px at density 2 gives (int)640.0 / 2 = 320.
        itemWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() - 40.0 * dm.density) / 2;
    }
    private final double pageFlingScale = 5;
	private final int maxCount = 100;
	private final double threshold = 10;
	private final int pageCount = 5;
	HorizontalScrollView scrollView;
	int scrollState = 0;
	/**
	 * Set to 1 or 2 by the scroll helpers.
	 */
	int currentPage = 1;
	double touchDownX;
	
	Toast toast;
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case DIALOG_LOADING:
			{
				// Cancelling the progress dialog calls SubscriptionDetailCancelListener with this
				// activity.
				dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading),
						new SubscriptionDetailCancelListener(this));
				break;
			}
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
    
	@Override
    public void onResume() {
        super.onResume();
        // A retry after a failed parse comes from the refresh panel's listener, since detail is
        // already non-null by then.
        if (detail == null)
        	loadDetail();
    }
}
