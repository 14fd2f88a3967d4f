/*
 * Holds one process-wide hk716Api handle, null until assigned.
 */
package com.solrinix.genesis_core.control;

import com.hisense.pos.aidl.hk716Api;

public class HK716Defines {
    public static hk716Api hk716ApiHandler = null;
}
