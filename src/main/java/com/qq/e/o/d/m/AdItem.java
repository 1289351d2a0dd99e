package com.qq.e.o.d.m;

/**
 * One ad source of a slot: the ad platform (sdt) that serves it.
 */
public class AdItem {
    private int sdt;

    public int getSdt() {
        return sdt;
    }
}
