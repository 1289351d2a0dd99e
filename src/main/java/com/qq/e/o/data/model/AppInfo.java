package com.qq.e.o.data.model;

import java.io.Serializable;

/**
 * An app to download: handed to the download service in an Intent extra, so it is Serializable.
 * The service fills in the package name of the downloaded file.
 */
public class AppInfo implements Serializable {
    /**
     * Every field must stay Serializable, because the object travels in an Intent extra. A
     * non-serializable field would make passing it fail.
     */
    private String id;
    private String name;
    private int status;
    private String url;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
