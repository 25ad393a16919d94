/*
 * Orders symptom terms by the first pinyin letter of their name, then by nameOrder.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

final class SymptomPinyinComparator implements Comparator {
    final SymptomListActivity activity;

    SymptomPinyinComparator(SymptomListActivity symptomlistactivity) {
        this.activity = symptomlistactivity;
    }

    public final int compare(Object obj, Object obj1) {
        SymptomTerm symptomterm = (SymptomTerm) obj;
        SymptomTerm symptomterm1 = (SymptomTerm) obj1;
        // A missing label is computed once and stored on the term itself, so sorting also fills in
        // the labels.
        if (symptomterm.getLabel() == null) {
            symptomterm.setLabel(PinyinHelper.getFirstLetter(symptomterm.getName()));
        }
        if (symptomterm1.getLabel() == null) {
            symptomterm1.setLabel(PinyinHelper.getFirstLetter(symptomterm1.getName()));
        }
        int i = symptomterm.getLabel().compareTo(symptomterm1.getLabel());
        if (i == 0) {
            // Ties fall back to the difference of nameOrder; for example, 3 and 5 give -2, which
            // puts the first term ahead.
            i = symptomterm.getNameOrder() - symptomterm1.getNameOrder();
        }
        return i;
    }
}
