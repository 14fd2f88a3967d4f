/*
 * Holds one serial number recorded against a transaction line, with its stock code, link code and
 * linked serial. Unlike the other models here, its String fields have no defaults and start null,
 * so equals uses Objects.equals and hashCode maps a null field to 0. Identity covers LINENO and
 * eleven String fields; RecID and NoOfBox are left out.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class TempSerials implements Serializable {
    public int RecID;
    public String CO;
    public String BRANCH;
    public String ACCOUNT;
    public String TILLNO;
    public String TXTP;
    public int LINENO;
    public String DOCNO;
    public String TRANDATE;
    public String STOCKCODE;
    public String LINKCODE;
    public String SerialNo;
    /**
     * NoOfBox is not compared, so two records that differ only in box count are equal.
     */
    public int NoOfBox;
    public String LinkedSerialNo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TempSerials that = (TempSerials) o;
        // Objects.equals treats two nulls as equal, so a record whose CO is still unset matches
        // another record with CO unset.
        return LINENO == that.LINENO &&
                Objects.equals(CO, that.CO) &&
                Objects.equals(BRANCH, that.BRANCH) &&
                Objects.equals(ACCOUNT, that.ACCOUNT) &&
                Objects.equals(TILLNO, that.TILLNO) &&
                Objects.equals(TXTP, that.TXTP) &&
                Objects.equals(DOCNO, that.DOCNO) &&
                Objects.equals(TRANDATE, that.TRANDATE) &&
                Objects.equals(STOCKCODE, that.STOCKCODE) &&
                Objects.equals(LINKCODE, that.LINKCODE) &&
                Objects.equals(SerialNo, that.SerialNo) &&
                Objects.equals(LinkedSerialNo, that.LinkedSerialNo);
    }

    @Override
    public int hashCode() {
        // Covers the same twelve fields as equals. For example, a record with only LINENO 2 set
        // hashes to 2 times 31 to the sixth power, 1775007362, because each null field adds 0 and
        // six multiplications follow LINENO.
        int result = CO != null ? CO.hashCode() : 0;
        result = 31 * result + (BRANCH != null ? BRANCH.hashCode() : 0);
        result = 31 * result + (ACCOUNT != null ? ACCOUNT.hashCode() : 0);
        result = 31 * result + (TILLNO != null ? TILLNO.hashCode() : 0);
        result = 31 * result + (TXTP != null ? TXTP.hashCode() : 0);
        result = 31 * result + LINENO;
        result = 31 * result + (DOCNO != null ? DOCNO.hashCode() : 0);
        result = 31 * result + (TRANDATE != null ? TRANDATE.hashCode() : 0);
        result = 31 * result + (STOCKCODE != null ? STOCKCODE.hashCode() : 0);
        result = 31 * result + (LINKCODE != null ? LINKCODE.hashCode() : 0);
        result = 31 * result + (SerialNo != null ? SerialNo.hashCode() : 0);
        result = 31 * result + (LinkedSerialNo != null ? LinkedSerialNo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints a subset only, leaving out TXTP, TRANDATE and both serial fields; unset fields
        // show as null.
        return "TempSerials{" +
                "CO='" + CO + '\'' +
                ", BRANCH='" + BRANCH + '\'' +
                ", ACCOUNT='" + ACCOUNT + '\'' +
                ", TILLNO='" + TILLNO + '\'' +
                ", LINENO=" + LINENO +
                ", DOCNO='" + DOCNO + '\'' +
                ", STOCKCODE='" + STOCKCODE + '\'' +
                ", LINKCODE='" + LINKCODE + '\'' +
                '}';
    }
}
