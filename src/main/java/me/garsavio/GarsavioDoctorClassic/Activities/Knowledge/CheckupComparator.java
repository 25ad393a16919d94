/*
 * Orders checkup items so that items sharing a pinyin initial sit next to each other, which the
 * section grouping in AllCheckupListActivity relies on.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import java.util.Comparator;

import me.garsavio.GarsavioDoctorClassic.database.DrugItem;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

final class CheckupComparator implements Comparator {

    final AllCheckupListActivity activity;

    CheckupComparator(AllCheckupListActivity allCheckupListActivity) {
        activity = allCheckupListActivity;
    }

    // Orders by the cached initial letter, then by count.
    public final int compare(Object o1, Object o2) {
        DrugItem item1 = (DrugItem) o1;
        DrugItem item2 = (DrugItem) o2;
        // The description field gets the brand's initial on first comparison and is reused after
        // that, so sorting changes the items. For example, two items both cached as "A" with
        // counts 3 and 7 compare as 3 - 7 = -4, putting the count-3 item first.
        if (item1.getDescription() == null)
            item1.setDescription(PinyinHelper.getFirstLetter(item1.brand));
        if (item2.getDescription() == null)
            item2.setDescription(PinyinHelper.getFirstLetter(item2.brand));
        int d = item1.getDescription().compareTo(item2.getDescription());
        if (d == 0)
            d = item1.count - item2.count;
        return d;
    }

}
