/*
 * Header pairing a CPRNO with an account and its NAME, identified by CO, Branch, CPRNO and
 * ACCOUNT. NAME only feeds toString.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKCPRDeb implements Serializable, Cloneable {

    //header
    public  String CO;
    public  String Branch;
    public  String CPRNO;
    public  String ACCOUNT;
    public  String NAME;

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKCPRDeb cprDeb = (STKCPRDeb) o;
        // The four key fields have no initializer. They must be assigned before equals or hashCode
        // runs, or a NullPointerException follows.
        return CO.equals(cprDeb.CO) &&
                Branch.equals(cprDeb.Branch) &&
                CPRNO.equals(cprDeb.CPRNO) &&
                ACCOUNT.equals(cprDeb.ACCOUNT);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + CPRNO.hashCode();
        result = 31 * result + ACCOUNT.hashCode();
        return result;
    }
}
