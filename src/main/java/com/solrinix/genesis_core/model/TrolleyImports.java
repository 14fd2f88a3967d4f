/*
 * Holds a key of transaction type, document type, document number, account and till number, plus a
 * ReSavePark flag. equals and hashCode use only the five strings and tolerate nulls, so two
 * entries that differ only in ReSavePark count as one in a set or map.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class TrolleyImports implements Serializable {

    public String TxTp = "", DocTxTp = "", DocNo = "", Account = "", TillNo="";
    /**
     * Defaults to false and does not affect equality.
     */
    public boolean ReSavePark = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrolleyImports that = (TrolleyImports) o;
        return Objects.equals(TxTp, that.TxTp) &&
                Objects.equals(DocTxTp, that.DocTxTp) &&
                Objects.equals(DocNo, that.DocNo) &&
                Objects.equals(Account, that.Account) &&
                Objects.equals(TillNo,that.TillNo);
    }

    @Override
    public int hashCode() {
        int result = TxTp != null ? TxTp.hashCode() : 0;
        result = 31 * result + (DocTxTp != null ? DocTxTp.hashCode() : 0);
        result = 31 * result + (DocNo != null ? DocNo.hashCode() : 0);
        result = 31 * result + (Account != null ? Account.hashCode() : 0);
        result = 31 * result + (TillNo != null ? TillNo.hashCode() : 0);
        return result;
    }
}
