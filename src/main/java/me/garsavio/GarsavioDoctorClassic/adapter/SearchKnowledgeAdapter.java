/*
 * Shows one category of a SearchResult as a list, with the category chosen by the type string
 * given at construction. getCount, getItem and getView each test type against the same eight names
 * in the same order and use the matching list in data. An unknown type yields zero rows, a null
 * item and a bare disease layout. Each category has its own row layout, except that disease,
 * symptom, checkup and drug share one name-only layout. Portraits and news images are fetched
 * through ImageLoader after a placeholder is set.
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

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugItem;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalItem;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem2;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem2;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

public final class SearchKnowledgeAdapter extends BaseAdapter {
    private Context context;
    private SearchResult data;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; it must match one of the eight names tested below for any rows
     * to show.
     */
    private String type;

    public SearchKnowledgeAdapter(Context context, String type, SearchResult data) {
        // This string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.type = type;
        this.data = data;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // A type that matches none of the eight names gives 0, so the list is empty.
        return this.type.equals("doctor") ? this.data.doctors.size() : this.type.equals("disease") ? this.data.diseases.size() : this.type.equals("symptom") ? this.data.symptoms.size() : this.type.equals("problem") ? this.data.problems.size() : this.type.equals("news") ? this.data.news.size() : this.type.equals("hospital") ? this.data.hospitals.size() : this.type.equals("checkup") ? this.data.checkups.size() : this.type.equals("drug") ? this.data.drugs.size() : 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // position is passed straight to the list's get, so it must be below getCount.
        return this.type.equals("doctor") ? this.data.doctors.get(position) : this.type.equals("disease") ? this.data.diseases.get(position) : this.type.equals("symptom") ? this.data.symptoms.get(position) : this.type.equals("problem") ? this.data.problems.get(position) : this.type.equals("news") ? this.data.news.get(position) : this.type.equals("hospital") ? this.data.hospitals.get(position) : this.type.equals("checkup") ? this.data.checkups.get(position) : this.type.equals("drug") ? this.data.drugs.get(position) : null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Row ids are just positions; no field of the item is used.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The type is tested again on every bind. Each branch inflates or reuses its layout, then
        // fills it from that type's list.
        if (this.type.equals("doctor")) {
            // A recycled view is reused only when its root id names this layout, because rows of
            // other types may be offered. Otherwise a new row is inflated.
            if (convertView == null || convertView.getId() != R.id.search_knowledge_doctor_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_doctor_view, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView hospital = (TextView) convertView.findViewById(R.id.hospital);
            TextView department = (TextView) convertView.findViewById(R.id.department);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView goodAt = (TextView) convertView.findViewById(R.id.good_at);
            // All five fields are read from the DoctorItem at this position and all are
            // overwritten, so nothing is left over from a reused row.
            name.setText(((DoctorItem) this.data.doctors.get(position)).doctorName);
            hospital.setText(((DoctorItem) this.data.doctors.get(position)).doctorHospital);
            department.setText(((DoctorItem) this.data.doctors.get(position)).doctorDepartment);
            title.setText(((DoctorItem) this.data.doctors.get(position)).doctorTitle);
            goodAt.setText(((DoctorItem) this.data.doctors.get(position)).doctorGoodAt);
        } else if (this.type.equals("disease")) {
            // Disease rows show only the disease name.
            if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(((DiseaseItem) this.data.diseases.get(position)).diseaseName);
        } else if (this.type.equals("symptom")) {
            // Symptom rows reuse the disease layout and fill only its name field.
            if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(((SymptomItem2) this.data.symptoms.get(position)).symptomName);
        } else if (this.type.equals("problem")) {
            // This branch ignores convertView and always inflates, so every problem row starts
            // from the layout's defaults.
            View view = this.inflater.inflate(R.layout.search_knowledge_problem_view, parent, false);
            TextView question = (TextView) view.findViewById(R.id.question);
            TextView answer = (TextView) view.findViewById(R.id.answer);
            TextView doctor = (TextView) view.findViewById(R.id.doctor_name);
            WebImageView portrait = (WebImageView) view.findViewById(R.id.portrait);
            ImageView mic = (ImageView) view.findViewById(R.id.mic_view);
            TextView doctorTitle = (TextView) view.findViewById(R.id.doctor_title);
            // Example: an ask of "headache" shows as "Q:headache".
            question.setText("Q:" + ((ProblemItem2) this.data.problems.get(position)).ask);
            // Audio answers show the mic icon and fixed Chinese text instead of the answer body.
            if (((ProblemItem2) this.data.problems.get(position)).isAnswerAudio) {
                mic.setVisibility(View.VISIBLE);
                answer.setText("语音回复");
            } else {
                mic.setVisibility(View.GONE);
                answer.setText(((ProblemItem2) this.data.problems.get(position)).answer);
            }
            // Only a non-empty clinic title replaces the layout's default; the view is new, so no
            // older text can remain.
            if (!TextUtils.isEmpty(((ProblemItem2) this.data.problems.get(position)).clinicTitle)) {
                doctorTitle.setText(((ProblemItem2) this.data.problems.get(position)).clinicTitle);
            }
            doctor.setText(((ProblemItem2) this.data.problems.get(position)).docName);
            // The URL is set before the placeholder, and clearLoadPending comes before display. This
            // lets ImageLoader start a fresh load for this URL, and the placeholder shows until it
            // arrives. An empty URL picks a different placeholder drawable.
            portrait.setUrl(((ProblemItem2) this.data.problems.get(position)).image);
            if (TextUtils.isEmpty(portrait.getUrl())) {
                portrait.setImageResource(R.drawable.default_doc_portrait);
            } else {
                portrait.setImageResource(R.drawable.default_doc_portrait1);
            }
            portrait.clearLoadPending();
            ImageLoader.getInstance(this.context).display(portrait);
            convertView = view;
        } else if (this.type.equals("news")) {
            if (convertView == null || convertView.getId() != R.id.search_knowledge_news_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_news_view, parent, false);
            }
            // The news row uses the ids question, answer and portrait for the title, the digest
            // and the small image.
            TextView title2 = (TextView) convertView.findViewById(R.id.question);
            TextView digest = (TextView) convertView.findViewById(R.id.answer);
            WebImageView image = (WebImageView) convertView.findViewById(R.id.portrait);
            title2.setText(((NewsItem3) this.data.news.get(position)).newsTitle);
            digest.setText(((NewsItem3) this.data.news.get(position)).newsDigest);
            // As with portraits, the URL, placeholder, clearLoadPending and display run in that
            // order, but here the placeholder does not depend on the URL.
            image.setUrl(((NewsItem3) this.data.news.get(position)).newsMiniImage);
            image.setImageResource(R.drawable.default_doc_portrait);
            image.clearLoadPending();
            ImageLoader.getInstance(this.context).display(image);
        } else if (this.type.equals("hospital")) {
            if (convertView == null || convertView.getId() != R.id.search_knowledge_hospital_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_hospital_view, parent, false);
            }
            ImageView phone = (ImageView) convertView.findViewById(R.id.phone);
            // The hospital name goes into the view with id title.
            TextView name2 = (TextView) convertView.findViewById(R.id.title);
            TextView grade = (TextView) convertView.findViewById(R.id.grade);
            // The phone icon is set when the hospital has a register phone and cleared otherwise,
            // so a reused row never keeps the icon from an earlier hospital.
            if (((HospitalItem) this.data.hospitals.get(position)).hospitalHasRegisterPhone) {
                phone.setImageResource(R.drawable.phone);
            } else {
                phone.setImageDrawable(null);
            }
            // Name and grade are always rewritten, so a reused row carries no earlier hospital's
            // text.
            name2.setText(((HospitalItem) this.data.hospitals.get(position)).hospitalName);
            grade.setText(((HospitalItem) this.data.hospitals.get(position)).hospitalGrade);
        } else if (this.type.equals("checkup")) {
            // Checkup and drug rows share the disease layout, so a recycled row of any of these
            // four types passes the id check.
            if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(((CheckupItem) this.data.checkups.get(position)).checkupName);
        } else if (this.type.equals("drug")) {
            if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
                convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(((DrugItem) this.data.drugs.get(position)).drugName);
        } else if (convertView == null || convertView.getId() != R.id.search_knowledge_disease_view) {
            convertView = this.inflater.inflate(R.layout.search_knowledge_disease_view, parent, false);
        }
        return convertView;
    }
}
