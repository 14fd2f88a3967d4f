/*
 * Holds one transaction type for a module, with its description, debit/credit side, and tax, GL
 * and discount flags. equals and hashCode use only ModCode and TxTp, and both must be non-null.
 * toString shows TxTpDesc, which starts as "".
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysTxTp implements Serializable {

public int RecID ;
public String ModCode  ;
public String TxTp   ;
public String TxTpDesc   = "" ;
public String DrCr   ;
public String ApplyTax   ;
public String AllowGL   ;
public String TxTpType   ;
public String ALLOWDISCOUNT   ;

@Override
public String toString() {
        return  TxTpDesc;
        }

@Override
public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysTxTp sysTxTp = (SysTxTp) o;
        return ModCode.equals(sysTxTp.ModCode) &&
        TxTp.equals(sysTxTp.TxTp);
        }

@Override
public int hashCode() {
        int result = ModCode.hashCode();
        result = 31 * result + TxTp.hashCode();
        return result;
        }
}
