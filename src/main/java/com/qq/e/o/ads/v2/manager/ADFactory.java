/*
 * Selects and builds the ad-network delegate for each ad format (banner, fullscreen video, native,
 * interstitial, splash, reward video) from the integer code returned by AdItem.getSdt(). Every
 * factory method passes its arguments straight into the chosen delegate's constructor and returns
 * it behind that format's interface, and the caller then drives loading and display through that
 * interface. When the code has no case for the requested format, the method reports error 200005
 * through the supplied listener, if there is one, and returns null. The set of accepted codes
 * differs per format, so a code valid for one format can fail for another.
 */
package com.qq.e.o.ads.v2.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.bd.BDBannerADDelegate;
import com.qq.e.o.ads.v2.delegate.bd.BDRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.bd.BDSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTBannerADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTFullscreenVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTInterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTNativeADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.gdt.GDTSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5BannerADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5InterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5NativeADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5RewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5SplashADDelegate;
import com.qq.e.o.ads.v2.delegate.hyadx.HyAdxNativeADDelegate;
import com.qq.e.o.ads.v2.delegate.hyadx.HyAdxRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.hyadx.HyAdxSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.jt.JTBannerADDelegate;
import com.qq.e.o.ads.v2.delegate.jt.JTInterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.jt.JTNativeADDelegate;
import com.qq.e.o.ads.v2.delegate.jt.JTSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.ow.OWFullscreenVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.ow.OWInterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.ow.OWRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.ow.OWSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.plb.PLBInterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.plb.PLBRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.plb.PLBSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.sigmob.SigMobFullscreenVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.sigmob.SigMobRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.sigmob.SigMobSplashADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTBannerADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTFullscreenVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTInterstitialADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTNativeADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTRewardVideoADDelegate;
import com.qq.e.o.ads.v2.delegate.tt.TTSplashADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IBannerAD;
import com.qq.e.o.ads.v2.pi.IFullscreenVideoAD;
import com.qq.e.o.ads.v2.pi.IInterstitialAD;
import com.qq.e.o.ads.v2.pi.INativeAD;
import com.qq.e.o.ads.v2.pi.IRewardVideoAD;
import com.qq.e.o.ads.v2.pi.ISplashAD;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.utils.ILog;

/**
 * Static-only holder that keeps no state between calls, so each call builds a fresh delegate and
 * the methods may be called in any order.
 */
public final class ADFactory {

    /**
     * 获取banner实现
     */
    public static IBannerAD getBannerADDelegate(AdItem adItem, int adType, int adIndex,
            int adHeight,
            String orderId,
            Activity activity,
            ViewGroup adContainer,
            BannerADListener adListener, int componentType) {
        // Banner accepts codes 11, 1, 0, 3 and 2; any other value, such as 5 or 6 which other
        // formats accept, falls to default. adItem must be non-null, since getSdt() is called on
        // it without a check and a null would throw NullPointerException before any listener is
        // told.
        switch (adItem.getSdt()) {
            case 11:
                ILog.i("to JT");
                // All nine parameters are forwarded unchanged and in the same order to every
                // banner delegate, so adHeight and componentType reach the delegate exactly as
                // passed.
                return new JTBannerADDelegate(adItem, adType, adIndex, adHeight, orderId,
                        activity, adContainer, adListener, componentType);
            case 1:
                ILog.i("to H5");

                return new H5BannerADDelegate(adItem, adType, adIndex, adHeight, orderId,
                        activity, adContainer, adListener, componentType);

            case 0:
                ILog.i("to GDT");
                return new GDTBannerADDelegate(adItem, adType, adIndex, adHeight, orderId,
                        activity, adContainer, adListener, componentType);
            case 3:
                ILog.i("to TT");
                return new TTBannerADDelegate(adItem, adType, adIndex, adHeight, orderId,
                        activity, adContainer, adListener, componentType);

            case 2:
                ILog.i("to BD");
                return new BDBannerADDelegate(adItem, adType, adIndex, adHeight, orderId,
                        activity, adContainer, adListener, componentType);

            // For example, getSdt() returning 6 matches no case here, so the listener gets
            // onFailed(adIndex, AdError(200005, "un_support_ad_type")) and the method returns
            // null.
            default:
                ILog.i("error to default");
                // The failure callback runs synchronously before the return, so a listener sees
                // onFailed before the caller has even received the null; callers must check the
                // returned reference for null before using it.
                if (adListener != null) {
                    adListener.onFailed(adIndex, new AdError(200005, "un_support_ad_type"));
                }
                return null;
        }
    }

