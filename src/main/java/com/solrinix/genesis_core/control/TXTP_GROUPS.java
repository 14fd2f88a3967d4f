package com.solrinix.genesis_core.control;

/**
 * The transaction-type group a statistics request covers (sent as txtp_group). ALL is the
 * ServerConnection default branch: sales and returns together.
 */
public enum TXTP_GROUPS {
    SALES,
    RETURNS,
    ALL
}
