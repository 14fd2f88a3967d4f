package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One diary entry of a workshop order. No equals or hashCode, so two rows with the same values
 * are different objects.
 */
public class WKSOrdDiary implements Serializable {

    public String WKSNo = "";
    public String ONLAccount = "";
    public String EntryDate = "";
    public String DueDate = "";
    public String CompleteDate = "";
    public String Title = "";
    public String Notes = "";
    public String TranDate = "";
    public int RecID;
}
