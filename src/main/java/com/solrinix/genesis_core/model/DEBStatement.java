package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A debtor statement: the header sent with the request, the opening and closing balances and the
 * transactions of the period. TRANSACTIONS starts empty, never null, because GetStatement adds
 * to it directly. No equals or hashCode.
 */
public class DEBStatement implements Serializable {

    public String CO = "";
    public String BRANCH = "";
    public String FROM_AP = "";
    public String TO_AP = "";
    public String ACCOUNT = "";
    public float OPEN_BALANCE;
    public float CLOSE_BALANCE;
    public List<DEBTxan> TRANSACTIONS = new ArrayList<>();
}
