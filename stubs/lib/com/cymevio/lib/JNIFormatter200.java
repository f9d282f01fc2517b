// Stand-in for com.cymevio.lib.JNIFormatter200, the native frame codec of the newer cymevio
// readers (no library of it ships). The frames are those of JNIFormatter100, whose reader answers
// them; the frame key of the newer readers is not modelled, so the key calls change nothing.
package com.cymevio.lib;

public class JNIFormatter200 {

    public static void resetKey() {
    }

    public static byte[] changeKey(byte[] key, int dosek) { return JNIFormatter100.frame(95, key, dosek); }
    public static void changeKeys(byte[] key, int dosek) { }
    public static int changeKeyde(byte[] r) { return JNIFormatter100.status(r); }
    /**
     * 1 when the reader took the update block.
     */
    public static int updatede(byte[] r) { return JNIFormatter100.status(r) == 0 ? 1 : 0; }
    public static byte[] check(int one, int two, int three, int four) { return JNIFormatter100.check(one, two, three, four); }
    public static byte[] checkde(byte[] r) { return JNIFormatter100.checkde(r); }
    public static byte[] battery() { return JNIFormatter100.battery(); }
    public static int batteryde(byte[] r) { return JNIFormatter100.batteryde(r); }
    public static byte[] chk102() { return JNIFormatter100.chk102(); }
    public static int chk102de(byte[] r) { return JNIFormatter100.chk102de(r); }
    public static byte[] srd102(int keyseg, int zone, int index) { return JNIFormatter100.srd102(keyseg, zone, index); }
    public static byte[] srd102de(byte[] r) { return JNIFormatter100.srd102de(r); }
    public static byte[] swr102(int keyseg, int zone, int size, byte[] buf) { return JNIFormatter100.swr102(keyseg, zone, size, buf); }
    public static int swr102de(byte[] r) { return JNIFormatter100.swr102de(r); }
    public static byte[] csc102(int keyseg, byte[] key) { return JNIFormatter100.csc102(keyseg, key); }
    public static int csc102de(byte[] r) { return JNIFormatter100.csc102de(r); }
    public static byte[] rsc102(int keyseg) { return JNIFormatter100.rsc102(keyseg); }
    public static byte[] rsc102de(byte[] r) { return JNIFormatter100.rsc102de(r); }
    public static byte[] wsc102(int keyseg, byte[] key) { return JNIFormatter100.wsc102(keyseg, key); }
    public static int wsc102de(byte[] r) { return JNIFormatter100.wsc102de(r); }
    public static byte[] rsct102() { return JNIFormatter100.rsct102(); }
    public static int rsct102de(byte[] r) { return JNIFormatter100.rsct102de(r); }
    public static byte[] ser102(int keyseg, int zone, int index) { return JNIFormatter100.ser102(keyseg, zone, index); }
    public static int ser102de(byte[] r) { return JNIFormatter100.ser102de(r); }
    public static byte[] cesc102(int zone, int index, byte[] key) { return JNIFormatter100.cesc102(zone, index, key); }
    public static int cesc102de(byte[] r) { return JNIFormatter100.cesc102de(r); }
    public static byte[] wesc102(int zone, int index, byte[] key) { return JNIFormatter100.wesc102(zone, index, key); }
    public static int wesc102de(byte[] r) { return JNIFormatter100.wesc102de(r); }
    public static byte[] resc102(int zone, int index) { return JNIFormatter100.resc102(zone, index); }
    public static byte[] resc102de(byte[] r, int zone) { return JNIFormatter100.resc102de(r, zone); }
    public static byte[] resct102(int zone) { return JNIFormatter100.resct102(zone); }
    public static int resct102de(byte[] r) { return JNIFormatter100.resct102de(r); }
    public static byte[] clrrd102(int keyseg) { return JNIFormatter100.clrrd102(keyseg); }
    public static int clrrd102de(byte[] r) { return JNIFormatter100.clrrd102de(r); }
    public static byte[] clrpr102(int keyseg) { return JNIFormatter100.clrpr102(keyseg); }
    public static int clrpr102de(byte[] r) { return JNIFormatter100.clrpr102de(r); }
    public static byte[] chk4442() { return JNIFormatter100.chk4442(); }
    public static int chk4442de(byte[] r) { return JNIFormatter100.chk4442de(r); }
    public static byte[] srd4442(int begin, int end) { return JNIFormatter100.srd4442(begin, end); }
    public static byte[] srd4442de(byte[] r) { return JNIFormatter100.srd4442de(r); }
    public static byte[] swr4442(int begin, int end, byte[] data) { return JNIFormatter100.swr4442(begin, end, data); }
    public static int swr4442de(byte[] r) { return JNIFormatter100.swr4442de(r); }
    public static byte[] csc4442(int keyseg, byte[] key) { return JNIFormatter100.csc4442(keyseg, key); }
    public static int csc4442de(byte[] r) { return JNIFormatter100.csc4442de(r); }
    public static byte[] rsc4442(int keyseg) { return JNIFormatter100.rsc4442(keyseg); }
    public static byte[] rsc4442de(byte[] r) { return JNIFormatter100.rsc4442de(r); }
    public static byte[] wsc4442(int keyseg, byte[] key) { return JNIFormatter100.wsc4442(keyseg, key); }
    public static int wsc4442de(byte[] r) { return JNIFormatter100.wsc4442de(r); }
    public static byte[] rsct4442() { return JNIFormatter100.rsct4442(); }
    public static int rsct4442de(byte[] r) { return JNIFormatter100.rsct4442de(r); }
    public static byte[] pwr4442(int begin, int end, byte[] data) { return JNIFormatter100.pwr4442(begin, end, data); }
    public static int pwr4442de(byte[] r) { return JNIFormatter100.pwr4442de(r); }
    public static byte[] prd4442(int page) { return JNIFormatter100.prd4442(page); }
    public static byte[] prd4442de(byte[] r) { return JNIFormatter100.prd4442de(r); }
}
