/*
 * Plain mutable holder for device, network, screen, host-app and SDK details, filled through its
 * setters and read back through its getters. No field is checked or derived from another. Strings
 * that are never set stay null and ints stay 0, so a caller cannot tell a real zero from a field
 * that was never set. toString renders every field into one string.
 */
package com.qq.e.o.s.i.terminal;

public class TerminalInfo {

    /**
     * Each field is read and written only through its own getter and setter pair, and no accessor
     * alters or checks the value.
     */
    private String bn;      // 设备品牌
    private String hm;      // 设备型号
    private String ht;      // 设备类型
    /**
     * Held as an int code to which this class gives no meaning; 0 is also the value before setOs
     * runs.
     */
    private int os;         // 操作系统类型
    private String ov;      // 操作系统版本
    /**
     * Stored in whatever units the caller supplies, because nothing here converts between pixels
     * and density-independent units.
     */
    private int sw;         // 屏幕宽度
    private int sh;         // 屏幕高度
    private String si;      // sessionID
    private String ch;      // 渠道信息
    private int nt;         // 网络类型
    private String mac;     // Mac地址
    private String andid;
    private String ei;      // 手机标识信息
    private String idfa;
    private String oid;
    private String uid;
    private String ua;      // 终端UA
    private int dpi;        // 像素密度
    private String pkg;     // 宿主App Package
    private String apnm;    // 宿主App Name
    private String smd;     // sdk的md5
    private String appid;   // 媒体信息ID
    private String svm;     // sdk版本
    private String cpu;     // cpu信息
    private int ss;

    /**
     * Getters return the stored value as it is, with no default put in place of null.
     */
    public String getAndid() {
        return andid;
    }

    public String getApnm() {
        return apnm;
    }

    public String getAppid() {
        return appid;
    }

    public String getBn() {
        return bn;
    }

    public String getCh() {
        return ch;
    }

    public String getCpu() {
        return cpu;
    }

    public int getDpi() {
        return dpi;
    }

    public String getEi() {
        return ei;
    }

    public String getHm() {
        return hm;
    }

    public String getHt() {
        return ht;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getMac() {
        return mac;
    }

    public int getNt() {
        return nt;
    }

    public String getOid() {
        return oid;
    }

    public int getOs() {
        return os;
    }

    public String getOv() {
        return ov;
    }

    public String getPkg() {
        return pkg;
    }

    public int getSh() {
        return sh;
    }

    public String getSi() {
        return si;
    }

    public String getSmd() {
        return smd;
    }

    public int getSs() {
        return ss;
    }

    public String getSvm() {
        return svm;
    }

    public int getSw() {
        return sw;
    }

    public String getUa() {
        return ua;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters overwrite without any check, so null and empty strings are stored as given.
     */
    public void setAndid(String andid) {
        this.andid = andid;
    }

    public void setApnm(String apnm) {
        this.apnm = apnm;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setEi(String ei) {
        this.ei = ei;
    }

    public void setHm(String hm) {
        this.hm = hm;
    }

    public void setHt(String ht) {
        this.ht = ht;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public void setSmd(String smd) {
        this.smd = smd;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public void setSvm(String svm) {
        this.svm = svm;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints all 25 fields under the label TInfo, but not in declaration order: ch comes
        // before ei and si, and smd comes before pkg and apnm. A null string shows as bn='null',
        // because string concatenation turns null into that text.
        return "TInfo{" +
                "bn='" + bn + '\'' +
                ", hm='" + hm + '\'' +
                ", ht='" + ht + '\'' +
                ", os=" + os +
                ", ov='" + ov + '\'' +
                ", sw=" + sw +
                ", sh=" + sh +
                ", ch='" + ch + '\'' +
                ", ei='" + ei + '\'' +
                ", si='" + si + '\'' +
                ", nt=" + nt +
                ", mac='" + mac + '\'' +
                ", andid='" + andid + '\'' +
                ", idfa='" + idfa + '\'' +
                ", oid='" + oid + '\'' +
                ", uid='" + uid + '\'' +
                ", ua='" + ua + '\'' +
                ", dpi=" + dpi +
                ", smd='" + smd + '\'' +
                ", pkg='" + pkg + '\'' +
                ", apnm='" + apnm + '\'' +
                ", appid='" + appid + '\'' +
                ", svm='" + svm + '\'' +
                ", cpu='" + cpu + '\'' +
                ", ss=" + ss +
                '}';
    }
}
