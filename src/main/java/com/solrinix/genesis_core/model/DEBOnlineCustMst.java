package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One online customer, with the delivery address and the debtor account it is linked to
 * (GenesisAccount). No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class DEBOnlineCustMst implements Serializable {

    public String Account = "";
    public String Name = "";
    public String CellPhone = "";
    public String Telephone = "";
    public String Email = "";
    public String Gender = "";
    public String Title = "";
    public String Area = "";
    public String Suburb = "";
    public String Region = "";
    public String DelAddress1 = "";
    public String DelAddress2 = "";
    public String DelAddress3 = "";
    public String DelAddress4 = "";
    public String DelPostCode = "";
    public String Fax = "";
    public String GenesisAccount = "";
    public String BirthDate = "";
    public String IDNo = "";
}
