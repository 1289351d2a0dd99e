/*
 * Describes one reward video ad: its adtype, a nested ZTRewardVideo, four string lists, an actype
 * with curl, and six more string lists, all passed between Android components as a Parcel.
 * writeToParcel emits fourteen entries in a fixed order (int, video, four lists, int, string, six
 * lists), and the protected Parcel constructor reads them back in exactly that order, so both must
 * change together. The lists are public and start empty, so code may append to them directly or
 * replace them through the setters.
 */
package com.qq.e.o.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZTRewardVideoAdInfo implements Parcelable {

    private int adtype;
    private ZTRewardVideo video;
    /**
     * Getters hand back this same list object, not a copy, so changes made through a getter show
     * up in the instance and in the next parcel written.
     */
    public ArrayList<String> vst = new ArrayList<>();
    public ArrayList<String> vct = new ArrayList<>();
    public ArrayList<String> vkt = new ArrayList<>();
    public ArrayList<String> vet = new ArrayList<>();

    private int actype;
    private String curl;
    public ArrayList<String> stdt = new ArrayList<>();
    public ArrayList<String> dwnt = new ArrayList<>();
    public ArrayList<String> sist = new ArrayList<>();
    public ArrayList<String> inst = new ArrayList<>();
    public ArrayList<String> dspt = new ArrayList<>();
    public ArrayList<String> clit = new ArrayList<>();

    public ZTRewardVideoAdInfo() {
    }

    public int getActype() {
        return actype;
    }

    public int getAdtype() {
        return adtype;
    }

    public ArrayList<String> getClit() {
        return clit;
    }

    public String getCurl() {
        return curl;
    }

    public ArrayList<String> getDspt() {
        return dspt;
    }

    public ArrayList<String> getDwnt() {
        return dwnt;
    }

    public ArrayList<String> getInst() {
        return inst;
    }

    public ArrayList<String> getSist() {
        return sist;
    }

    public ArrayList<String> getStdt() {
        return stdt;
    }

    public ArrayList<String> getVct() {
        return vct;
    }

    public ArrayList<String> getVet() {
        return vet;
    }

    public ZTRewardVideo getVideo() {
        return video;
    }

    public ArrayList<String> getVkt() {
        return vkt;
    }

    public ArrayList<String> getVst() {
        return vst;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    /**
     * A null list is accepted; writeStringList then records it as null and the reading side gets
     * null back, not an empty list, so code using an unparceled copy must handle null.
     */
    public void setClit(ArrayList<String> clit) {
        this.clit = clit;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public void setDspt(ArrayList<String> dspt) {
        this.dspt = dspt;
    }

    public void setDwnt(ArrayList<String> dwnt) {
        this.dwnt = dwnt;
    }

    public void setInst(ArrayList<String> inst) {
        this.inst = inst;
    }

    public void setSist(ArrayList<String> sist) {
        this.sist = sist;
    }

    public void setStdt(ArrayList<String> stdt) {
        this.stdt = stdt;
    }

    public void setVct(ArrayList<String> vct) {
        this.vct = vct;
    }

    public void setVet(ArrayList<String> vet) {
        this.vet = vet;
    }

    public void setVideo(ZTRewardVideo video) {
        this.video = video;
    }

    public void setVkt(ArrayList<String> vkt) {
        this.vkt = vkt;
    }

    public void setVst(ArrayList<String> vst) {
        this.vst = vst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adtype);
        // writeParcelable stores the video's class name before its fields, and a null video is
        // written as null and read back as null.
        dest.writeParcelable(this.video, flags);
        dest.writeStringList(this.vst);
        dest.writeStringList(this.vct);
        dest.writeStringList(this.vkt);
        dest.writeStringList(this.vet);
        // The two ints are written with writeInt, unlike ZTRewardVideo's boxed numbers, so they
        // are read back with plain readInt.
        dest.writeInt(this.actype);
        dest.writeString(this.curl);
        dest.writeStringList(this.stdt);
        dest.writeStringList(this.dwnt);
        dest.writeStringList(this.sist);
        dest.writeStringList(this.inst);
        dest.writeStringList(this.dspt);
        dest.writeStringList(this.clit);
    }

    protected ZTRewardVideoAdInfo(Parcel in) {
        this.adtype = in.readInt();
        // ZTRewardVideo's own class loader is passed so the stored class name can be resolved to
        // it and its CREATOR used.
        this.video = in.readParcelable(ZTRewardVideo.class.getClassLoader());
        // Field initializers run before this body, so the empty lists made at declaration are
        // replaced here by fresh lists built from the parcel.
        this.vst = in.createStringArrayList();
        this.vct = in.createStringArrayList();
        this.vkt = in.createStringArrayList();
        this.vet = in.createStringArrayList();
        this.actype = in.readInt();
        this.curl = in.readString();
        this.stdt = in.createStringArrayList();
        this.dwnt = in.createStringArrayList();
        this.sist = in.createStringArrayList();
        this.inst = in.createStringArrayList();
        this.dspt = in.createStringArrayList();
        this.clit = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ZTRewardVideoAdInfo> CREATOR = new Parcelable.Creator<ZTRewardVideoAdInfo>() {
        @Override
        public ZTRewardVideoAdInfo createFromParcel(Parcel source) {
            return new ZTRewardVideoAdInfo(source);
        }

        @Override
        public ZTRewardVideoAdInfo[] newArray(int size) {
            return new ZTRewardVideoAdInfo[size];
        }
    };
}
