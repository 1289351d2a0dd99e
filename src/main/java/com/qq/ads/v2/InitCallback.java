/*
 * Lets the app learn when HXSdk's config request has succeeded.
 */
package com.qq.ads.v2;

public interface InitCallback {

    void initComplete();
}
