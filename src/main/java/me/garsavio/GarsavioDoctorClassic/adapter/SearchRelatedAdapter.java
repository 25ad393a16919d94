/*
 * Fills a fixed ten-row related-information list from one SimilarContentResult. Rows hold a
 * disease summary, then up to two recommended doctors, up to two similar questions with a "more"
 * row, and a health-feed entry, the last three groups each behind a title row. setData swaps the
 * result and calls notifyDataSetChanged, after which the list asks getView for every position
 * again. Row content is picked only by position, never through getItem. Doctor, question and feed
 * rows hand their WebImageView to the shared ImageLoader, and doctor and feed rows log a
 * FlurryAgent event whenever they are built.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarContentResult;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class SearchRelatedAdapter extends BaseAdapter {
	
	/**
	 * Starts as a fresh SimilarContentResult so getView can read fields before setData is ever
	 * called; any row whose source field is null shows the temp layout.
	 */
	private SimilarContentResult data = new SimilarContentResult();
    private LayoutInflater inflater;
    private Context context;

    public SearchRelatedAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Replaces the whole result and triggers a redraw. The argument must be non-null, because
     * every getView branch reads data's fields directly.
     */
    public final void setData(SimilarContentResult result) {
        data = result;
        this.notifyDataSetChanged();
    }


	@Override
	public final int getCount() {
		// Always ten rows, matching positions 0 to 9 in getView whatever the result holds; missing
		// parts become temp rows instead of shrinking the count.
		return 10;
	}

	@Override
	public final Object getItem(int position) {
		// No position maps to an object; row content comes straight from data inside getView.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	// Ten fixed rows; a row whose data is missing is shown with the empty "temp" layout.
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		 
		// Every branch inflates a new view and ignores convertView, so a recycled row built for
		// another position never carries its layout or text over.
		if(position==0)
		{
			if( data.disease==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_related_disease_view, parent,false);
				TextView name = (TextView) convertView.findViewById(R.id.name);
				TextView digest = (TextView) convertView.findViewById(R.id.digest);
				name.setText(data.disease.name);
				digest.setText(data.disease.digest);
			}
		}
		else if(position==1)
		{
			// Title row for doctor recommendations: it shows whenever the list is non-null, even
			// an empty one, while rows 2 and 3 need entries. With one doctor, rows 1 and 2 show
			// and row 3 falls back to temp.
			if( data.doctorRecommends==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_title_view, parent,false);
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText("专家建议");
			}
		}
		else if(position==2) {
			
			// An empty doctorRecommends list shows the empty layout, as a null one does.
			if( data.doctorRecommends==null||data.doctorRecommends.isEmpty())
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				HashMap<String,String> dict = new HashMap<String,String>();
				dict.put("from", "RelatedInfoPage");
				
				// Logged each time row 2 is built, so scrolling it back into view logs the event
				// again.
				FlurryAgent.logEvent( "ShowExpertInfo", dict);
				convertView = this.inflater.inflate(R.layout.relate_doc_recommend_view, parent,false);
				 WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
		         TextView title = (TextView) convertView.findViewById(R.id.title);
		         TextView docName = (TextView) convertView.findViewById(R.id.doc_name);
		         TextView hospital = (TextView) convertView.findViewById(R.id.hospital);
		        // Each text is set only when non-empty, otherwise the layout's own text stays;
		        // get(0) is reached only after the check above has ruled out an empty list.
		        if (!TextUtils.isEmpty(data.doctorRecommends.get(0).title))
		        	title.setText(data.doctorRecommends.get(0).title);
		        if (!TextUtils.isEmpty(data.doctorRecommends.get(0).docName))
		        	docName.setText(data.doctorRecommends.get(0).docName);
		        if (!TextUtils.isEmpty(data.doctorRecommends.get(0).hospital))
		        	hospital.setText(data.doctorRecommends.get(0).hospital);
		        // The URL is assigned only for a non-empty docImage.
		        if (!TextUtils.isEmpty(data.doctorRecommends.get(0).docImage)) {
		        	portrait.setUrl(data.doctorRecommends.get(0).docImage);
		        }
		        // Picks the placeholder shown until ImageLoader fills the image:
		        // default_doc_portrait when the view has no URL, default_doc_portrait1 when it has
		        // one.
		        if (TextUtils.isEmpty(portrait.getUrl())) {
		            portrait.setImageResource(R.drawable.default_doc_portrait);
		        } else {
		            portrait.setImageResource(R.drawable.default_doc_portrait1);
		        }
		        // clearLoadPending must run before display so the loader picks up the URL set above.
		        portrait.clearLoadPending();
		        ImageLoader.getInstance(context).display(portrait);
			}
			
		    
		}
		else if(position==3) {
			
			// size() < 2 guards get(1); with a single recommendation this row becomes temp.
			if( data.doctorRecommends==null||data.doctorRecommends.size() < 2)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				
				HashMap<String,String> dict = new HashMap<String,String>();
				dict.put("from", "RelatedInfoPage");
				
				// Same event as row 2, logged on every build of row 3.
				FlurryAgent.logEvent( "ShowExpertInfo", dict);
				convertView = this.inflater.inflate(R.layout.relate_doc_recommend_view, parent,false);
				
				 WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
			     TextView title = (TextView) convertView.findViewById(R.id.title);
			     TextView docName = (TextView) convertView.findViewById(R.id.doc_name);
			     TextView hospital = (TextView) convertView.findViewById(R.id.hospital);
			        if (!TextUtils.isEmpty(data.doctorRecommends.get(1).title))
			        	title.setText(data.doctorRecommends.get(1).title);
			        if (!TextUtils.isEmpty(data.doctorRecommends.get(1).docName))
			        	docName.setText(data.doctorRecommends.get(1).docName);
			        if (!TextUtils.isEmpty(data.doctorRecommends.get(1).hospital))
			        	hospital.setText(data.doctorRecommends.get(1).hospital);
			        if (!TextUtils.isEmpty(data.doctorRecommends.get(1).docImage)) {
			        	portrait.setUrl(data.doctorRecommends.get(1).docImage);
			        }
			        if (TextUtils.isEmpty(portrait.getUrl())) {
			            portrait.setImageResource(R.drawable.default_doc_portrait);
			        } else {
			            portrait.setImageResource(R.drawable.default_doc_portrait1);
			        }
			        portrait.clearLoadPending();
			        ImageLoader.getInstance(context).display(portrait);
			       
			}
		}
		else if(position==4) {
			// Title row for similar questions; like row 1, it needs only a non-null list.
			if(data.similarProblems==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_title_view, parent,false);
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText("相似问答");
			}
		}
		else if(position==5) {
			// First similar question; an empty list falls back to temp so get(0) is never reached.
			if(data.similarProblems==null||data.similarProblems.isEmpty())
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_problem_view, parent,false);
				
				 TextView question = (TextView) convertView.findViewById(R.id.question);
			     TextView answer = (TextView) convertView.findViewById(R.id.answer);
			     TextView doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
			     WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
			     
				 ImageView micImage = (ImageView) convertView.findViewById(R.id.mic_view);
				 TextView doctorTitle = (TextView) convertView.findViewById(R.id.doctor_title);
				 // The question gets a "Q:" prefix with no space after the colon.
				 question.setText("Q:"+data.similarProblems.get(0).ask);
				 // Audio answers show the mic icon and a fixed label instead of answer text; text
				 // answers hide the icon with GONE so it takes no space.
				 if (data.similarProblems.get(0).isAnswerAudio) {
					 micImage.setVisibility(View.VISIBLE);
			         answer.setText("语音回复");
				 }else {
					 micImage.setVisibility(View.GONE);
					 answer.setText(data.similarProblems.get(0).answer);
				}
			        // The doctor title is set only when non-empty, while the name is set
			        // unconditionally.
			        if(!TextUtils.isEmpty(data.similarProblems.get(0).clinicTitle))
			        	doctorTitle.setText(data.similarProblems.get(0).clinicTitle);
			        doctorName.setText(data.similarProblems.get(0).docName);
			        // Unlike rows 2 and 3, the URL is set even when empty, so the placeholder
			        // check below tests this item's own value.
			        portrait.setUrl(data.similarProblems.get(0).image);
			        if (TextUtils.isEmpty(portrait.getUrl())) {
			            portrait.setImageResource(R.drawable.default_doc_portrait);
			        } else {
			            portrait.setImageResource(R.drawable.default_doc_portrait1);
			        }
			        portrait.clearLoadPending();
			        ImageLoader.getInstance(context).display(portrait);
			}
			}
		
		else if(position==6) {
			// Second similar question; needs at least two entries, mirroring row 3's guard.
			if(data.similarProblems==null||data.similarProblems.size() < 2)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_problem_view, parent,false);
				
				 TextView question = (TextView) convertView.findViewById(R.id.question);
			     TextView answer = (TextView) convertView.findViewById(R.id.answer);
			     TextView doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
			     WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
			     
				 ImageView micImage = (ImageView) convertView.findViewById(R.id.mic_view);
				 TextView doctorTitle = (TextView) convertView.findViewById(R.id.doctor_title);
				 question.setText("Q:"+data.similarProblems.get(1).ask);

				 if (data.similarProblems.get(1).isAnswerAudio) {
					 micImage.setVisibility(View.VISIBLE);
			         answer.setText("语音回复");
				 }else {
					 micImage.setVisibility(View.GONE);
					 answer.setText(data.similarProblems.get(1).answer);
				}
			        if(!TextUtils.isEmpty(data.similarProblems.get(1).clinicTitle))
			        	doctorTitle.setText(data.similarProblems.get(1).clinicTitle);
			        doctorName.setText(data.similarProblems.get(1).docName);
			        portrait.setUrl(data.similarProblems.get(1).image);
			        if (TextUtils.isEmpty(portrait.getUrl())) {
			            portrait.setImageResource(R.drawable.default_doc_portrait);
			        } else {
			            portrait.setImageResource(R.drawable.default_doc_portrait1);
			        }
			        portrait.clearLoadPending();
			        ImageLoader.getInstance(context).display(portrait);
			}
			}
		
		else if(position==7) {
			// Row 7 leads to more similar questions and shows whenever similarProblems is
			// non-null, even empty. It borrows the disease layout's name field for its label.
			if(data.similarProblems==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent,false);
				TextView text = (TextView) convertView.findViewById(R.id.name);
				text.setText("更多相似问题");
			}
		}
		else if(position==8) {
			
			// Title row for the health feed, shown whenever infoChannel is non-null.
			if( data.infoChannel==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				convertView = this.inflater.inflate(R.layout.search_knowledge_title_view, parent,false);
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText("健康提醒");
			}
		}
		else if(position==9) {
			
			if( data.infoChannel==null)
			{
				convertView = this.inflater.inflate(R.layout.temp, parent,false);
			}
			else
			{
				// The feed's name goes into the event's title parameter; the event is logged on
				// every build of row 9.
				HashMap<String,String> dict = new HashMap<String,String>();
				dict.put("from", "RelatedInfoPage");
				dict.put("title", (data.infoChannel.name));
				
				FlurryAgent.logEvent( "ShowRecommendedFeed", dict);
				convertView = this.inflater.inflate(R.layout.user_channel_info_view, parent,false);
				TextView name = ((TextView)convertView.findViewById(R.id.name));
				TextView newsTitle = ((TextView)convertView.findViewById(R.id.news_title));
				 WebImageView image = ((WebImageView)convertView.findViewById(R.id.user_channel_info_image));
				 // URL is set and clearLoadPending run before display, the same order as the portrait
				 // rows.
				 image.setUrl(data.infoChannel.image);image.clearLoadPending();
				 ImageLoader.getInstance(context).display(image);
				 // The feed row shows the channel name and uses digest as the news line.
				 name.setText(data.infoChannel.name);
				 newsTitle.setText(data.infoChannel.digest);
			}
		}
		
		// A position outside 0 to 9 matches no branch and would return convertView unchanged;
		// getCount keeps the list from asking for one.
		return convertView;
	}
}
