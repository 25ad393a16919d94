/*
 * Shows an exam's details as an accordion-style list. setDiseaseInfo turns each non-empty text
 * field of an ExamInfo into matching title, content and icon entries, and getView draws one row
 * per entry plus a final footer row. At most one entry is open at a time, tracked by
 * expandedPosition and switched by toggleExpanded. The footer is a satisfaction-survey header when
 * the survey is enabled and an empty view when it is not; its title comes from the Survey only
 * when surveyType is 1 and the survey has a URL.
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
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;

public final class DiseaseDetailAdapter extends InflaterAdapter {

    /**
     * titles, contents and icons are kept in step: index i in each describes the same entry.
     */
    private ArrayList titles;

    private ArrayList contents;

    private ArrayList icons;

    /**
     * Index of the open entry, or -1 when none is open; it starts at 0 so the first entry opens by
     * default.
     */
    private int expandedPosition;

    private Survey surveyInfo;

    private boolean surveyEnabled;

    private int surveyType;

    public DiseaseDetailAdapter(Context context) {
        super(context);

        titles = new ArrayList();
        contents = new ArrayList();
        icons = new ArrayList();

        expandedPosition = 0;
    }

    public final int getSurveyType() {
        return surveyType;
    }

    public final void setSurveyType(int t) {
        surveyType = t;
    }

    public final void setSurveyInfo(Survey info) {
        surveyInfo = info;
    }

    public final void setDiseaseInfo(ExamInfo disease) {
        // offset counts the entries added in this call and is where the next one goes. The lists
        // are not cleared, so a second call inserts its entries in front of the earlier ones.
        int offset = 0;
        if (!TextUtils.isEmpty(disease.getIntroduction())) {
            titles.add(offset, "介绍");
            contents.add(offset, disease.getIntroduction());
            icons.add(offset, R.drawable.icon_disease_description_bkg);
            offset++;
        } else {
            // With no introduction, no entry opens by default; the entry that moves into slot 0
            // stays closed.
            expandedPosition = -1;
        }

        if (!TextUtils.isEmpty(disease.getNormalValue())) {
            titles.add(offset, "正常值");
            contents.add(offset, disease.getNormalValue());
            icons.add(offset, R.drawable.icon_disease_symptom_bkg);
            offset++;
        }

        if (!TextUtils.isEmpty(disease.getClinicGuide())) {
            titles.add(offset, "临床意义");
            contents.add(offset, disease.getClinicGuide());
            icons.add(offset, R.drawable.icon_disease_examine_bkg);
            offset++;
        }

        if (!TextUtils.isEmpty(disease.getNotice())) {
            titles.add(offset, "注意事项");
            contents.add(offset, disease.getNotice());
            icons.add(offset, R.drawable.icon_disease_attention_bkg);
            offset++;
        }

        // offset is not advanced after the last field because nothing is inserted after it.
        if (!TextUtils.isEmpty(disease.getProcess())) {
            titles.add(offset, "检查过程");
            contents.add(offset, disease.getProcess());
            icons.add(offset, R.drawable.icon_disease_categorize_bkg);
        }

        notifyDataSetChanged();
    }

    public final void setSurveyEnabled(boolean enabled) {
        surveyEnabled = enabled;
    }

    /**
     * Selecting the open entry closes it, and selecting another one opens it. For example, with 2
     * open, toggleExpanded(2) gives -1 and then toggleExpanded(0) gives 0. It does not notify
     * observers, so the caller must call notifyDataSetChanged for the change to show.
     */
    public final void toggleExpanded(int index) {
        expandedPosition = expandedPosition == index ? -1 : index;
    }

    @Override
    public final int getCount() {
        // One extra row is added for the footer, so three entries give four rows and position 3 is
        // the footer.
        return titles.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;

        // The last position is always the footer, whatever the entries hold.
        if (position == getCount() - 1) {
            // the survey area
            if (surveyEnabled) {
                // only show satisfaction survey
                if (convertView == null || convertView.getId() != R.id.survey_area) {
                    resultView = inflater.inflate(R.layout.satisfaction_survey_view, parent, false);
                } else {
                    resultView = convertView;
                }

                // The default survey title is used unless the type is 1 and surveyInfo has a
                // non-empty URL; only then is surveyInfo.title shown.
                if (surveyType != 1 || surveyInfo == null || TextUtils.isEmpty(surveyInfo.url)) {
                    ((TextView) resultView.findViewById(R.id.title)).setText("示例应用用户满意度调查");
                } else {
                    ((TextView) resultView.findViewById(R.id.title)).setText(surveyInfo.title);
                }
            } else {
                if (convertView == null || convertView.getId() != R.id.empty_view) {
                    resultView = inflater.inflate(R.layout.empty_view, parent, false);
                } else {
                    resultView = convertView;
                }
            }
        } else {
            // Entry rows cannot reuse a footer view, so a convertView carrying either footer id is
            // dropped and a fresh entry layout is inflated.
            if (convertView == null || convertView.getId() == R.id.survey_area || convertView.getId() == R.id.empty_view) {
                resultView = inflater.inflate(R.layout.expandable_list_view, parent, false);
            } else {
                resultView = convertView;
            }

            String title = (String) titles.get(position);
            ((TextView) resultView.findViewById(R.id.text_view)).setText(title);
            ((TextView) resultView.findViewById(R.id.button_disease_subscribe)).setVisibility(View.GONE);

            // Only the open row shows its content text and hides the arrow; closed rows hide the
            // content and show the arrow.
            if (expandedPosition == position) {
                String content = (String) contents.get(position);
                TextView textView = (TextView)resultView.findViewById(R.id.content);
                textView.setText(content);
                textView.setVisibility(View.VISIBLE);
                resultView.findViewById(R.id.go_image).setVisibility(View.GONE);
            } else {
                ((TextView) resultView.findViewById(R.id.content)).setVisibility(View.GONE);
                resultView.findViewById(R.id.go_image).setVisibility(View.VISIBLE);
                if (position >= this.titles.size()) {
                    ((ImageView) resultView.findViewById(R.id.go_image)).setImageResource(R.drawable.next);
                } else {
                    ((ImageView) resultView.findViewById(R.id.go_image)).setImageResource(R.drawable.below);
                }
            }
            ((TextView) resultView.findViewById(R.id.subscribe)).setVisibility(View.GONE);

            // icons holds boxed drawable resource ids, which are unboxed here.
            int icon = (Integer) icons.get(position);
            ((ImageView) resultView.findViewById(R.id.icon_image)).setImageResource(icon);
        }

        return resultView;
    }
}
