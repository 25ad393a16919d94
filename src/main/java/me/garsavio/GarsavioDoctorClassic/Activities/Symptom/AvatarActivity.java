/*
 * Shows a tappable body figure for symptom lookup. The figure in backLayer is one of four images
 * chosen by gender and side, both read from the symptom_pref preferences in onResume and written
 * by saveGenderAndSide. A tap is scaled into a 406 by 740 space, halved into a byte map loaded
 * lazily from a raw resource for the current figure, and the byte found picks a highlight drawable
 * for frontLayer and a body-part list. openBodyPart then opens either a body-part chooser or a
 * symptom list with that list and the gender.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

public class AvatarActivity extends CYDoctorActivity {

	/**
	 * backLayer shows the figure and takes touches; frontLayer is an overlay for the selected
	 * region's highlight.
	 */
	ImageView backLayer, frontLayer;

	SharedPreferences prefs;

	/**
	 * True while the front of the figure is shown; loaded from preferences with a default of true.
	 */
	boolean front;

	/**
	 * True for the male figure; onResume sets it from the stored gender.
	 */
	boolean male;

	/**
	 * Cached size of backLayer used to scale touches; a height of 0 means it has not been read
	 * yet.
	 */
	int viewWidth = 0, viewHeight = 0;

	/**
	 * Hit maps for the four figures, each null until its first hit test and then kept for the life
	 * of the activity.
	 */
	private byte[] femaleBackMap = null;

	private byte[] femaleFrontMap = null;

	private byte[] maleBackMap = null;

	private byte[] maleFrontMap = null;

	/**
	 * Each map byte covers a 2 by 2 block of the 406 by 740 touch space.
	 */
	final int mapScale = 2;

	/**
	 * The map is laid out as 203 runs of 370 bytes, one run per halved x value, giving 75110
	 * bytes; a byte's index is halved x times 370 plus halved y.
	 */
	final int mapWidth = 370, mapRows = 203;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.avatar_view);
		this.titleBar.setTitle("自查");

		((TextView) findViewById(R.id.search_edit)).setHint("搜索症状");
		findViewById(R.id.search_layout).setVisibility(android.view.View.VISIBLE);
		findViewById(R.id.search_layout).setOnClickListener(new AvatarSearchLayoutClickListener(this));


		// Private store shared by onResume and saveGenderAndSide for the gender and front keys.
		this.prefs = getSharedPreferences("symptom_pref", Context.MODE_PRIVATE);
		this.titleBar.setRightSearchButton(new AvatarSearchClickListener(this));

		this.frontLayer = (ImageView) findViewById(R.id.layer1);
		this.backLayer = (ImageView) findViewById(R.id.layer2);

		findViewById(R.id.btn_all_symptoms).setOnClickListener(new AvatarRefreshClickListener(this));
		findViewById(R.id.back_front).setOnClickListener(new AvatarFlipClickListener(this));
		findViewById(R.id.gender).setOnClickListener(new AvatarToggleClickListener(this));

		// Touch and click listeners both sit on backLayer, the view whose size hitTest reads.
		this.backLayer.setOnTouchListener(new AvatarTouchListener(this));
		this.backLayer.setOnClickListener(new AvatarPointClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Gender is stored as 1 or 2; any value other than MALE_GENDER gives the female figure,
		// and the default makes a first run male.
		if (this.prefs.getInt("gender", MALE_GENDER) != MALE_GENDER) {
			this.male = false;
		} else {
			this.male = true;
		}

		this.front = this.prefs.getBoolean("front", true);

		// Redrawing here also clears a highlight left on frontLayer by the tap that opened another
		// screen.
		refreshLayers();
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	/* 打开当前性别的全部症状列表 */
	static void showAllSymptoms(AvatarActivity activity) {
		// Passes -1 in place of a body-part id, and 1 for male or 2 for female.
		ActivityLauncher.startSymptomList(activity, -1, activity.male ? 1 : 2);
	}

	/* 将触摸坐标换算到映射图坐标并检测命中部位 */
	static boolean hitTest(AvatarActivity activity, int x, int y) {
		// The view size is read once, on the first call, and reused after that.
		if (activity.viewHeight == 0) {
			activity.backLayer.measure(0, 0);
			activity.viewHeight = activity.backLayer.getHeight();
			activity.viewWidth = activity.backLayer.getWidth();
		}
		// Touch coordinates are scaled into a 406 by 740 space whatever the view size. Example: on
		// an 812 by 1480 view, a touch at (406, 740) gives mapX 203 and mapY 370.
		int mapY = (int) ((double) y / activity.viewHeight * 740.0);
		int mapX = (int) ((double) x / activity.viewWidth * 406.0);
		// Picks the one of four hit tests that matches the figure on screen; its result is
		// returned to the caller.
		return activity.male ? activity.front ? activity.hitTestMaleFront(mapX, mapY) : activity.hitTestMaleBack(mapX, mapY)
				: activity.front ? activity.hitTestFemaleFront(mapX, mapY) : activity.hitTestFemaleBack(mapX, mapY);
	}

	/* 保存性别和正反面 */
	static void saveGenderAndSide(AvatarActivity activity) {
		// Writes 1 for male and 2 for female, the same coding onResume reads; each edit is
		// committed at once.
		activity.prefs.edit().putInt("gender", activity.male ? 1 : 2).commit();
		activity.prefs.edit().putBoolean("front", activity.front).commit();
	}

	/**
	 * Looks up the halved coordinates in the male back map and, when the byte has a case, shows
	 * that region's highlight and opens its body parts. Returns true only for a hit.
	 */
	final boolean hitTestMaleBack(int x, int y) {
		// The map is read from the raw resource on the first call only; an IOException ends this
		// call with no hit.
		if (this.maleBackMap == null) {
			Resources res = getResources();
			InputStream is = res.openRawResource(R.raw.avt_male_back_map);
			// 75110 bytes, one per map cell, filled by a single read.
			this.maleBackMap = new byte[this.mapRows * this.mapWidth];
			try {
				is.read(this.maleBackMap, 0, this.maleBackMap.length);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		int w, h;
		w = x / this.mapScale;
		h = y / this.mapScale;

		boolean updated = true;
		// Continuing the example, mapX 203 and mapY 370 give w 101 and h 185, so index is 101
		// times 370 plus 185, which is 37555.
		int index = w * mapWidth + h;
		// Indexes outside the array count as no hit instead of throwing.
		if (index >= 0 && index < this.maleBackMap.length) {

			// Any byte value without a case is not a hit and leaves frontLayer unchanged.
			switch (this.maleBackMap[index]) {
			case -21:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_head));
				// A comma list goes to the body-part chooser; every other case here passes a
				// single id straight to the symptom list. Gender 1 is passed for the male figures.
				openBodyPart("0,1,3,4,5,22,19", 1);
				break;

			case -22:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_neck));
				openBodyPart("2,6", 1);
				break;
			case -23:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_back));
				openBodyPart("8", 1);
				break;
			case -24:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_shoulders));
				openBodyPart("10", 1);
				break;
			case -25:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_arms));
				openBodyPart("11", 1);
				break;
			case -26:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_hands));
				openBodyPart("12", 1);
				break;
			case -27:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_lower_back));
				openBodyPart("9", 1);
				break;
			case -28:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_hips));
				openBodyPart("15", 1);
				break;
			case -29:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_buttocks));
				openBodyPart("16", 1);
				break;
			case -30:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_legs));
				openBodyPart("17", 1);
				break;
			case -31:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_feet));
				openBodyPart("18", 1);
				break;
			default:
				updated = false;
			}
		} else {
			updated = false;
		}
		// hitTest returns this value unchanged.
		return updated;
	}

	/**
	 * Same lookup as hitTestMaleBack, over the male front map with its own byte values and
	 * regions.
	 */
	private boolean hitTestMaleFront(int x, int y) {
		if (this.maleFrontMap == null) {
			Resources res = getResources();
			InputStream is = res.openRawResource(R.raw.avt_male_map);
			this.maleFrontMap = new byte[this.mapRows * this.mapWidth];
			try {
				is.read(this.maleFrontMap, 0, this.maleFrontMap.length);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		int w, h;
		w = x / this.mapScale;
		h = y / this.mapScale;

		boolean updated = true;
		int index = w * mapWidth + h;
		if (index >= 0 && index < this.maleFrontMap.length) {

			switch (this.maleFrontMap[index]) {
			case -1:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_head));
				openBodyPart("0,1,3,4,5,22,19", 1);
				break;

			case -2:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_neck));
				openBodyPart("2,6", 1);
				break;

			case -3:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_chest));
				openBodyPart("7", 1);
				break;
			case -4:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_shoulders));
				openBodyPart("10", 1);
				break;
			case -5:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_arms));
				openBodyPart("11", 1);
				break;
			case -6:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_hands));
				openBodyPart("12", 1);
				break;
			case -7:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_abdomen));
				openBodyPart("13", 1);
				break;
			case -8:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_hips));
				openBodyPart("15", 1);
				break;
			case -9:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_pelvis));
				openBodyPart("14", 1);
				break;
			case -10:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_legs));
				openBodyPart("17", 1);
				break;
			case -11:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_feet));
				openBodyPart("18", 1);
				break;
			default:
				updated = false;
			}
		} else {
			updated = false;
		}

		return updated;
	}

	/**
	 * Same lookup over the female back map; its cases pass gender 2.
	 */
	final boolean hitTestFemaleBack(int x, int y) {
		if (this.femaleBackMap == null) {
			Resources res = getResources();
			InputStream is = res.openRawResource(R.raw.avt_f_back_map);
			this.femaleBackMap = new byte[this.mapRows * this.mapWidth];
			try {
				is.read(this.femaleBackMap, 0, this.femaleBackMap.length);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		int w, h;
		w = x / this.mapScale;
		h = y / this.mapScale;

		boolean updated = true;
		int index = w * mapWidth + h;
		if (index >= 0 && index < this.femaleBackMap.length) {

			switch (this.femaleBackMap[index]) {
			case -59:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_head));
				openBodyPart("0,1,3,4,5,22,19", 2);
				break;

			case -60:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_neck));
				openBodyPart("2,6", 2);
				break;
			case -61:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_back));
				openBodyPart("8", 2);
				break;
			case -62:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_shoulders));
				openBodyPart("10", 2);
				break;
			case -63:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_arms));
				openBodyPart("11", 2);
				break;
			case -64:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_hands));
				openBodyPart("12", 2);
				break;
			case -65:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_lower_back));
				openBodyPart("9", 2);
				break;
			case -66:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_hips));
				openBodyPart("15", 2);
				break;
			case -67:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_buttocks));
				openBodyPart("16", 2);
				break;
			case -68:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_legs));
				openBodyPart("17", 2);
				break;
			case -69:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_feet));
				openBodyPart("18", 2);
				break;
			default:
				updated = false;
			}
		} else {
			updated = false;
		}
		return updated;
	}

	/**
	 * Same lookup over the female front map, also passing gender 2 to openBodyPart.
	 */
	final boolean hitTestFemaleFront(int x, int y) {
		if (this.femaleFrontMap == null) {
			Resources res = getResources();
			InputStream is = res.openRawResource(R.raw.avt_f_map);
			this.femaleFrontMap = new byte[this.mapRows * this.mapWidth];
			try {
				is.read(this.femaleFrontMap, 0, this.femaleFrontMap.length);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		int w, h;
		w = x / this.mapScale;
		h = y / this.mapScale;

		boolean updated = true;

		int index = w * mapWidth + h;
		if (index >= 0 && index < this.femaleFrontMap.length) {

			switch (this.femaleFrontMap[index]) {
			case -39:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_head));
				openBodyPart("0,1,3,4,5,22,19", 2);
				break;

			case -40:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_neck));
				openBodyPart("2,6", 2);
				break;

			case -41:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_chest));
				openBodyPart("7", 2);
				break;
			case -42:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_shoulders));
				openBodyPart("10", 2);
				break;
			case -43:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_arms));
				openBodyPart("11", 2);
				break;
			case -44:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_hands));
				openBodyPart("12", 2);
				break;
			case -45:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_abdomen));
				openBodyPart("13", 2);
				break;
			case -46:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_hips));
				openBodyPart("15", 2);
				break;
			case -47:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_pelvis));
				openBodyPart("14", 2);
				break;
			case -48:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_legs));
				openBodyPart("17", 2);
				break;
			case -49:
				this.frontLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_feet));
				openBodyPart("18", 2);
				break;
			default:
				updated = false;
			}
		} else {
			updated = false;
		}
		// True only when one of the cases above matched.
		return updated;
	}

	int lastSelectedIndex = 0, lastSelectedOffset = 0x00;

	/**
	 * Value that saveGenderAndSide writes for male and that onResume compares against.
	 */
	final int MALE_GENDER = 1;

	/**
	 * A bodyPart string with a comma, such as "0,1,3,4,5,22,19", opens BodyPartsActivity with the
	 * string and gender as extras; one without, such as "8", is parsed to the int 8 for the
	 * symptom list.
	 */
	private void openBodyPart(String bodyPart, int gender) {
		if (bodyPart.indexOf(",") >= 0) {
			Intent intent = new Intent(this, BodyPartsActivity.class);
			intent.putExtra("bodyPart", bodyPart);
			intent.putExtra("gender", gender);
			startActivity(intent);
		} else {
			ActivityLauncher.startSymptomList(this, Integer.parseInt(bodyPart), gender);
		}
	}

	/* 刷新层 */
	final void refreshLayers() {
		// Clears the previous highlight, then shows the figure for the current gender and side.
		this.frontLayer.setImageDrawable(null);
		if (this.male) {
			if (this.front) {
				this.backLayer.setImageResource(R.drawable.avt_male);
			} else {
				this.backLayer.setImageResource(R.drawable.avt_male_back);
			}
		} else {
			if (this.front) {
				this.backLayer.setImageResource(R.drawable.avt_female);
			} else {
				this.backLayer.setImageResource(R.drawable.avt_female_back);
			}
		}
	}

}
