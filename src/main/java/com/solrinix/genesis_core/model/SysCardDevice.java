/*
 * Holds one card-payment device registered to a branch, with its bank, type, references, host,
 * serial and status. A device is identified by company, branch, device id and issuer, so the same
 * device id under two issuers gives two distinct records. The remaining fields don't affect
 * equality, and toString shows DeviceID.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysCardDevice implements Serializable,Cloneable{

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String DeviceID  = "";
    public String BankName  = "";
    public String DeviceType  = "";
    public String ReferenceID  = "";
    public String DefaultMACID  = "";
    public String DefaultTill  = "";
    public String HostAddress  = "";
    public String UniqueID  = "";
    public String SerialNo  = "";

    public String Issuer  = "";
    public String Status  = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysCardDevice that = (SysCardDevice) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                DeviceID.equals(that.DeviceID) &&
                Issuer.equals(that.Issuer);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + DeviceID.hashCode();
        result = 31 * result + Issuer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return DeviceID;
    }
}
