/*
 * Parsed from responseAd bridge data; a non-empty responseUrl list is passed to
 * HttpUtil.reportList.
 */
package com.qq.e.o.resp;

import java.util.List;

public class ReportResponse {

    List<String> responseUrl;

    public List<String> getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(List<String> responseUrl) {
        this.responseUrl = responseUrl;
    }
}
