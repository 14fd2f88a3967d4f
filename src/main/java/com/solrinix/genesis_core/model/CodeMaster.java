/*
 * Holds one serializable code-table entry whose display text is its Description. equals accepts
 * this class and its subclasses and starts from a case-sensitive Code match, while hashCode
 * derives from Code alone.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class CodeMaster implements Serializable {

    public int RecID;
    public String CO;
    public String Code;
    public String Description;
    public String AllowVAT;
    public int GLAccNo;
    public int GLSubAccNo;
    public String TxTp;
    public String SystemField;
    public String CodeType;
    public String UserFld1;
    public String UserFld2;
    public String UserFld3;

@Override
public String toString() {
    return Description;
}

@Override
public boolean equals(Object obj) {
    boolean out = true;
    if (obj == null)
        return false;
    if (!CodeMaster.class.isAssignableFrom(obj.getClass()))
        return false;

    final CodeMaster other = (CodeMaster) obj;
    if (!Objects.equals(this.Code, other.Code))
        out = false;

    boolean check = !equalsIgnoreCaseNullSafe(this.Code, other.Code) &
            !equalsIgnoreCaseNullSafe(this.CO, other.CO);
    if (!equalsIgnoreCaseNullSafe(this.CodeType, other.CodeType) & check)
        out = false;

    return out;
}

private static boolean equalsIgnoreCaseNullSafe(String a, String b) {
    // Two nulls are equal, and a null against a non-null is unequal; otherwise the strings are
    // compared ignoring case.
    return a == null ? b == null : a.equalsIgnoreCase(b);
}

@Override
public int hashCode() {
    // A null Code yields 53 * 3 = 159; otherwise the result is 159 plus the Code hash.
    int hash = 3;
    hash = 53 * hash + (Code != null ? Code.hashCode() : 0);
    return hash;
}
}