    /**
     * 获取全屏视频实现
     */
    public static IFullscreenVideoAD getFullscreenVideoADDelegate(AdItem adItem,
            int adType, int adIndex, String orderId,
            Activity activity,
            FullscreenVideoADListener adListener, int componentType) {
        // Fullscreen video accepts only 0, 3, 5 and 6; there is no H5, JT or BD case, so codes 1,
        // 2 and 11 end in the 200005 failure here even though the banner factory accepts them.
        switch (adItem.getSdt()) {

            case 0:
                ILog.i("to GDT");
                return new GDTFullscreenVideoADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);

            case 3:
                ILog.i("to TT");
                return new TTFullscreenVideoADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);
            case 5:
                ILog.i("to OW");
                return new OWFullscreenVideoADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);
            case 6:
                ILog.i("to SIGMOB");
                return new SigMobFullscreenVideoADDelegate(adItem, adType, adIndex, orderId, activity, adListener, componentType);

            default:
                ILog.i("error to default");
                // With a null listener the only signs of the unsupported code are the log line
                // above and the null return value.
                if (adListener != null) {
                    adListener.onFailed(adIndex, new AdError(200005, "un_support_ad_type"));
                }
                return null;
        }
    }

    /**
     * 获取信息流实现
     */
    public static INativeAD getNativeADDelegate(AdItem adItem, int adType, int adIndex, int adWidth,
            int renderType, int count,
            String orderId,
            Activity activity,
            ViewGroup adContainer,
            NativeADListener adListener, boolean renderByCustom, int componentType) {
        // Native accepts 0, 1, 3, 11 and 14; adWidth, renderType, the container and renderByCustom
        // are forwarded unchanged to whichever delegate is chosen.
        switch (adItem.getSdt()) {

            // count is not forwarded to this GDT delegate, nor to the TT or HYADX ones; only the
            // H5 and JT native delegates take it, so the count argument is dropped on this branch.
            case 0:
                ILog.i("to GDT");
                return new GDTNativeADDelegate(adItem, adType, adIndex, adWidth,
                        renderType, orderId,
                        activity, adContainer, adListener, renderByCustom, componentType);

            case 1:
                ILog.i("to H5");

                // One of the two native delegates that take count, passed between renderType and
                // orderId in the constructor call.
                return new H5NativeADDelegate(adItem, adType, adIndex, adWidth,
                        renderType, count,
                        orderId,
                        activity, adContainer, adListener, renderByCustom, componentType);

            case 3:
                ILog.i("to TT");
                return new TTNativeADDelegate(adItem, adType, adIndex, adWidth,
                        renderType, orderId,
                        activity, adContainer, adListener, renderByCustom, componentType);

            case 11:
                ILog.i("to JT");

                // JT also receives count; neither count-taking branch checks its range here, so a
                // zero or negative count reaches the delegate as given.
                return new JTNativeADDelegate(adItem, adType, adIndex, adWidth,
                        renderType, count,
                        orderId,
                        activity, adContainer, adListener, renderByCustom, componentType);

            case 14:
                ILog.i("to HYADX");
                return new HyAdxNativeADDelegate(adItem, adType, adIndex, adWidth,
                        renderType, orderId,
                        activity, adContainer, adListener, renderByCustom, componentType);

            // The failure uses the same onFailed(adIndex, error) shape as banner, fullscreen and
            // reward video.
            default:
                ILog.i("error to default");
                if (adListener != null) {
                    adListener.onFailed(adIndex, new AdError(200005, "un_support_ad_type"));
                }
                return null;
        }
    }

    /**
     * 获取插屏实现
     */
    public static IInterstitialAD getInterstitialADDelegate(AdItem adItem, int adType, int adIndex,
            String orderId, Activity activity,
            InterstitialADListener adListener, int componentType) {
        // Interstitial accepts 0, 11, 3, 1, 5 and 15; codes 2, 14 and 6, which other formats
        // accept, fall to default.
        switch (adItem.getSdt()) {
            case 0:
                ILog.i("to GDT");
                return new GDTInterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);

            case 11:
                ILog.i("to JT");
                return new JTInterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);
            case 3:
                ILog.i("to TT");
                return new TTInterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);

            case 1:
                ILog.i("to H5");
                return new H5InterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);
            case 5:
                ILog.i("to OW");
                return new OWInterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);
            case 15:
                ILog.i("to PLB");
                return new PLBInterstitialADDelegate(adItem, adType, adIndex, orderId,
                        activity, adListener, componentType);

            // Unlike the other factory methods, this default branch writes no "error to default"
            // log, so an unsupported interstitial code shows only through onFailed and the null
            // return.
            default:
                if (adListener != null) {
                    adListener.onFailed(adIndex, new AdError(200005, "un_support_ad_type"));
                }
                return null;
        }
    }

    /**
     *  获取开屏实现
     */
    public static ISplashAD getSplashADDelegate(AdItem adItem, int adType, String orderId,
            Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // Splash accepts the widest set, nine codes: 11, 2, 0, 3, 1, 15, 5, 14 and 6. It takes no
        // adIndex, so every delegate here is built from adItem, adType, orderId, activity,
        // container, listener and componentType only.
        switch (adItem.getSdt()) {
            case 11:
                ILog.i("to JT");

                return new JTSplashADDelegate(adItem, adType, orderId, activity, container,
                        listener, componentType);
            case 2:
                ILog.i("to BD");
                return new BDSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);
            case 0:
                ILog.i("to GDT");
                return new GDTSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);
            case 3:
                ILog.i("to TT");
                return new TTSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);
            case 1:
                ILog.i("to H5");
                return new H5SplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);

            case 15:
                ILog.i("to PLB");
                return new PLBSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);
            case 5:
                ILog.i("to OW");
                return new OWSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);

            case 14:
                ILog.i("to HYADX");
                return new HyAdxSplashADDelegate(adItem, adType, orderId, activity,
                        container, listener, componentType);
            case 6:
                ILog.i("to SIGMOB");
                return new SigMobSplashADDelegate(adItem, adType, orderId, activity, container, listener, componentType);

            // The splash listener has no adIndex-based failure callback, so an unsupported type is
            // reported through onNoAD with the same 200005 error.
            default:
                ILog.i("error to default");
                if (listener != null) {
                    listener.onNoAD(new AdError(200005, "un_support_ad_type"));
                }
                // Returns null like the other methods, so the caller needs the same null check
                // even though the failure was already reported through onNoAD.
                return null;
        }
    }

    /**
     * 获取激励视频实现
     */
    public static IRewardVideoAD getRewardVideoADDelegate(AdItem adItem, int adType, int adIndex,
            String orderId,
            Activity activity,
            RewardVideoADListener adListener, int componentType) {


        // Reward video accepts 0, 1, 3, 2, 5, 14, 15 and 6; of the codes used elsewhere only 11 is
        // missing, so a JT item here ends in onFailed with 200005.
        switch (adItem.getSdt()) {
            case 0:
                ILog.i("to GDT");
                return new GDTRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);

            case 1:
                ILog.i("to H5");

                return new H5RewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);

            case 3:
                ILog.i("to TT");

                return new TTRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);

            case 2:
                ILog.i("to BD");

                // BD is handled only in the banner, splash and reward video factories; a BD item
                // given to fullscreen, native or interstitial fails with 200005.
                return new BDRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);
            case 5:
                ILog.i("to OW");
                return new OWRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);
            case 14:
                ILog.i("to HYADX");
                return new HyAdxRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);
            case 15:
                ILog.i("to PLB");
                return new PLBRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity,
                        adListener, componentType);
            case 6:
                ILog.i("to SIGMOB");
                return new SigMobRewardVideoADDelegate(adItem, adType, adIndex, orderId, activity, adListener, componentType);
            default:
                ILog.i("error to default");
                if (adListener != null) {
                    // Same 200005 code and message as every other format, so a listener shared
                    // across formats cannot tell from the AdError alone which factory rejected the
                    // item.
                    adListener.onFailed(adIndex, new AdError(200005, "un_support_ad_type"));
                }
                return null;
        }
    }

}
