/*
 * Holds one tender type for a company: description, display order, account codes, form and subtype
 * flag. equals and hashCode use only CO and TENDERTYPE, which start as null and must be set before
 * either method is called. toString shows TENDERDESC.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysTender implements Serializable{

        public int RecID ;
        public String CO  ;
        public String TENDERTYPE   ;
        public String TENDERDESC   ;
        public int DisplaySeq ;
        public String GLACNO   ;
        public String CodeType   ;
        public String TenderForm   ;
        public String SAPGLCODE   ;
        public String ALLOWSUBTYPES   ;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysTender sysTender = (SysTender) o;
        return CO.equals(sysTender.CO) &&
                TENDERTYPE.equals(sysTender.TENDERTYPE);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + TENDERTYPE.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return TENDERDESC;
    }
}
