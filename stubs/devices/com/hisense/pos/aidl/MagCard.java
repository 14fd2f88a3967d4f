// Stand-in for the vendor's Hisense HK716 device library (device not present here): the magnetic card reader. The
// code only holds it and calls nothing on it.
package com.hisense.pos.aidl;

public class MagCard {
}
