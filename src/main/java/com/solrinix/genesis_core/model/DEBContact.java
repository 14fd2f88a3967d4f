/*
 * Holds one serializable contact person for a debtor account, with phone, fax, e-mail and web
 * details. toString forms a display name, equals accepts this class and its subclasses, and
 * hashCode depends only on NAME.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class DEBContact implements Serializable {

    public int recID;
    public String CO;
    public String Branch;
    public String ACCOUNT;
    public String DEBTORTYPE;
    public String NAME;
    public String SURNAME;
    public String TITLE;
    public String DEPARTMENT;
    public String BIZTELPHONE1;
    public String BIZTELCODE1;
    public String RESTELPHONE1;
    public String RESTELCODE1;
    public String RESTELPHONE2;
    public String RESTELCODE2;
    public String CELLPHONE;
    public String TELPHONE;
    public String BIZFAX;
    public String BIZFAXCODE1;
    public String FAX;
    public String EMAIL;
    public String WEBSITE;
    public String DESIGNATION;
    public String BIRTHDAY;

    @Override
    public String toString() {
        // Joins TITLE, NAME and SURNAME with single spaces and skips null or empty parts; for
        // example, TITLE Dr with a null NAME and SURNAME X gives Dr X, and all three missing gives
        // the empty string.
        String out = "";
        if (TITLE != null && !TITLE.isEmpty()) out += TITLE;
        if (NAME != null && !NAME.isEmpty()) {
            if (out.isEmpty()) out += NAME;
            else out += " " + NAME;
        }
        if (SURNAME != null && !SURNAME.isEmpty()) {
            if (out.isEmpty()) out += SURNAME;
            else out += " " + SURNAME;
        }
        return out;
    }

    @Override
    public boolean equals(Object obj) {
        boolean out = true;
        if (obj == null)
            return false;
        // isAssignableFrom lets subclasses of DEBContact compare as this type.
        if (!DEBContact.class.isAssignableFrom(obj.getClass()))
            return false;

        final DEBContact other = (DEBContact) obj;
        if (this.ACCOUNT == null ? other.ACCOUNT != null : !this.NAME.equals(other.NAME))
            return false;

        boolean check = !Objects.equals(this.ACCOUNT, other.ACCOUNT) &
                !this.CO.equals(other.CO) &
                !this.Branch.equals(other.Branch);
        if (check) out = false;

        return out;
    }

    @Override
    public int hashCode() {
        // Starts from a constant and mixes in NAME only when present.
        int hash = 7;
        if (this.NAME != null) {
            // A present NAME gives 53 * 7 = 371 plus its hash; a null NAME leaves 7.
            hash = 53 * hash + this.NAME.hashCode();
        }
        return hash;
    }

}
