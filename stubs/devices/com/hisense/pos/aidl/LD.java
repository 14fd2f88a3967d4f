// Stand-in for the vendor's Hisense HK716 device library (device not present here): the customer display.
// What it is sent is kept, in order, in the static list sent.
package com.hisense.pos.aidl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LD {
    /** Every command the display received, e.g. "initLD(115200)", "cls", "displayText(1,1,Total)". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    public int initLD(int baud) {
        sent.add("initLD(" + baud + ")");
        return 0;
    }

    public int cls() {
        sent.add("cls");
        return 0;
    }

    public int displayText(int row, int col, byte[] data) {
        sent.add("displayText(" + row + "," + col + "," + new String(data) + ")");
        return 0;
    }
}
