/*
 * Renders one flat list of search results that mixes doctors, diseases, symptoms, expert advice,
 * questions and answers, news, hospitals, checkups and drugs. The result's hints list drives the
 * rows. Each SearchPosition names a category type and an index, and getView uses the index to
 * choose between a section title, a result row read from the matching category list, and a "more"
 * row. A recycled view is reused only when its id matches the layout the row needs; otherwise that
 * branch inflates a new one. setData swaps the whole result and asks the list to redraw.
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

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorRecommend;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalItem;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem2;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchPosition;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem2;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class SearchKnowledgeAdapter2 extends BaseAdapter {
	/**
	 * Kept so the portrait rows can call ImageLoader.getInstance each time they are bound.
	 */
	private Context context;
	private LayoutInflater inflater;
	private SearchResult data;

	public SearchKnowledgeAdapter2(Context context) {
		super();
		// getCount calls data.hints.size() on whatever is held here, so hints must be non-null in
		// this starting result and in every result passed to setData.
		this.data = new SearchResult();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * Replaces the held result by reference and calls notifyDataSetChanged, so the attached list
	 * asks getCount and getView again. A null argument would make the next getCount dereference
	 * null.
	 */
	public final void setData(SearchResult data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * The row count is the number of hints, not the sum of the category lists, because section
	 * titles and "more" rows are hints too.
	 */
	public final int getCount() {
		return data.hints.size();
	}

	/**
	 * Returns the SearchPosition hint, not the item it points to. To reach the item, its type and
	 * index must be looked up in the matching list of the result.
	 */
	public final Object getItem(int index) {
		return data.hints.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// index -1 is a section title, 0 and 1 are result rows, 2 is the "more" row
		if (((SearchPosition) data.hints.get(position)).index == -1) {
			if (convertView == null || convertView.getId() != R.id.search_knowledge_title_view) {
				convertView = inflater.inflate(R.layout.search_knowledge_title_view, parent,false);
			}

			// The heading depends only on the type string. A type not listed below sets no text,
			// so the title view keeps whatever it held.
			TextView title = (TextView) convertView.findViewById(R.id.title);
			if (((SearchPosition) data.hints.get(position)).type
					.equals("doctor")) {
				title.setText("医生");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("disease")) {
				title.setText("疾病");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("symptom")) {
				title.setText("症状");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("doctor_recommends")) {
				title.setText("专家建议");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("problem")) {
				title.setText("问答");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("news")) {
				title.setText("相关资讯");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("hospital")) {
				title.setText("医院");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("checkup")) {
				title.setText("化验");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("drug")) {
				title.setText("药品");
			}

		} else if (((SearchPosition) data.hints.get(position)).index < 2) {
			// Within a category, the hint's index is a position in that category's list. For
			// example, a hint with type doctor and index 1 shows data.doctors.get(1), so that list
			// must have at least two entries.
			int index = ((SearchPosition) data.hints.get(position)).index;
			// Each branch compares type with equals, so type must be non-null. The types are
			// distinct strings, so the order of the checks does not change which branch runs.
			if (((SearchPosition) data.hints.get(position)).type
					.equals("doctor")) {
				if (convertView == null || convertView.getId() != R.id.search_knowledge_doctor_view) {
					convertView = inflater.inflate(R.layout.search_knowledge_doctor_view, parent,false);
				}

				TextView name = (TextView) convertView.findViewById(R.id.name);
				TextView hospital = (TextView) convertView
						.findViewById(R.id.hospital);
				TextView department = (TextView) convertView
						.findViewById(R.id.department);
				TextView title = (TextView) convertView
						.findViewById(R.id.title);
				TextView goodat = (TextView) convertView
						.findViewById(R.id.good_at);

				// All five doctor fields are set on every bind, so a recycled doctor view carries
				// nothing over from an earlier doctor.
				name.setText(((DoctorItem) this.data.doctors.get(index)).doctorName);
				hospital.setText(((DoctorItem) this.data.doctors.get(index)).doctorHospital);
				department.setText(((DoctorItem) this.data.doctors.get(index)).doctorDepartment);
				title.setText(((DoctorItem) this.data.doctors.get(index)).doctorTitle);
				goodat.setText(((DoctorItem) this.data.doctors.get(index)).doctorGoodAt);

			} else if (((SearchPosition) data.hints.get(position)).type.equals("disease")) {
				// The disease layout is shared by disease, symptom, checkup and drug rows, by
				// every "more" row and by the fallback branch, so any of these can recycle into
				// another. Each of them that fills the view sets only the name field.
				if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_disease_view, parent,
							false);
				}
				TextView name = (TextView) convertView.findViewById(R.id.name);
				name.setText(((DiseaseItem) this.data.diseases.get(index)).diseaseName);
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("symptom")) {
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_disease_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_disease_view, parent,
							false);
				}
				TextView name = (TextView) convertView.findViewById(R.id.name);
				name.setText(((SymptomItem2) this.data.symptoms.get(index)).symptomName);
			} else if(((SearchPosition) data.hints.get(position)).type.equals("doctor_recommends")){
				if (convertView == null
						|| convertView.getId() != R.id.relate_doc_recommend_view) {
					convertView = inflater.inflate(
							R.layout.relate_doc_recommend_view, parent, false);
				}

				// An analytics event named ShowExpertInfo, with from set to SearchInfoPage, is
				// logged each time this row is bound, including rebinds during scrolling.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("from", "SearchInfoPage");
				com.flurry.android.FlurryAgent.logEvent("ShowExpertInfo", map);
				WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
				TextView docTitle = (TextView) convertView.findViewById(R.id.title);
				TextView docName = (TextView) convertView.findViewById(R.id.doc_name);
				TextView hospitalName = (TextView) convertView.findViewById(R.id.hospital);

				// Empty fields are cleared, so a recycled view does not keep a value from an
				// earlier row.
				if(!TextUtils.isEmpty(((DoctorRecommend) this.data.doctorRecommends.get(index)).docTitle)){
					docTitle.setText(((DoctorRecommend) this.data.doctorRecommends.get(index)).docTitle);
				} else {
					docTitle.setText("");
				}
				if(!TextUtils.isEmpty(((DoctorRecommend) this.data.doctorRecommends.get(index)).docName)){
					docName.setText(((DoctorRecommend) this.data.doctorRecommends.get(index)).docName);
				} else {
					docName.setText("");
				}
				if(!TextUtils.isEmpty(((DoctorRecommend) this.data.doctorRecommends.get(index)).hospital)){
					hospitalName.setText(((DoctorRecommend) this.data.doctorRecommends.get(index)).hospital);
				} else {
					hospitalName.setText("");
				}
				if(!TextUtils.isEmpty(((DoctorRecommend) this.data.doctorRecommends.get(index)).docImage)){
					portrait.setUrl(((DoctorRecommend) this.data.doctorRecommends.get(index)).docImage);
				} else {
					portrait.setUrl("");
				}
				// The placeholder depends on whether a URL is set. It must be set before
				// clearLoadPending() and display() so a recycled view does not briefly show an
				// old portrait.
				if(TextUtils.isEmpty(portrait.getUrl())){
					portrait.setImageResource(R.drawable.default_doc_portrait);
				}else{
					portrait.setImageResource(R.drawable.default_doc_portrait1);
				}
				portrait.clearLoadPending();
				ImageLoader.getInstance(this.context).display(portrait);

			}else if (((SearchPosition) data.hints.get(position)).type
					.equals("problem")) {
				if (convertView == null || convertView.getId() != R.id.search_knowledge_problem_view) {
					convertView = inflater.inflate(R.layout.search_knowledge_problem_view, parent, false);
				}

				TextView question = (TextView) convertView.findViewById(R.id.question);
				TextView answer = (TextView) convertView.findViewById(R.id.answer);
				TextView doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
				WebImageView doctorPortrait = (WebImageView) convertView.findViewById(R.id.portrait);
				ImageView micView = (ImageView) convertView.findViewById(R.id.mic_view);
				TextView docTitle = (TextView) convertView.findViewById(R.id.doctor_title);

				// Like the doctor-recommend row, this row always sets the portrait URL, even
				// when it is empty.
				question.setText("Q:"+((ProblemItem2) this.data.problems.get(index)).ask);
				// Audio answers show the mic icon and a fixed label instead of the answer text.
				// Visibility is set in both branches, so a recycled row does not keep the icon.
				if (((ProblemItem2) this.data.problems.get(index)).isAnswerAudio) {
					micView.setVisibility(View.VISIBLE);
					answer.setText("语音回复");
				} else {
					micView.setVisibility(View.GONE);
					answer.setText(((ProblemItem2) this.data.problems.get(index)).answer);
				}

				// An empty clinicTitle clears the title field, the same way the doctor-recommend
				// row handles its empty fields.
				if(!TextUtils.isEmpty(((ProblemItem2) this.data.problems.get(index)).clinicTitle)){
					docTitle.setText(((ProblemItem2) this.data.problems.get(index)).clinicTitle);
				} else {
					docTitle.setText("");
				}
				// docName and image are passed on without an emptiness check, unlike clinicTitle
				// just above.
				doctorName.setText(((ProblemItem2) this.data.problems.get(index)).docName);
				doctorPortrait.setUrl(((ProblemItem2) this.data.problems.get(index)).image);

				if(TextUtils.isEmpty(doctorPortrait.getUrl())){
					doctorPortrait.setImageResource(R.drawable.default_doc_portrait);
				}else{
					doctorPortrait.setImageResource(R.drawable.default_doc_portrait1);
				}
				doctorPortrait.clearLoadPending();
				ImageLoader.getInstance(this.context).display(doctorPortrait);

			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("news")) {
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_news_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_news_view, parent,
							false);
				}
				TextView question = (TextView) convertView
						.findViewById(R.id.question);
				TextView answer = (TextView) convertView
						.findViewById(R.id.answer);

				// News rows overwrite the title, digest and image URL on every bind. The
				// placeholder is always the same default drawable, whether or not a URL is
				// present, unlike the two doctor-style rows.
				question.setText(((NewsItem3) this.data.news.get(index)).newsTitle);
				answer.setText(((NewsItem3) this.data.news.get(index)).newsDigest);

				WebImageView portrait = (WebImageView) convertView
						.findViewById(R.id.portrait);
				portrait.setUrl(((NewsItem3) this.data.news.get(index)).newsMiniImage);
				portrait.setImageResource(R.drawable.default_doc_portrait);
				portrait.clearLoadPending();
				ImageLoader.getInstance(this.context).display(portrait);

			}else if (((SearchPosition) data.hints.get(position)).type
					.equals("hospital")) {
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_hospital_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_hospital_view, parent,
							false);
				}

				ImageView phone = (ImageView) convertView
						.findViewById(R.id.phone);
				TextView title = (TextView) convertView.findViewById(R.id.title);
				TextView grade = (TextView) convertView.findViewById(R.id.grade);
				// The phone icon is set for a hospital with a register phone and cleared
				// otherwise, so a recycled row does not keep it.
				if (((HospitalItem) this.data.hospitals.get(index)).hospitalHasRegisterPhone) {
					phone.setImageResource(R.drawable.phone);
				} else {
					phone.setImageDrawable(null);
				}
				// Name and grade are written on every bind, so a recycled hospital row shows only
				// the current hospital's values.
				title.setText(((HospitalItem) this.data.hospitals.get(index)).hospitalName);
				grade.setText(((HospitalItem) this.data.hospitals.get(index)).hospitalGrade);

			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("checkup")) {
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_disease_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_disease_view, parent,
							false);
				}
				TextView name = (TextView) convertView.findViewById(R.id.name);
				name.setText(((CheckupItem) this.data.checkups.get(index)).checkupName);
			}else if (((SearchPosition) data.hints.get(position)).type
					.equals("drug")) {
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_disease_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_disease_view, parent,
							false);
				}
				TextView name = (TextView) convertView.findViewById(R.id.name);
				name.setText(((DrugItem) this.data.drugs.get(index)).drugName);
			} else {
				// A type that matches no branch above, with index 0 or 1, still gets a
				// disease-layout view so a view is returned, but no field is filled.
				if (convertView == null
						|| convertView.getId() != R.id.search_knowledge_disease_view) {
					convertView = inflater.inflate(
							R.layout.search_knowledge_disease_view, parent,
							false);
				}
			}
		} else if (((SearchPosition) data.hints.get(position)).index == 2) {
			// A "more" row (index 2) reuses the disease layout with a fixed label per type. There
			// is no label for doctor_recommends, so that type sets no text here.
			if (convertView == null
					|| convertView.getId() != R.id.search_knowledge_disease_view) {
				convertView = inflater.inflate(
						R.layout.search_knowledge_disease_view, parent, false);
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			// The name view is made visible before the label is written, so the label shows even
			// if the recycled view had it hidden.
			name.setVisibility(View.VISIBLE);
			if (((SearchPosition) data.hints.get(position)).type
					.equals("doctor")) {
				name.setText("更多相关医生");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("disease")) {
				name.setText("更多相关疾病");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("symptom")) {
				name.setText("更多相关症状");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("problem")) {
				name.setText("更多相关问答");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("news")) {
				name.setText("更多相关健康资讯");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("hospital")) {
				name.setText("更多相关医院");
			} else if (((SearchPosition) data.hints.get(position)).type
					.equals("checkup")) {
				name.setText("更多相关化验");
			}else if (((SearchPosition) data.hints.get(position)).type
					.equals("drug")) {
				name.setText("更多相关药品");
			}

		}
		// A hint index outside -1 to 2 matches no branch, so convertView is returned exactly as it
		// was passed in.
		return convertView;
	}
}
