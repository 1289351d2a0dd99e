/*
 * Carries a click URL and a string list cut. H5Manager fills only clickUrl, serialises the object
 * to JSON and hands that to Utils.openDestUrlWebView to show the fallback page.
 */
package com.qq.e.o.resp;

import java.util.List;

public class ClickInfo {
    private String clickUrl;
    private List<String> cut;

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getCut() {
        return cut;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCut(List<String> cut) {
        this.cut = cut;
    }

    @Override
    public String toString() {
        return "AL{" +
                "clickUrl='" + clickUrl + '\'' +
                ", cut=" + cut +
                '}';
    }
}
