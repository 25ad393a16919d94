/*
 * Holds one selectable drug option: an id, a trimmed name and a checked flag, plus initialChecked,
 * which the full constructor sets to the same value so callers can compare the current selection
 * with the starting one.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.text.TextUtils;

/**
 * 药品选项
 */
public final class DrugItem2 {

    private boolean checked;
    private int id;
    private boolean initialChecked;
    private String name;

    public DrugItem2() {
    }

    public DrugItem2(int id, String name, boolean checked) {
        this.id = id;
        // A null or empty name becomes "", so items built here never return null from getName; the
        // no-argument constructor leaves name null.
        if (!TextUtils.isEmpty(name)) {
            this.name = name.trim();
        } else {
            this.name = "";
        }

        this.checked = checked;
        this.initialChecked = checked;
    }

    public final String getName() {
        return this.name;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final int getId() {
        return this.id;
    }

    public final void setInitialChecked(boolean initialChecked) {
        this.initialChecked = initialChecked;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isInitialChecked() {
        return this.initialChecked;
    }
}
