/*
 * Holds one serializable, cloneable balance row keyed by CO, Branch, DebtorType, Account and AP,
 * with float amounts that equals and hashCode ignore.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class DEBBalance implements Serializable, Cloneable {

    public int recID;
    public String CO;
    public String Branch;
    public String DebtorType;
    public String Account;
    public int AP;
    public float DCurr, D030, D060, D090, D120, D150, D180, DOver;
    public float PDC;

    public String DTODate, DTOTime, DTOUser, DTOMacID;

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DEBBalance that = (DEBBalance) o;

        if (AP != that.AP) return false;
        // The four String keys have no default and are dereferenced directly, so each must be set
        // non-null before equals or hashCode runs.
        if (!CO.equals(that.CO)) return false;
        if (!Branch.equals(that.Branch)) return false;
        if (!DebtorType.equals(that.DebtorType)) return false;
        return Account.equals(that.Account);

    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + DebtorType.hashCode();
        result = 31 * result + Account.hashCode();
        result = 31 * result + AP;
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field into a new instance; the class implements Cloneable, so
        // the declared exception does not arise here.
        return super.clone();
    }
}
