/*
 * Orders SymptomCondition items first by a tag made from the first letter of each name, then by
 * rank. Tags are computed only when needed and are stored on the items themselves.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

final class DiseaseComparator implements Comparator {
    final AllDiseaseListActivity activity;

    DiseaseComparator(AllDiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SymptomCondition condition1 = (SymptomCondition) o1;
        SymptomCondition condition2 = (SymptomCondition) o2;
        // A missing tag is filled from PinyinHelper.getFirstLetter and saved with setTag, so later
        // comparisons in the same sort reuse it.
        if (condition1.getTag() == null) {
            condition1.setTag(PinyinHelper.getFirstLetter(condition1.getName()));
        }
        if (condition2.getTag() == null) {
            condition2.setTag(PinyinHelper.getFirstLetter(condition2.getName()));
        }
        int compare = condition1.getTag().compareTo(condition2.getTag());
        // When the tags are equal, the rank difference decides the order. For example, ranks 3 and
        // 5 give -2, which places the lower rank first.
        if (compare == 0) {
            compare = condition1.getRank() - condition2.getRank();
        }
        return compare;
    }
}
