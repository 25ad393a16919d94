/*
 * Orders drug groups so that groups sharing a pinyin initial sit next to each other, which the
 * section grouping in AllDrugListActivity needs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.database.DrugGroup;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

final class DrugComparator implements Comparator {

    final AllDrugListActivity activity;

    DrugComparator(AllDrugListActivity allDrugListActivity) {
        activity = allDrugListActivity;
    }

    // Orders by the cached initial letter, then by count.
    public final int compare(Object o1, Object o2) {
        DrugGroup group1 = (DrugGroup) o1;
        DrugGroup group2 = (DrugGroup) o2;
        // The initial is cached in the description field on first use, so sorting changes the
        // groups. For example, groups cached as "D" with counts 12 and 5 give 12 - 5 = 7, so the
        // count-5 group sorts first.
        if (group1.getDescription() == null)
            group1.setDescription(PinyinHelper.getFirstLetter(group1.brand));
        if (group2.getDescription() == null)
            group2.setDescription(PinyinHelper.getFirstLetter(group2.brand));
        int d = group1.getDescription().compareTo(group2.getDescription());
        if (d == 0)
            d = group1.count - group2.count;
        return d;
    }

}
