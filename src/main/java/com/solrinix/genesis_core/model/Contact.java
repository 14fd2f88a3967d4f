/*
 * Holds one serializable contact record. Its toString joins Name and Surname with a single space,
 * skips either one when it is null or empty, and yields the empty string when both are missing.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class Contact implements Serializable {

    public String Name;
    public String Surname;
    public String Cellphone;
    public String Email;
    public String CO;
    public String Branch;
    public String Company;
    public String Account;

@Override
public String toString() {
    String out = "";
    if (Name != null && !Name.isEmpty()) {
        if (out.isEmpty()) out += Name;
        else out += " " + Name;

    }
    if (Surname != null && !Surname.isEmpty()) {
        if (out.isEmpty()) out += Surname;
        else out += " " + Surname;
    }
    return out;
}
}
