/*
 * Lays out a drug detail list as titled rows whose text can open under the title, followed by one
 * closing row. setDrugInfo inserts a title and its text for each non-empty field, placing them
 * ahead of a fixed title added by the constructor, so titles always holds one more entry than
 * contents. getView picks the row kind by position. The last position is the survey or empty row,
 * and the one before it is the fixed row with a next arrow. Every earlier position shows one
 * title, with its text visible only for the expanded index.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;

public final class DrugInfoAdapter extends InflaterAdapter {
    /**
     * Texts matched to titles by index; the fixed last title has no entry here.
     */
    private ArrayList contents = new ArrayList();
    /**
     * Index of the row whose text is shown. It starts at 0 so the first row opens, and -1 means no
     * row is open.
     */
    private int expandedIndex = 0;
    private int headerCount = 1;
    private boolean surveyEnabled;
    /**
     * Set by callers; getView only checks whether it equals 1.
     */
    private int surveyState;
    private Survey survey;
    private ArrayList titles = new ArrayList();

    public DrugInfoAdapter(Context context) {
        super(context);
        // This title stays last, because setDrugInfo inserts every other title before it.
        this.titles.add("\u9644\u8fd1\u836f\u5e97");
    }

    public final int getSurveyState() {
        return this.surveyState;
    }

    public final void setSurveyState(int surveyState) {
        this.surveyState = surveyState;
    }

    public final void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Builds the rows from one DrugInfo and refreshes the list. For example, with only effects and
     * storage set, titles become [effects, storage, fixed] and contents become [effects, storage].
     * getCount is then 4 and expandedIndex is -1.
     */
    public final void setDrugInfo(DrugInfo drugInfo) {
        // Next insert slot. Each non-empty field is placed here and the slot then advances, so
        // fields keep the order in which they are checked below.
        int index = 0;
        if (!TextUtils.isEmpty(drugInfo.getChineseName())) {
            this.titles.add(0, "\u4e2d\u6587\u540d\u79f0");
            this.contents.add(0, drugInfo.getChineseName());
            index = 1;
        } else {
            // With no getChineseName row, no row starts open; otherwise expandedIndex stays 0 and
            // the name row opens.
            this.expandedIndex = -1;
        }
        if (!TextUtils.isEmpty(drugInfo.getEffects())) {
            this.titles.add(index, "\u529f\u6548\u4e3b\u6cbb");
            this.contents.add(index, drugInfo.getEffects());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getPharmacology())) {
            this.titles.add(index, "\u836f\u7406\u4f5c\u7528");
            this.contents.add(index, drugInfo.getPharmacology());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getInteraction())) {
            this.titles.add(index, "\u836f\u7269\u76f8\u4e92\u4f5c\u7528");
            this.contents.add(index, drugInfo.getInteraction());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getChemicals())) {
            this.titles.add(index, "\u5316\u5b66\u6210\u5206");
            this.contents.add(index, drugInfo.getChemicals());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getSideEffect())) {
            this.titles.add(index, "\u4e0d\u826f\u53cd\u5e94");
            this.contents.add(index, drugInfo.getSideEffect());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getContraindication())) {
            this.titles.add(index, "\u7981\u5fcc\u75c7");
            this.contents.add(index, drugInfo.getContraindication());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getStorage())) {
            this.titles.add(index, "\u8d2e\u85cf\u65b9\u6cd5");
            this.contents.add(index, drugInfo.getStorage());
            index++;
        }
        if (!TextUtils.isEmpty(drugInfo.getPrecautions())) {
            this.titles.add(index, "\u6ce8\u610f\u4e8b\u9879");
            // Last field checked, so index is not advanced.
            this.contents.add(index, drugInfo.getPrecautions());
        }
        // One refresh after all inserts redraws the whole list.
        notifyDataSetChanged();
    }

    public final void setSurveyEnabled(boolean enabled) {
        this.surveyEnabled = enabled;
    }

    /**
     * Returns headerCount plus one, which is 2 while headerCount keeps its initial 1.
     */
    public final int getHeaderCount() {
        return this.headerCount + 1;
    }

    /**
     * Tapping the open row closes it, and any other index becomes the only open row. Nothing is
     * refreshed here, so the caller must notify the list for the change to show.
     */
    public final void toggleExpanded(int index) {
        if (this.expandedIndex == index) {
            this.expandedIndex = -1;
        } else {
            this.expandedIndex = index;
        }
    }

    @Override
    public final int getCount() {
        // One row per title, plus the closing survey or empty row.
        return this.titles.size() + 1;
    }

    @Override
    public final Object getItem(int arg1) {
        // Rows carry no item object; getView reads titles and contents directly.
        return null;
    }

    @Override
    public final long getItemId(int arg1) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // At the last position the survey row is shown if surveys are enabled, otherwise an empty
        // placeholder.
        if (position == getCount() - 1) {
            if (this.surveyEnabled) {
                // Reuse is decided by the recycled view's own id, so only a view that already
                // holds the survey layout is kept.
                if (convertView == null || convertView.getId() != R.id.survey_area) {
                    convertView = this.inflater.inflate(R.layout.satisfaction_survey_view, parent, false);
                }
                // The fixed default title is used unless the state is 1 and a survey with a
                // non-empty url is set.
                if (this.surveyState != 1 || this.survey == null || TextUtils.isEmpty(this.survey.url)) {
                    ((TextView) convertView.findViewById(R.id.title)).setText("\u5065\u5eb7\u52a9\u624b\u7528\u6237\u6ee1\u610f\u5ea6\u8c03\u67e5");
                } else {
                    ((TextView) convertView.findViewById(R.id.title)).setText(this.survey.title);
                }
            } else if (convertView == null || convertView.getId() != R.id.empty_view) {
                // A recycled empty view is reused as is, since nothing is bound to it.
                convertView = this.inflater.inflate(R.layout.empty_view, parent, false);
            }
        } else if (position == getCount() - 2) {
            // This is the fixed title at index titles.size() - 1. It has no text, so the text view
            // is hidden and the arrow is shown. A new view is inflated on every call here.
            convertView = this.inflater.inflate(R.layout.expandable_list_view, parent, false);
            convertView.findViewById(R.id.icon_image).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.text_view)).setText((CharSequence) this.titles.get(position));
            ((TextView) convertView.findViewById(R.id.button_disease_subscribe)).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.content)).setVisibility(View.GONE);
            ((ImageView) convertView.findViewById(R.id.go_image)).setImageResource(R.drawable.next);
            ((TextView) convertView.findViewById(R.id.subscribe)).setVisibility(View.GONE);
        } else {
            // survey and empty views cannot be reused for content rows
            if (convertView != null && (convertView.getId() == R.id.survey_area || convertView.getId() == R.id.empty_view)) {
                convertView = null;
            }
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.expandable_list_view, parent, false);
            }
            convertView.findViewById(R.id.icon_image).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.text_view)).setText((CharSequence) this.titles.get(position));
            ((TextView) convertView.findViewById(R.id.button_disease_subscribe)).setVisibility(View.GONE);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            // The index matches titles, since contents and titles share positions for every row
            // before the fixed one.
            content.setText((CharSequence) this.contents.get(position));
            // For example, expandedIndex 0 shows only the first row's text, and -1 leaves every
            // row closed.
            content.setVisibility(position == this.expandedIndex ? View.VISIBLE : View.GONE);
            // Hidden explicitly because a recycled cell may be the fixed row's view, which shows
            // the arrow.
            convertView.findViewById(R.id.go_image).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.subscribe)).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final boolean isEnabled(int arg1) {
        // Every row, including the closing one, can be clicked.
        return true;
    }
}
