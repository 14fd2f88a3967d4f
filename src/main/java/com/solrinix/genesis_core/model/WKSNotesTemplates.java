package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop notes template of a note type. No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class WKSNotesTemplates implements Serializable {

    public String NoteType = "";
    public String Notes = "";
    public int RecID;
}
