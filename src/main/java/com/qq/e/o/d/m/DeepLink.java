package com.qq.e.o.d.m;

import java.util.List;

/**
 * A deep link that an H5 ad page asks to open, with its fallback and the tracking URLs to call on
 * success or failure.
 */
public class DeepLink {
    private String deepLink;
    private String fallbackUrl;
    private int fallbackType;
    private String packageName;
    private List<String> actionSuccess;
    /**
     * The tracking URLs are split by outcome: actionSuccess applies after the deep link opens, and
     * actionFailed applies when it does not.
     */
    private List<String> actionFailed;

    public String getDeepLink() {
        return deepLink;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public int getFallbackType() {
        return fallbackType;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getActionSuccess() {
        return actionSuccess;
    }

    public List<String> getActionFailed() {
        return actionFailed;
    }
}
