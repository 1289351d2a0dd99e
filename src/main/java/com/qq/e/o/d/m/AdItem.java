package com.qq.e.o.d.m;

/**
 * One ad source of a slot: the ad platform (sdt) that serves it and the platform's position id.
 */
public class AdItem {
    /**
     * posId only has meaning on the platform that sdt names.
     */
    private int sdt;
    private String posId;

    public int getSdt() {
        return sdt;
    }

    public String getPosId() {
        return posId;
    }
}
