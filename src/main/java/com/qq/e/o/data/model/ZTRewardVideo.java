/*
 * Carries one reward video's playback and end-screen details and lets Android pass it between
 * components as a Parcel. writeToParcel writes the eight fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order; any
 * added field must go in both places at the same position. The no-argument constructor leaves
 * strings null and numbers 0 for setter-based filling.
 */
package com.qq.e.o.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZTRewardVideo implements Parcelable {

    private String video_url;
    private int video_duration;
    private String video_icon;
    private String video_title;
    private String video_desc;
    private String end_img;
    private int end_comments;
    private double end_rating;

    public ZTRewardVideo() {
    }

    public int getEnd_comments() {
        return end_comments;
    }

    public String getEnd_img() {
        return end_img;
    }

    public double getEnd_rating() {
        return end_rating;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setEnd_comments(int end_comments) {
        this.end_comments = end_comments;
    }

    public void setEnd_img(String end_img) {
        this.end_img = end_img;
    }

    public void setEnd_rating(double end_rating) {
        this.end_rating = end_rating;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three numbers go through writeValue, which stores a type tag before each boxed
        // Integer or Double, so the reader must use readValue rather than readInt or readDouble.
        dest.writeString(this.video_url);
        dest.writeValue(this.video_duration);
        dest.writeString(this.video_icon);
        dest.writeString(this.video_title);
        dest.writeString(this.video_desc);
        dest.writeString(this.end_img);
        dest.writeValue(this.end_comments);
        dest.writeValue(this.end_rating);
    }

    protected ZTRewardVideo(Parcel in) {
        this.video_url = in.readString();
        // int.class.getClassLoader() is null, which readValue accepts for boxed primitives; the
        // cast to Integer then unboxes, and it would throw ClassCastException if the write order
        // changed so that a string or Double landed here.
        this.video_duration = (Integer) in.readValue(int.class.getClassLoader());
        this.video_icon = in.readString();
        this.video_title = in.readString();
        this.video_desc = in.readString();
        this.end_img = in.readString();
        this.end_comments = (Integer) in.readValue(int.class.getClassLoader());
        this.end_rating = (Double) in.readValue(double.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZTRewardVideo> CREATOR = new Parcelable.Creator<ZTRewardVideo>() {
        @Override
        public ZTRewardVideo createFromParcel(Parcel source) {
            return new ZTRewardVideo(source);
        }

        @Override
        public ZTRewardVideo[] newArray(int size) {
            // Every slot of the returned array starts null.
            return new ZTRewardVideo[size];
        }
    };
}
