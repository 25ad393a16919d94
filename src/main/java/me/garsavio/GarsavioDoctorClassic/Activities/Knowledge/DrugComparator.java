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
        DrugGroup i1 = (DrugGroup) o1;
        DrugGroup i2 = (DrugGroup) o2;
        if (i1.getDescription() == null)
            i1.setDescription(PinyinHelper.getFirstLetter(i1.brand));
        if (i2.getDescription() == null)
            i2.setDescription(PinyinHelper.getFirstLetter(i2.brand));
        int d = i1.getDescription().compareTo(i2.getDescription());
        if (d == 0)
            d = i1.count - i2.count;
        return d;
    }

}
