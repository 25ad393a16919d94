/*
 * Turns a ConditionDetail into expandable disease-detail rows, one per section title, plus one
 * trailing row. The constructor fills parallel lists of titles, contents and icons for each
 * non-empty text field. It then adds a title and an icon, with no content, for the optional
 * health-reminder row and the fixed image and search rows. getView draws each section row,
 * expanding the one at selectedIndex. It draws the trailing row as either a survey banner or an
 * empty placeholder. The subscribe listener reads diseaseId and requestQueue from this adapter to
 * send its request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.InflaterAdapter;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;

final class DiseaseSectionAdapter extends InflaterAdapter {
    /**
     * Package-visible so that SubscribeClickListener and SubscribeResultCallback can send it in
     * their requests. It is set through setDiseaseId.
     */
    int diseaseId;
    /**
     * Drawable resource ids, matched by index to titles.
     */
    private ArrayList icons = new ArrayList();
    /**
     * getView shows the survey's own title only when this value is 1.
     */
    private int section;
    /**
     * Index of the expanded row, or -1 when no row is open. Row 0 starts expanded.
     */
    private int selectedIndex = 0;
    private Survey surveyInfo;
    private boolean surveyShown;
    /**
     * Specialty names from the detail. An expanded row 0 shows the first one or two of them.
     */
    private ArrayList tags;
    private ArrayList titles = new ArrayList();
    /**
     * Body texts, added only for the text-field sections, which always come first in titles.
     */
    private ArrayList contents = new ArrayList();
    /**
     * Queue through which the subscribe listeners send their network requests.
     */
    DiseaseRequestQueue requestQueue;

    public DiseaseSectionAdapter(Context context, ConditionDetail info, DiseaseRequestQueue requests) {
        super(context);
        this.tags = info.getSpecialties();
        requestQueue = requests;
        // A text field adds a row only when it is non-empty, so row indexes depend on which fields
        // are present. For example, if a detail has only a description and a cure, the cure is row
        // 1.
        if (!TextUtils.isEmpty(info.getDescription())) {
            titles.add(info.getName());
            contents.add(info.getDescription());
            icons.add(Integer.valueOf(R.drawable.icon_disease_description_bkg));
        }
        if (!TextUtils.isEmpty(info.getSymptomDescription())) {
            titles.add("症状");
            contents.add(info.getSymptomDescription());
            icons.add(Integer.valueOf(R.drawable.icon_disease_symptom_bkg));
        }
        if (!TextUtils.isEmpty(info.getTest())) {
            titles.add("检查");
            contents.add(info.getTest());
            icons.add(Integer.valueOf(R.drawable.icon_disease_examine_bkg));
        }
        if (!TextUtils.isEmpty(info.getCure())) {
            titles.add("治疗");
            contents.add(info.getCure());
            icons.add(Integer.valueOf(R.drawable.icon_disease_treatment_bkg));
        }
        if (!TextUtils.isEmpty(info.getPrevention())) {
            titles.add("预防和预后");
            contents.add(info.getPrevention());
            icons.add(Integer.valueOf(R.drawable.icon_disease_prevent_bkg));
        }
        if (!TextUtils.isEmpty(info.getAttention())) {
            titles.add("注意事项");
            contents.add(info.getAttention());
            icons.add(Integer.valueOf(R.drawable.icon_disease_attention_bkg));
        }
        // The health-reminder row appears only when LocalDiseaseDetailActivity's static
        // hasConditionChannel is set. Showing it logs a Flurry event with the page name and the
        // disease alias.
        if (LocalDiseaseDetailActivity.hasConditionChannel) {
            Map eventParams = new HashMap();
            eventParams.put("from", "DiseaseDetailPage");
            eventParams.put("title", info.getAlias());
            com.flurry.android.FlurryAgent.logEvent("ShowRecommendedFeed", eventParams);
            titles.add("健康提醒");
            icons.add(Integer.valueOf(R.drawable.icon_disease_health_remind_bkg));
        }
        // The image and search rows are always added last, after any text and reminder rows.
        titles.add("图片");
        titles.add("搜索");
        icons.add(Integer.valueOf(R.drawable.icon_disease_image_bkg));
        icons.add(Integer.valueOf(R.drawable.icon_disease_search_bkg));
    }

    public final int getSection() {
        return this.section;
    }

    public final void setDiseaseId(int id) {
        this.diseaseId = id;
    }

    public final void setSurveyInfo(Survey survey) {
        this.surveyInfo = survey;
    }

    public final void setSurveyShown(boolean isShown) {
        this.surveyShown = isShown;
    }

    public final void setSection(int section) {
        this.section = section;
    }

    /**
     * Tapping the open row collapses it by setting -1, and tapping any other row opens that one
     * instead, so at most one row is expanded.
     */
    public final void toggleSelected(int index) {
        if (this.selectedIndex == index) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = index;
        }
    }

    @Override
    public final int getCount() {
        // One extra row after the titles holds the survey or the placeholder. For example, 4
        // titles give 5 rows, and row 4 is the extra row.
        return this.titles.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Rows have no item objects, because getView reads the lists directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int section;
        View findViewById;
        // Any position past the count gets an empty placeholder.
        if (position >= getCount()) {
            view = this.inflater.inflate(R.layout.empty_view, parent, false);
        } else if (position == getCount() - 1) { // last one
            // A recycled view is reused only if it is already the survey area. Otherwise a new
            // survey view is inflated.
            if (this.surveyShown) {
                if (view == null || view.getId() != R.id.survey_area) {
                    view = this.inflater.inflate(R.layout.satisfaction_survey_view, parent, false);
                }
                // The survey's own title is used only when section is 1 and the survey has a
                // non-empty url. Every other case shows the fixed title.
                section = this.section;
                if (section != 1 || this.surveyInfo == null || TextUtils.isEmpty(this.surveyInfo.url)) {
                    ((TextView) view.findViewById(R.id.title)).setText("晴天健康助手用户满意度调查");
                } else {
                    ((TextView) view.findViewById(R.id.title)).setText(this.surveyInfo.title);
                }
            } else if (view == null || view.getId() != R.id.empty_view) {
                view = this.inflater.inflate(R.layout.empty_view, parent, false);
            }
        } else {
            // A recycled survey or empty view cannot be used as a section row, so it is dropped
            // and a fresh row is inflated.
            findViewById = (view == null || !(view.getId() == R.id.survey_area || view.getId() == R.id.empty_view)) ? view : null;
            if (findViewById == null) {
                findViewById = this.inflater.inflate(R.layout.expandable_list_view, parent, false);
            }
            ((TextView) findViewById.findViewById(R.id.text_view)).setText((CharSequence) this.titles.get(position));
            TextView followText = (TextView) findViewById.findViewById(R.id.button_disease_subscribe);
            // The department label is hidden by default and
            // shown only on an expanded row 0 that has tags.
            followText.setVisibility(View.GONE);
            TextView department = (TextView) findViewById.findViewById(R.id.department_view);
            department.setVisibility(View.GONE);
            // Only the row at selectedIndex shows its content. The subscribe label stays hidden
            // whether the row is open or closed.
            if (this.selectedIndex == position) {
                TextView contentText = (TextView) findViewById.findViewById(R.id.content);
                contentText.setText((CharSequence) this.contents.get(position));
                contentText.setVisibility(View.VISIBLE);
                ((TextView) findViewById.findViewById(R.id.subscribe)).setVisibility(View.GONE);
                if (position == 0) {
                    // At most two specialty tags are joined with a space. For example, tags A, B
                    // and C show as "A B".
                    if (this.tags.size() > 0) {
                        StringBuffer buf = new StringBuffer();
                        buf.append((String) this.tags.get(0));
                        if (this.tags.size() > 1) {
                            buf.append(" ");
                            buf.append((String) this.tags.get(1));
                        }
                        department.setVisibility(View.VISIBLE);
                        department.setText(buf.toString());
                    }
                    followText.setVisibility(View.GONE);
                    // The follow label gets a SubscribeClickListener, which sends a subscription
                    // request for this adapter's diseaseId.
                    followText.setOnClickListener(new SubscribeClickListener(this));
                }
            } else {
                ((TextView) findViewById.findViewById(R.id.content)).setVisibility(View.GONE);
                ((TextView) findViewById.findViewById(R.id.subscribe)).setVisibility(View.GONE);
            }
            ((ImageView) findViewById.findViewById(R.id.icon_image)).setImageResource(((Integer) this.icons.get(position)).intValue());
            view = findViewById;
        }
        return view;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row, including the trailing one, accepts clicks.
        return true;
    }
}
