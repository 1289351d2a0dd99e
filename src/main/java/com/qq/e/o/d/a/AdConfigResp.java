/*
 * Carries the configuration reply on top of BaseResponse's result and message. It holds three
 * lists of slot configs, three integer settings and a nested config object. Only getters are
 * shown, so the fields are filled from outside this class, such as by JSON parsing. Any of the
 * lists may be null.
 */
package com.qq.e.o.d.a;

import com.qq.e.o.d.m.AdConfig;

import java.util.List;

/**
 * The ad server's configuration answer: the ad slots of apps (aics), of novels (nads) and of games
 * (gads), and the game page settings.
 */
public class AdConfigResp extends BaseResponse {
    private List<AdConfig> aics;
    private List<AdConfig> nads;
    private List<AdConfig> gads;
    private int giif;
    private int gifr;
    private int giisp;
    /**
     * This is a different AdConfig class from the one in the lists above: it comes from the
     * data.model package, not from d.m.
     */
    private com.qq.e.o.data.model.AdConfig adConfig;

    public List<AdConfig> getAics() {
        return aics;
    }

    public List<AdConfig> getNads() {
        return nads;
    }

    public List<AdConfig> getGads() {
        return gads;
    }

    public int getGiif() {
        return giif;
    }

    public int getGifr() {
        return gifr;
    }

    public int getGiisp() {
        return giisp;
    }

    public com.qq.e.o.data.model.AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public String toString() {
        // Reports each list by its size and counts a null list as 0, for example "aics=3, nads=0".
        // The nested adConfig is not printed.
        return "AdConfigResp{result=" + getResult() + ", message='" + getMessage() + "', aics=" + (aics == null ? 0 : aics.size())
                + ", nads=" + (nads == null ? 0 : nads.size()) + ", gads=" + (gads == null ? 0 : gads.size())
                + ", giif=" + giif + ", gifr=" + gifr + ", giisp=" + giisp + '}';
    }
}
