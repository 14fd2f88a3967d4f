package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One service job header. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class SVMJobHeader implements Serializable {

    public String Account = "";
    public String TechCode = "";
    public String LOBCODE = "";
    public String JobType = "";
    public int JobNo;
    public String Status = "";
    public String Contact = "";
    public String ContactPhone = "";
    public String Description = "";
    public String NOTES = "";
    public String Name = "";
    public String LogMethod = "";
    public String Reference = "";
    public int Priority;
    public String SCHEDULEDATE = "";
    public String SCHEDULETIME = "";
}
