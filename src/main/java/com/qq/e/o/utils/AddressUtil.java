/*
 * Builds the ad-request and ad-log endpoints by joining an encoded host with an encoded port, each
 * passed through Utils.getString. Hosts come from mOnLineAddressList, with AD_URL used when the
 * chosen entry is empty. The debug constants and the offline list are not read by these methods.
 */
package com.qq.e.o.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class AddressUtil {

    public static final String AD_URL = "aHR0cDovLzEwNi4xNC43Ni43Mjo2NjAw"; // 获取广告的地址
    public static final String AD_ZT_URL = "aHR0cHM6Ly95dy5zdW1hdGFuZy5jb206NTUwMC8xMDUwMDE"; // 加载组团页地址
    public static final String AD_H5_URL = "aHR0cHM6Ly95dy5zdW1hdGFuZy5jb206NTUwMC8xMDUwMDI="; // 加载H5页地址
    public static final String AD_LOG_URL = "aHR0cDovLzEwNi4xNC43Ni43Mjo2NzAw"; // 广告打点的地址

    public static final String AD_DEBUG_URL = "aHR0cDovLzE5Mi4xNjguMS4xMDE6NjYwMA==";
    public static final String AD_ZT_DEBUG_URL = "aHR0cDovLzE5Mi4xNjguMS4xMDE6Nzc3Ny8xMDUwMDE";
    public static final String AD_DEBUG_H5_URL = "aHR0cDovLzE5Mi4xNjguMS4xMDE6Nzc3Ny8xMDUwMDI=";
    public static final String AD_DEBUG_LOG_URL = "aHR0cDovLzE5Mi4xNjguMS4xMDE6NjcwMA==";

    private static final String AD_LOG_URL_PORT = "OjY3MDA="; // 广告打点的端口
    private static final String AD_URL_PORT = "OjY2MDA="; // 获取广告的端口

    private static List<String> mOnLineAddressList = Arrays.asList("aHR0cDovL2dnLnN1bWF0YW5nLmNvbQ=="
            ,"aHR0cDovLzEwNi4xNC43Ni43Mg==","aHR0cDovLzEwNi4xNC44Mi4xNDc="
            ,"aHR0cDovLzEzOS4xOTYuMjIzLjE3OA==");

    private  static List<String> mOffLineAddressList = Arrays.asList("aHR0cDovLzEzOS4yMjQuMTYuMzM="
            ,"aHR0cDovLzEwNi4xNS4yLjE1Ng==","aHR0cDovLzQ3LjEwMC4xMzEuMTY0");

    private static Random sRandom = new Random();

    /**
     * 获取广告的地址
     */
    public static String getADUrl() {
        // Joins the host from getUrl with the ad port, both converted through Utils.getString.
        return getUrl() + Utils.getString(AD_URL_PORT);
    }

    public static String getADLogUrl() {
        return getUrl() + Utils.getString(AD_LOG_URL_PORT);
    }

    /**
     * Returns a random index in the range 0 to size minus 1.
     */
    private static int getId() {
        return sRandom.nextInt(mOnLineAddressList.size());
    }

    /**
     * Takes the first online entry and uses a random entry only if get(0) throws. An empty entry
     * is replaced by AD_URL before conversion.
     */
    private static String getUrl() {
        String address;
        try {
            address = mOnLineAddressList.get(0);
        } catch (Exception e) {
            address = mOnLineAddressList.get(getId());
        }
        return Utils.getString(TextUtils.isEmpty(address) ? AD_URL : address);
    }
}
