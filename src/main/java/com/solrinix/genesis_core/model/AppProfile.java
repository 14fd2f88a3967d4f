/*
 * Holds one serializable application profile: identifying codes, company details, connection
 * settings for common, primary and secondary databases, and audit stamps. Identity rests on AppID,
 * CO, BRANCH, ClientID and Account, which equals and hashCode both use, so profiles that differ
 * only in other fields are equal in sets and maps. toString builds a display label from Account
 * and CompanyName.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class AppProfile implements Serializable {

    public int RecID;
    /**
     * Every String field starts as an empty string rather than null, and toString relies on this
     * because it calls isEmpty directly on CompanyName and Account.
     */
    public String AppID = "";
    public String CO = "";
    public String BRANCH = "";
    public String ClientID = "";
    public String Account = "";
    public String AppType = "";
    public String CompanyName = "";
    public String LocalServer = "";
    public String ServerType = "";
    public String Common_DB_HOST = "";
    public String Common_DB_PORT = "";
    public String Common_DB_USER = "";
    public String Common_DB_PWD = "";
    public String Common_DB_NAME = "";
    public String Primary_DB_HOST = "";
    public String Primary_DB_PORT = "";
    public String Primary_DB_USER = "";
    public String Primary_DB_PWD = "";
    public String Primary_DB_NAME = "";
    public String Secondary_DB_HOST = "";
    public String Secondary_DB_PORT = "";
    public String Secondary_DB_USER = "";
    public String Secondary_DB_PWD = "";
    public String Secondary_DB_NAME = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";


    @Override
    public String toString() {
        // Picks one of four labels: Account A1 with CompanyName Co gives A1 - Co, Account A1 alone
        // gives A1 - Genesis Profile, and neither gives Genesis Profile.
        if (!CompanyName.isEmpty() && !Account.isEmpty())
            return Account + " - " + CompanyName;
        else if (!CompanyName.isEmpty())
            return CompanyName;
        else if (!Account.isEmpty())
            return Account + " - Genesis Profile";
        else
            return "Genesis Profile";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppProfile that = (AppProfile) o;
        if (!Objects.equals(AppID, that.AppID)) return false;
        if (!Objects.equals(CO, that.CO)) return false;
        if (!Objects.equals(BRANCH, that.BRANCH)) return false;
        if (!Objects.equals(ClientID, that.ClientID)) return false;
        return Objects.equals(Account, that.Account);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, counting null as 0, so equal profiles get
        // equal hashes.
        int result = AppID != null ? AppID.hashCode() : 0;
        result = 31 * result + (CO != null ? CO.hashCode() : 0);
        result = 31 * result + (BRANCH != null ? BRANCH.hashCode() : 0);
        result = 31 * result + (ClientID != null ? ClientID.hashCode() : 0);
        result = 31 * result + (Account != null ? Account.hashCode() : 0);
        return result;
    }
}
