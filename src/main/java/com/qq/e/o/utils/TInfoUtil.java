/*
 * Copies the device fields of the SDK's TerminalInfo into a fresh TInfo. It then adds the OAID
 * from HXADConfig, the app's version code and two values from shared preferences. getPhoneImei,
 * getIMSI and getNetworkType only forward to the same-named helper in another package.
 */
package com.qq.e.o.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.data.model.TInfo;
import com.qq.e.o.s.i.terminal.TerminalInfo;

/**
 * The device and app details that the ad and game servers take (TInfo), made anew on each call
 * from the SDK's TerminalInfo and the stored channel and cp ids.
 */
public final class TInfoUtil {
    private TInfoUtil() {
    }

    public static TInfo getTInfo(Context context) {
        TerminalInfo terminal = com.qq.e.o.simpl.impl.utils.TInfoUtil.getTInfo(context);
        TInfo info = new TInfo();
        info.setHm(terminal.getHm());
        info.setHt(terminal.getHt());
        info.setOv(terminal.getOv());
        info.setEi(terminal.getEi());
        info.setSi(terminal.getSi());
        info.setNt(terminal.getNt());
        info.setPkg(terminal.getPkg());
        info.setSvm(terminal.getSvm());
        // OA_ID is read as it stands at this call, so an id that arrives later appears only in a
        // TInfo built afterwards.
        info.setIdfa(HXADConfig.OA_ID);
        info.setApv(String.valueOf(getPackageVersionCode(context)));
        // Both values come from shared preferences and are empty strings until something stores
        // them under these keys.
        info.setCh(Utils.getString(context, "YV92X2No"));
        info.setCid(Utils.getString(context, "YV92X2Nw"));
        return info;
    }

    public static String getPhoneImei(Context context) {
        return com.qq.e.o.simpl.impl.utils.TInfoUtil.getPhoneImei(context);
    }

    public static String getIMSI(Context context) {
        return com.qq.e.o.simpl.impl.utils.TInfoUtil.getIMSI(context);
    }

    public static int getNetworkType(Context context) {
        return com.qq.e.o.simpl.impl.utils.TInfoUtil.getNetworkType(context);
    }

    public static int getPackageVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure to read the package yields 0, which apv then carries as "0".
            return 0;
        }
    }
}
