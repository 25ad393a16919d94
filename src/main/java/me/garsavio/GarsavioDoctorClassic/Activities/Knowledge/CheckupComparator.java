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
        DrugItem i1 = (DrugItem) o1;
        DrugItem i2 = (DrugItem) o2;
        if (i1.getDescription() == null)
            i1.setDescription(PinyinHelper.getFirstLetter(i1.brand));
        if (i2.getDescription() == null)
            i2.setDescription(PinyinHelper.getFirstLetter(i2.brand));
        int d = i1.getDescription().compareTo(i2.getDescription());
        // Subtracting counts can overflow only for values far apart near the int limits.
        if (d == 0)
            d = i1.count - i2.count;
        return d;
    }

}
