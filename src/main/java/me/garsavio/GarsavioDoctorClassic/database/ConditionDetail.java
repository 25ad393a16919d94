/*
 * Holds every text field shown for one condition and can be serialized as a whole.
 * GarsavioDatabase.getConditionDetail fills the id, name, description, etiology, test, cure, food,
 * symptom description, prevention, attention and specialty list from one symptomchecker_condition
 * row. Level, summary, notes, alias, extra and row id are set only through their setters. The
 * loaded flag is separate from that query: it starts false and only markLoaded sets it, with
 * nothing here to clear it again.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConditionDetail
        implements Serializable
{
    /**
     * Exposed as the condition id through getConditionId and setConditionId; getConditionDetail
     * stores the id it queried here even though that id is not a selected column.
     */
    private int name_id;
    private int level;
    private String  etiology;
    private String name;
    private String test;
    private String description;
    private String cure;
    private String summary;
    private String food;
    private String symptom_description;
    private String extra;
    private String prevention;
    private String attention;
    private String notes;
    private String alias;
    /**
     * Raw list of specialty strings; getConditionDetail sets an empty list and then fills it
     * through getSpecialties, so it stays null unless a setter or that method has run.
     */
    private ArrayList specialties;
    private int row_id;
    /**
     * Default false; markLoaded is the only code that changes it, and it only ever sets it to
     * true.
     */
    private boolean loaded;

    public final void markLoaded()
    {
        this.loaded = true;
    }

    public final boolean isLoaded()
    {
        return this.loaded;
    }

    public final int getRowId()
    {
        return this.row_id;
    }

    public final void setRowId(int rowId)
    {
        this.row_id = rowId;
    }

    public final void setName(String name)
    {
        this.name = name;
    }
    public final void setSpecialties(ArrayList specialties)
    {
        this.specialties = specialties;
    }
    /**
     * Returns the value stored in name_id, which getConditionDetail sets to the id it was asked
     * for, so a detail whose row was not found still carries 0 here.
     */
    public final int getConditionId()
    {
        return this.name_id;
    }
    public final void setConditionId(int conditionId)
    {
        this.name_id = conditionId;
    }
    public final void setDescription(String description)
    {
        this.description = description;
    }
    public final String getName()
    {
        return this.name;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final void setSymptomDescription(String symptomDescription)
    {
        this.symptom_description = symptomDescription;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setEtiology(String etiology)
    {
        this.etiology = etiology;
    }

    public final String getSymptomDescription()
    {
        return this.symptom_description;
    }

    public final void setTest(String test)
    {
        this.test = test;
    }

    public final String getTest()
    {
        return this.test;
    }

    public final void setCure(String cure)
    {
        this.cure = cure;
    }
    public final String getCure()
    {
        return this.cure;
    }

    public final void setFood(String food)
    {
        this.food = food;
    }

    public final String getPrevention()
    {
        return this.prevention;
    }

    public final void setPrevention(String prevention)
    {
        this.prevention = prevention;
    }

    public final String getAttention()
    {
        return this.attention;
    }

    public final void setAttention(String attention)
    {
        this.attention = attention;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to the result changes this
     * object; getConditionDetail relies on that to fill it.
     */
    public final ArrayList getSpecialties()
    {
        return this.specialties;
    }

    public final void setNotes(String notes)
    {
        this.notes = notes;
    }

    public final String getNotes()
    {
        return this.notes;
    }

    public final void setSummary(String summary)
    {
        this.summary = summary;
    }

    public final String getSummary()
    {
        return this.summary;
    }

    public final void setAlias(String alias)
    {
        this.alias = alias;
    }

    public final int getLevel()
    {
        return this.level;
    }
    public final void setExtra(String extra)
    {
        this.extra = extra;
    }

    public final String getAlias()
    {
        return this.alias;
    }

    public final String getExtra()
    {
        return this.extra;
    }
}
