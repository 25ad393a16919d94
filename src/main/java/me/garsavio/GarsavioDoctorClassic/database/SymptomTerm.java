/*
 * Represents one symptom entry from symptom_term, carrying its row id, the sid used by body-part
 * and id-list lookups, its display name and its name_order position. The constructor trims name
 * and extra, so both must be non-null, and GarsavioDatabase always passes an empty extra. label
 * stays null until setLabel is called.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class SymptomTerm {
    private int id;
    private int sid;
    private String name;
    private String extra;
    private String label;
    private int nameOrder;

    public SymptomTerm(int id, int sid, String name, String extra, int nameOrder) {
        this.id = id;
        this.sid = sid;
        this.name = name.trim();
        this.extra = extra.trim();
        this.nameOrder = nameOrder;
    }
    /**
     * The symptom id matched against symptom_bodies and by getSymptomsByIds, separate from the row
     * id.
     */
    public final int getSid() {
        return sid;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNameOrder() {
        return this.nameOrder;
    }

    public final String getLabel() {
        return this.label;
    }
}
