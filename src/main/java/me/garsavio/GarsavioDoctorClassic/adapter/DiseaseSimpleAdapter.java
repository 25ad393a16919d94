/*
 * Builds the same kind of expandable disease list from a DiseaseDetail: each present text field
 * becomes a titled row with content, a channel adds a title-only health-reminder row, and the
 * search row added by the constructor stays after all sections. The last position is a footer
 * showing a satisfaction survey or an empty view, and toggleExpanded keeps at most one row open.
 * No click handling is attached here.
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
import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;

public final class DiseaseSimpleAdapter extends InflaterAdapter
{
  /**
   * titles and icons hold one entry per row; contents only covers the text sections, which all
   * come before the reminder and search rows, so indices match for them.
   */
  private ArrayList titles = new ArrayList();
  private ArrayList contents = new ArrayList();
  private ArrayList icons = new ArrayList();
  /**
   * 0 opens the first row at start; -1 means none is open.
   */
  private int expandedPosition = 0;
  private Survey survey;
  private boolean showSurvey;
  private int surveyType;
  /**
   * Counts title-only rows: the search row plus the health-reminder row when present.
   */
  private int extraRowCount = 1;

  public DiseaseSimpleAdapter(Context context)
  {
    super(context);
    this.titles.add("搜索");
    this.icons.add(Integer.valueOf(R.drawable.icon_disease_search_bkg));
  }

  public final int getSurveyType()
  {
    return this.surveyType;
  }

  public final void setSurvey(Survey survey)
  {
    this.survey = survey;
  }

  public final void setSurveyType(int surveyType)
  {
    this.surveyType = surveyType;
  }

  public final void setShowSurvey(boolean showSurvey)
  {
    this.showSurvey = showSurvey;
  }

  public final void setDisease(DiseaseDetail detail)
  {
    // i is where the next section goes; each added text section advances it, so sections keep this
    // order ahead of the search row, and because sections are inserted, a second call adds them
    // again.
    int i;
    if (!TextUtils.isEmpty(detail.getIntroduction()))
    {
      this.titles.add(0, detail.getName());
      this.contents.add(0, detail.getIntroduction());
      this.icons.add(0, Integer.valueOf(R.drawable.icon_disease_description_bkg));
      i = 1;
    }
    else
    {
      // With no introduction, position 0 would be another section, so nothing starts expanded.
      this.expandedPosition = -1;
      i = 0;
    }
    if (!TextUtils.isEmpty(detail.getCauseDetail()))
    {
      this.titles.add(i, "病因");
      this.contents.add(i, detail.getCauseDetail());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_attention_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getSymptomDesc()))
    {
      this.titles.add(i, "症状");
      this.contents.add(i, detail.getSymptomDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_symptom_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getFoodDesc()))
    {
      this.titles.add(i, "食疗");
      this.contents.add(i, detail.getFoodDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_food_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getPrevent()))
    {
      this.titles.add(i, "预防");
      this.contents.add(i, detail.getPrevent());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_prevent_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getDrugDesc()))
    {
      this.titles.add(i, "治疗");
      this.contents.add(i, detail.getDrugDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_treatment_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getCheckupDesc()))
    {
      this.titles.add(i, "检查");
      this.contents.add(i, detail.getCheckupDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_examine_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getSynDesc()))
    {
      this.titles.add(i, "并发症");
      this.contents.add(i, detail.getSynDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_categorize_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getDiffDesc()))
    {
      this.titles.add(i, "甄别");
      this.contents.add(i, detail.getDiffDesc());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_diff_bkg));
      i++;
    }
    // Example: introduction, cause and a channel give titles [name, cause, reminder, search],
    // extraRowCount 2, getRowCount 3 and getCount 5, with position 4 the footer.
    if (detail.hasChannel())
    {
      this.titles.add(i, "健康提醒");
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_health_remind_bkg));
      this.extraRowCount += 1;
    }
    notifyDataSetChanged();
  }

  public final int getRowCount()
  {
    return this.extraRowCount + 1;
  }

  /**
   * A second tap on the open row closes it; the view changes only when the list is redrawn, since
   * no notify happens here.
   */
  public final void toggleExpanded(int position)
  {
    if (this.expandedPosition == position)
    {
      this.expandedPosition = -1;
      return;
    }
    this.expandedPosition = position;
  }

  @Override
  public final int getCount()
  {
    return this.titles.size() + 1;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // The last row is the survey footer, or an empty view when no survey is shown
    if (position == getCount() - 1)
    {
      if (this.showSurvey)
      {
        if ((view == null) || (view.getId() != R.id.survey_area))
          view = this.inflater.inflate(R.layout.satisfaction_survey_view, parent, false);
        // Only type 1 with a survey holding a non-empty URL shows that survey's title; anything
        // else falls back to a fixed default.
        if ((this.surveyType == 1) && (this.survey != null) && (!TextUtils.isEmpty(this.survey.url)))
          ((TextView)view.findViewById(R.id.title)).setText(this.survey.title);
        else
          ((TextView)view.findViewById(R.id.title)).setText("春雨掌上医生用户满意度调查");
      }
      else if ((view == null) || (view.getId() != R.id.empty_view))
      {
        view = this.inflater.inflate(R.layout.empty_view, parent, false);
      }
      return view;
    }
    // Recycled footer views are discarded before binding a section row; any other recycled view is
    // treated as the section layout.
    if ((view != null) && ((view.getId() == R.id.survey_area) || (view.getId() == R.id.empty_view)))
      view = null;
    if (view == null)
      view = this.inflater.inflate(R.layout.expandable_list_view, parent, false);
    ((TextView)view.findViewById(R.id.text_view)).setText((CharSequence)this.titles.get(position));
    ((TextView)view.findViewById(R.id.button_disease_subscribe)).setVisibility(View.GONE);
    // Content text is shown only for the expanded row; the subscribe view stays hidden in both
    // branches.
    if (this.expandedPosition == position)
    {
      TextView contentView = (TextView)view.findViewById(R.id.content);
      contentView.setText((CharSequence)this.contents.get(position));
      contentView.setVisibility(View.VISIBLE);
      ((TextView)view.findViewById(R.id.subscribe)).setVisibility(View.GONE);
    }
    else
    {
      ((TextView)view.findViewById(R.id.content)).setVisibility(View.GONE);
      ((TextView)view.findViewById(R.id.subscribe)).setVisibility(View.GONE);
    }
    ((ImageView)view.findViewById(R.id.icon_image)).setImageResource(((Integer)this.icons.get(position)).intValue());
    return view;
  }

  @Override
  public final boolean isEnabled(int position)
  {
    // Every position, footer included, is clickable.
    return true;
  }
}
