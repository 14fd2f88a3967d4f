/*
 * Holds one serializable set of database connection settings and company defaults, shown by its
 * DisplayName. Equality and hashing depend on DBDBase alone, so two entries naming the same
 * database are equal whatever their host or credentials; two null DBDBase values are also equal
 * and both hash to 0.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class DBSettings implements Serializable {

    public int RecID, DisplaySeq;
    public String DisplayName;
    public String DBHost;
    public String DBPort;
    public String DBUser;
    public String DBPswd;
    public String DBDBase;
    public String DBType;
    public String DefCO;
    public String DefBranch;
    public String DefHQBranch;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DBSettings that = (DBSettings) o;

        return Objects.equals(DBDBase, that.DBDBase);

    }

    @Override
    public int hashCode() {
        return DBDBase != null ? DBDBase.hashCode() : 0;
    }

@Override
public String toString() {
    return DisplayName;
}
}
