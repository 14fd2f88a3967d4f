/*
 * Holds a title, description, URL and line number; equality stays by object identity.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class GENURL implements Serializable, Cloneable
{

    public int RecID;
    public String TITLE = "";
    public String DESCRIPTION = "";
    public String URL = "";
    public int LINENO;

}
