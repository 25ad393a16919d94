/*
 * Builds an expandable list of disease sections from a ConditionDetail: each present text field
 * becomes a titled row whose content shows when expanded, while notes and summary JSON arrays and
 * a loaded flag add title-only rows, and a fixed search row sits after them all. The final
 * position is a footer showing a satisfaction survey or an empty view. Rows expand one at a time
 * through toggleExpanded. When position 0 is expanded its subscribe button gets a
 * SubscribeClickListener, which reads diseaseId, context and scheduler from this adapter, so
 * setDiseaseId must run before a click.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.api.request.InterestConditionRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;

import org.json.JSONArray;
import org.json.JSONException;

public final class DiseaseAdapter extends InflaterAdapter
{
  /**
   * titles and icons always grow together, one entry per row; contents holds only the text
   * sections, which are inserted first, so contents.get(position) lines up for those rows.
   */
  private ArrayList titles = new ArrayList();
  private ArrayList contents = new ArrayList();
  private ArrayList icons = new ArrayList();
  DiseaseRequestQueue scheduler;
  int diseaseId;
  /**
   * Starts at 0 so the first section opens expanded; -1 means no row is expanded.
   */
  private int expandedPosition = 0;
  private Survey survey;
  private ArrayList doctorNames;
  private boolean showSurvey;
  private int surveyType;
  /**
   * Counts the rows without content text: the search row from the constructor plus each notes,
   * summary or health-reminder row added later.
   */
  private int extraRowCount = 1;

  public DiseaseAdapter(Context context, DiseaseRequestQueue scheduler)
  {
    super(context);
    this.scheduler = scheduler;
    // The search row goes in first; setDisease inserts every section before it, so it ends up last
    // among the titled rows.
    this.titles.add("搜索");
    this.icons.add(Integer.valueOf(R.drawable.icon_disease_search_bkg));
  }

  public final void setDiseaseId(int diseaseId)
  {
    this.diseaseId = diseaseId;
  }

  public final int getSurveyType()
  {
    return this.surveyType;
  }

  public final void setDisease(ConditionDetail detail)
  {
    // Sections are inserted rather than replaced, so each call adds to whatever earlier calls put
    // in.
    this.doctorNames = detail.getSpecialties();
    int i;
    if (!TextUtils.isEmpty(detail.getDescription()))
    {
      this.titles.add(0, detail.getName());
      this.contents.add(0, detail.getDescription());
      this.icons.add(0, Integer.valueOf(R.drawable.icon_disease_description_bkg));
      // i is the next insertion index; every added section bumps it, keeping sections in this
      // order ahead of the search row.
      i = 1;
    }
    else
    {
      // Without a description, position 0 would be some other section, so the initial expansion is
      // turned off.
      this.expandedPosition = -1;
      i = 0;
    }
    if (!TextUtils.isEmpty(detail.getSymptomDescription()))
    {
      this.titles.add(i, "症状");
      this.contents.add(i, detail.getSymptomDescription());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_symptom_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getTest()))
    {
      this.titles.add(i, "检查");
      this.contents.add(i, detail.getTest());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_examine_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getCure()))
    {
      this.titles.add(i, "治疗");
      this.contents.add(i, detail.getCure());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_treatment_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getPrevention()))
    {
      this.titles.add(i, "预防和预后");
      this.contents.add(i, detail.getPrevention());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_prevent_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getAttention()))
    {
      this.titles.add(i, "注意事项");
      this.contents.add(i, detail.getAttention());
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_attention_bkg));
      i++;
    }
    if (!TextUtils.isEmpty(detail.getNotes()))
    {
      try
      {
        // The row is added only for a non-empty JSON array; malformed JSON is logged and the row
        // skipped.
        if (new JSONArray(detail.getNotes()).length() > 0)
        {
          this.titles.add(i, "细分疾病");
          this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_categorize_bkg));
          i++;
          this.extraRowCount += 1;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(detail.getSummary()))
    {
      try
      {
        if (new JSONArray(detail.getSummary()).length() > 0)
        {
          this.titles.add(i, "用药");
          this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_medicine_bkg));
          i++;
          this.extraRowCount += 1;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    // Example: description, symptom and a loaded detail give titles [name, symptom, reminder,
    // search], extraRowCount 2 and getCount 5, with position 4 the footer.
    if (detail.isLoaded())
    {
      HashMap map = new HashMap();
      map.put("from", "DiseaseDetailPage");
      map.put("title", detail.getAlias());
      FlurryAgent.logEvent("ShowRecommendedFeed", map);
      this.titles.add(i, "健康提醒");
      this.icons.add(i, Integer.valueOf(R.drawable.icon_disease_health_remind_bkg));
      this.extraRowCount += 1;
    }
    notifyDataSetChanged();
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

  /**
   * Example: with only the search row and one notes row, extraRowCount is 2 and this returns 3.
   */
  public final int getRowCount()
  {
    return this.extraRowCount + 1;
  }

  /**
   * Tapping the expanded row collapses it and tapping any other moves the expansion there; nothing
   * here calls notifyDataSetChanged, so rows change on the next redraw.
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
    // The extra position is the survey or empty footer after the last titled row.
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
        // The survey's own title is shown only for type 1 with a survey that has a non-empty URL;
        // otherwise a fixed default title is used.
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
    // Footer views must not be bound as section rows, so they are dropped and a fresh row is
    // inflated; any other recycled view is taken as a section row.
    if ((view != null) && ((view.getId() == R.id.survey_area) || (view.getId() == R.id.empty_view)))
      view = null;
    if (view == null)
      view = this.inflater.inflate(R.layout.expandable_list_view, parent, false);
    ((TextView)view.findViewById(R.id.text_view)).setText((CharSequence)this.titles.get(position));
    TextView subscribeButton = (TextView)view.findViewById(R.id.button_disease_subscribe);
    // Both extras are hidden first because a recycled row may still show them from an earlier
    // bind.
    subscribeButton.setVisibility(View.GONE);
    TextView departmentView = (TextView)view.findViewById(R.id.department_view);
    departmentView.setVisibility(View.GONE);
    if (this.expandedPosition == position)
    {
      TextView contentView = (TextView)view.findViewById(R.id.content);
      contentView.setText((CharSequence)this.contents.get(position));
      contentView.setVisibility(View.VISIBLE);
      ((TextView)view.findViewById(R.id.subscribe)).setVisibility(View.GONE);
      if (position == 0)
      {
        // Shows at most the first two specialties, joined by a space; with none the department
        // line stays hidden.
        if (this.doctorNames.size() > 0)
        {
          StringBuffer buffer = new StringBuffer();
          buffer.append((String)this.doctorNames.get(0));
          if (this.doctorNames.size() > 1)
          {
            buffer.append(" ");
            buffer.append((String)this.doctorNames.get(1));
          }
          departmentView.setVisibility(View.VISIBLE);
          departmentView.setText(buffer.toString());
        }
        subscribeButton.setVisibility(View.GONE);
        subscribeButton.setOnClickListener(new SubscribeClickListener(this));
      }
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
    // Every row, footer included, can be clicked.
    return true;
  }

  /**
   * Enqueues an interest request with the given code; its callback dismisses the passed dialog and
   * either opens the health alert screen or shows a failure toast.
   */
  public static void requestSubscribe(Context context, int diseaseId, int code, DiseaseRequestQueue scheduler, Dialog dialog)
  {
    scheduler.enqueue(new InterestConditionRequest(context, diseaseId, code, new SubscribeFailureCallback(dialog, context)));
  }
}
