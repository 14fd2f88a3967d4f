/*
 * Holds a technician's record; instances are matched by TechCode ignoring case and shown by
 * TechName.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SVMTechMaster implements Serializable {

    public String CO;

    public String Branch;

    public int RecID = 0;

    public String TechCode;

    public String TechName;

    public String ShortName;

    public String CellPhone;

    public String EMailAddy;

    public String GenesisUserCode;

    @Override
    public String toString() {
        // Returns null when TechName is unset.
        return TechName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        try {
            // Subclass instances also pass this check.
            if (!SVMTechMaster.class.isAssignableFrom(obj.getClass()))
                return false;

            final SVMTechMaster other = (SVMTechMaster) obj;
            // The non-short-circuit | checks both codes for null before equalsIgnoreCase runs, so
            // a null TechCode on either side gives false; the catch below turns any exception in
            // the comparison into false as well.
            if (!(this.TechCode == null | other.TechCode == null) && this.TechCode.equalsIgnoreCase(other.TechCode))
                return true;
            else return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.TechCode != null ? this.TechCode.hashCode() : 0);
        return hash;
    }
}
