package com.qq.e.o.d.m;

import java.util.List;

/**
 * One ad slot of the server's configuration: its ad type (apt), its style (iat, used with apt 4)
 * and its ad sources, in groups tried one after another.
 */
public class AdConfig {
    private int apt;
    private int iat;
    /**
     * The outer list holds the groups in the order they are tried. Each inner list holds the
     * sources of one group.
     */
    private List<List<AdItem>> acls;

    public int getApt() {
        return apt;
    }

    public int getIat() {
        return iat;
    }

    public List<List<AdItem>> getAcls() {
        return acls;
    }
}
