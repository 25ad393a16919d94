/*
 * Represents one condition in list results, built by GarsavioDatabase from either the full
 * condition table or a symptom's differential list. The five-argument constructor cleans the name
 * and description, starts rank at 0 and leaves tag unset. Category is either the weighted sum
 * computed in getConditionsForSymptom or 7 from the unfiltered queries. Only id, name and tag can
 * change after construction.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class SymptomCondition { public SymptomCondition() {
}

    private int id;
    private String name;
    private String tag;
    private String alias;
    private String description;
    private int category;
    private int rank;

    /**
     * name and description are trimmed, so both must be non-null; alias is stored as given and may
     * be null.
     */
    public SymptomCondition(int id, String name,String alias,int category, String description) {
        this.id = id;
        this.name = name.trim();
        this.description = description.trim();
        this.category = category;
        this.alias = alias;
        this.rank = 0;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Set to 0 in the constructor and changed by no method here.
     */
    public final int getRank() {
        return this.rank;
    }

    /**
     * Ranges from 0 to 7 when the three diagnosis flags are 0 or 1, for example 5 for common plus
     * life-threatening.
     */
    public final int getCategory() {
        return this.category;
    }

    public final String getTag() {
        return this.tag;
    }
}
