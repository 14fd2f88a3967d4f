package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Employee row. Identity is company plus employee number. recID, names, licence and role details
 * play no part.
 */
public class FLTEMPLOYEES implements Serializable, Cloneable
{
    // FLTEMPLOYEES Table
    public int recID;                   // Internal Record ID
    public String CO = "";          // Company Code
    public String EmplNo = "";      // Employee No
    public String SurName = "";     // Surname
    public String FirstName = "";   // First Name/s
    public String CellPhone = "";   // Cellphone No
    public String IDNo = "";        // ID Number
    public String ContractNo = "";  // Contract No
    public String LicenseRenewal = "";  // Drivers License Renewal Date
    public String LicenseCode = ""; // Drivers License Code
    public String PDPNo = "";       // PDP No
    public String PDPRenewal = "";  // PDP Renewal Date
    public String RoleType = "";    // Driver, Assistant, etc
    public String AssignedBranch = "";  // Main Branch Assigned

    @Override
    public Object clone() throws CloneNotSupportedException{return super.clone();}

    /**
     * Equals and hashCode use the same two fields. A hash-based set keeps one entry per employee
     * number per company, even if the other details differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FLTEMPLOYEES that = (FLTEMPLOYEES) o;
			return Objects.equals(CO, that.CO) &&
				Objects.equals(EmplNo, that.EmplNo);
    }

    @Override
    public int hashCode() {return Objects.hash(CO, EmplNo);}
}
