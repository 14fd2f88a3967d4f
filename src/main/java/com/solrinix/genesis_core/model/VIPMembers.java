package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One VIP member as the VIPMEMBERS replies send it, with the same keys SAVE_VIPMEMBER takes. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class VIPMembers implements Serializable {

    public String CO = "";
    public String BRANCH = "";
    public String BRCATEGORY = "";
    public String VIPNUM = "";
    public String VIPCARD = "";
    public String CATEGORY = "";
    public String TITLE = "";
    public String NAME = "";
    public String GENDER = "";
    public String DOB = "";
    public String IDNUM = "";
    public String CELLPHONE = "";
    public String EMAIL = "";
    public String ADDRESS1 = "";
    public String ADDRESS2 = "";
    public String ADDRESS3 = "";
    public String ADDRESS4 = "";
    public String POSTCODE = "";
    public String AREA = "";
    public String SUBURB = "";
}
