/*
 * Holds one timesheet category row whose identity is the CO and CatCode pair; Description,
 * BusLineCode and RecID are carried but ignored by equals and hashCode.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class SVMTIMESHEETCATS implements Serializable {

    public String CO; //:NAVARCHAR(2);

    public String CatCode; //: NVARCHAR(10);

    public String Description; //: NVARCHAR(50);

    public String BusLineCode; //: NVARCHAR(20);

    public int RecID; //: Integer;NEX

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SVMTIMESHEETCATS that = (SVMTIMESHEETCATS) o;

        // Objects.equals lets null codes match each other, so two rows with null CO and CatCode
        // compare equal, and hashCode maps null to 0 to stay consistent with that.
        if (!Objects.equals(CO, that.CO)) return false;
        return Objects.equals(CatCode, that.CatCode);
    }

    @Override
    public int hashCode() {
        int hash = CO != null ? CO.hashCode() : 0;
        hash = 31 * hash + (CatCode != null ? CatCode.hashCode() : 0);
        return hash;
    }
}
