/*
 * Holds one till registration for a branch: till number, machine id, port and scale flag. Identity
 * uses CO, Branch, TillNo and TillMacID, so moving a till number to another machine id makes a
 * different key. All four start as null and must be set before equals or hashCode is called.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysTillReg implements Serializable,Cloneable{

public int RecID;
public String CO;
public String Branch;

public String TillNo;
public String TillMacID ;
public String PortNo;
public String AttachScale;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysTillReg that = (SysTillReg) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                TillNo.equals(that.TillNo) &&
                TillMacID.equals(that.TillMacID);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + TillNo.hashCode();
        result = 31 * result + TillMacID.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TillNo;
    }
}
