/*
 * Holds one serializable display item: a title shown by toString, ten text fields, three org.json
 * arrays and a few numbers. Identity rests on subtext1 through subtext4 only, so items with
 * different titles but equal first four subtexts are equal and hash alike.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONArray;

public class ComboItem implements Serializable {

    public String DTO;
    public int recid;
    public int count;
    public String title;
    public String subtext1;
    public String subtext2;
    public String subtext3;
    public String subtext4;
    public String subtext5;
    public String subtext6;
    public String subtext7;
    public String subtext8;
    public String subtext10;
    public String subtext9;
    public JSONArray list1;
    public JSONArray list2;
    public JSONArray list3;

    /**
     * Sets title and subtext1 to subtext5 to empty strings; subtext6 to subtext10 and DTO stay
     * null.
     */
    public ComboItem() {
        title = "";
        subtext1 = "";
        subtext2 = "";
        subtext3 = "";
        subtext4 = "";
        subtext5 = "";
        list1 = null;
        list2 = null;
        list3 = null;
    }

    /**
     * Only title is set here, so subtext1 to subtext5 stay null, which equals and hashCode
     * tolerate.
     */
    public ComboItem(String title) {
        this.title = title;
    }

    public ComboItem(String title, String subtext1) {
        this.title = title;
        this.subtext1 = subtext1;
        subtext2 = "";
        subtext3 = "";
        subtext4 = "";
        subtext5 = "";
        list1 = null;
        list2 = null;
        list3 = null;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComboItem comboItem = (ComboItem) o;
        if (!Objects.equals(subtext1, comboItem.subtext1)) return false;
        if (!Objects.equals(subtext2, comboItem.subtext2)) return false;
        if (!Objects.equals(subtext3, comboItem.subtext3)) return false;
        return Objects.equals(subtext4, comboItem.subtext4);
    }

    @Override
    public int hashCode() {
        // Null subtexts count as 0, so an item built from a title alone hashes to 0.
        int result = subtext1 != null ? subtext1.hashCode() : 0;
        result = 31 * result + (subtext2 != null ? subtext2.hashCode() : 0);
        result = 31 * result + (subtext3 != null ? subtext3.hashCode() : 0);
        result = 31 * result + (subtext4 != null ? subtext4.hashCode() : 0);
        return result;
    }

    /**
     * subtext10 is the only field with accessor methods; all other fields are read and written
     * directly.
     */
    public String getSubtext10() {
        return subtext10;
    }

    public void setSubtext10(String subtext10) {
        this.subtext10 = subtext10;
    }
}
