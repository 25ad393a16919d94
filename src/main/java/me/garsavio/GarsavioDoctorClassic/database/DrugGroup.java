/*
 * Mutable drug group record: name, brand and count are public fields, and the description is
 * reached through the accessor pair.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class DrugGroup {
    public String name;
    private String description;
    public int count;
    public String brand;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
