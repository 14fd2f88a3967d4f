/*
 * Holds a numbering counter row: the current Number for a company, branch, module and transaction
 * type, plus a field code. Identity uses those four keys only, so two rows with different Number
 * or FieldCode values are equal. toString prints every field.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysNumbers implements Serializable,Cloneable{

    public int RecID;
    /**
     * Number and RecID aren't in equals or hashCode, so changing the counter while the object is a
     * HashMap key leaves it findable under the same key.
     */
    public int Number;
    public String CO;
    public String Branch;
    public String ModCode;
    public String TxTp;
    public String FieldCode;

    @Override
    public String toString() {
        return "SysNumbers{" +
                "RecID=" + RecID +
                ", Number=" + Number +
                ", CO='" + CO + '\'' +
                ", Branch='" + Branch + '\'' +
                ", ModCode='" + ModCode + '\'' +
                ", TxTp='" + TxTp + '\'' +
                ", FieldCode='" + FieldCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysNumbers that = (SysNumbers) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                ModCode.equals(that.ModCode) &&
                TxTp.equals(that.TxTp);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + ModCode.hashCode();
        result = 31 * result + TxTp.hashCode();
        return result;
    }

    public void setFieldCode(String fieldCode) {
        FieldCode = fieldCode;
    }
}
