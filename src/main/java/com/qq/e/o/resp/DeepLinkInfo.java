/*
 * Parsed from the JSON that the page sends through the noticeAndroidDown bridge handler. H5Manager
 * reads only curl, appName and appPkg from it to start an APK download, and passes the raw JSON
 * along beside them. tid and the four string lists travel with the object unchanged, each staying
 * null when the JSON lacks it.
 */
package com.qq.e.o.resp;

import java.util.List;

public class DeepLinkInfo {

    private String appName;
    private String appPkg;
    private String tid;
    /**
     * Download address; downloadApk receives it as its first argument.
     */
    private String curl;
    /**
     * These four lists keep the order they had in the JSON.
     */
    private List<String> stdtList;
    private List<String> dwntList;
    private List<String> sistList;
    private List<String> instList;

    public String getAppName() {
        return appName;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public String getCurl() {
        return curl;
    }

    public List<String> getDwntList() {
        return dwntList;
    }

    public List<String> getInstList() {
        return instList;
    }

    public List<String> getSistList() {
        return sistList;
    }

    public List<String> getStdtList() {
        return stdtList;
    }

    public String getTid() {
        return tid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public void setDwntList(List<String> dwntList) {
        this.dwntList = dwntList;
    }

    public void setInstList(List<String> instList) {
        this.instList = instList;
    }

    public void setSistList(List<String> sistList) {
        this.sistList = sistList;
    }

    public void setStdtList(List<String> stdtList) {
        this.stdtList = stdtList;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Labels the object DL and prints every field, lists included, for logging.
     */
    @Override
    public String toString() {
        return "DL{" +
                "appName='" + appName + '\'' +
                ", appPkg='" + appPkg + '\'' +
                ", tid='" + tid + '\'' +
                ", curl='" + curl + '\'' +
                ", stdtList=" + stdtList +
                ", dwntList=" + dwntList +
                ", sistList=" + sistList +
                ", instList=" + instList +
                '}';
    }
}
