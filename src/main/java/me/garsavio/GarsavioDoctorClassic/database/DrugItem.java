/*
 * Mutable drug entry record with public name, brand and count, plus a description reached only
 * through getter and setter.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class DrugItem {
    public String name;
    public String brand;
    public int count;
    private String description;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
