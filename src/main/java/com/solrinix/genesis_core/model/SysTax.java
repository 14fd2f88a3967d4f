package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds one tax code with its description and rate. Equality and hash depend only on taxCode, and
 * a null code is allowed: two null codes are equal and hash to 0. toString shows taxDesc.
 */
public class SysTax implements Serializable{

public int recID ;
public String taxCode;
public String taxDesc = "";
public float taxRate ;

    @Override
    public String toString() {
        return  taxDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysTax sysTax = (SysTax) o;
        return Objects.equals(taxCode, sysTax.taxCode);
    }

    @Override
    public int hashCode() {
        return taxCode != null ? taxCode.hashCode() : 0;
    }
}
