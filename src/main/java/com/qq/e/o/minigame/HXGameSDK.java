/*
 * Bridges a mini-game center between native code and an H5 game in a WebView. initGameList fetches
 * user and home data over HTTP, sorts the home sections into lists and reports the home list as
 * JSON to a GameInitCallback, while it preloads full-screen and reward videos. Methods marked
 * @JavascriptInterface are called from the page's script: they show or close ads through
 * HXGameManager, store and report scores, and answer by loading a javascript: URL that calls the
 * page's named callback with a state code. initSDK must run first, since those methods use its
 * activity and WebView.
 */
package com.qq.e.o.minigame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.nativ.NativeAD;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameDataReportReq;
import com.qq.e.o.minigame.data.api.GameHomeReq;
import com.qq.e.o.minigame.data.api.GameHomeResp;
import com.qq.e.o.minigame.data.api.GameInitReq;
import com.qq.e.o.minigame.data.api.GameInitResp;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.data.model.GameListAdSlot;
import com.qq.e.o.minigame.data.model.GameSection;
import com.qq.e.o.minigame.interfaces.GameFullscreenVideoCallback;
import com.qq.e.o.minigame.interfaces.GameInfoCallback;
import com.qq.e.o.minigame.interfaces.GameInitCallback;
import com.qq.e.o.minigame.interfaces.GameNativeAdCompleteCallback;
import com.qq.e.o.minigame.interfaces.GameRewardVideoCallback;
import com.qq.e.o.minigame.interfaces.IGameImageLoader;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HXGameSDK {
  /**
   * phone, userId and goldNumber are filled from a successful init response; they are static, so
   * destroy() does not reset them.
   */
  public static String phone = "";
  public static String userId = "";
  public static int gameId;
  public static Double goldNumber = 0d;
  public static String mediaUserId = "";
  public static String extra = "";
  /**
   * The last pass number and score that the game reported through reportGameData.
   */
  public static int gameLevel;
  public static double gameScore;

  private ViewGroup adContainer;
  /**
   * These lists stay null until a home response succeeds. homeList then gets each section with
   * location 1, and the other three lists take the games of the location 2, 3 and 4 sections,
   * staying empty when no such section exists.
   */
  public List<GameSection> homeList;
  public List<GameInfo> hotSearchList;
  public List<GameInfo> exitGameList;
  public List<GameInfo> newGameList;
  /**
   * Ad slots from the home response, searched by getAdPosAndType.
   */
  public List<GameListAdSlot> glas;

  /**
   * Never null after a successful home response, because a missing list becomes empty.
   */
  public List<GameInfo> recentGameList;

  public RewardVideoAD adRewardVideo = null;

  public FullscreenVideoAD adFullScreen = null;
  private BannerAD banner = null;

  private Activity activity;
  private WebView webView;
  private static IGameImageLoader imageLoader = null;
  private static GameInfoCallback infoCallback = null;

  private GameInitCallback initCallback = null;
  /**
   * These names are read when an ad event fires, not when the ad was loaded, so events go to
   * whichever name the page gave in its latest show call.
   */
  private String rewardCallbackName = null;
  private String fullScreenCallbackName = null;

  private static HXGameSDK instance;

  public static IGameImageLoader getGameImageLoader() {
    return imageLoader;
  }

  public static GameInfoCallback getGameInfoCallback() {
    return infoCallback;
  }

  /**
   * Creates the shared instance lazily; after destroy() the next call builds a fresh one, and
   * initSDK and initGameList must then run again.
   */
  public static HXGameSDK getInstance() {
    if (instance == null) {
      instance = new HXGameSDK();
    }
    return instance;
  }

  public static void setCallbackParams(String mediaUserId, String extra) {
    HXGameSDK.mediaUserId = mediaUserId;
    HXGameSDK.extra = extra;
  }

  public static void setGameImageLoader(IGameImageLoader imageLoader) {
    // A null loader is logged and ignored, which keeps any loader set before.
    if (imageLoader == null) {
      ILog.e("请先设置图片加载类");
      return;
    }

    HXGameSDK.imageLoader = imageLoader;
  }

  public static void setGameInfoCallback(GameInfoCallback gameInfoCallback) {
    // Null is ignored silently, which keeps the previous callback.
    if (gameInfoCallback != null) {
      infoCallback = gameInfoCallback;
    }
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void closeBannerAD(String callbackName) {
    closeBannerAd();
    // Closes the banner first, then tells the page with state 3, the same code that the ad
    // callbacks send on close.
    notifyAdState(callbackName, 3, 1);
  }

  public void closeBannerAd() {
    ILog.e("小游戏关闭Banner广告");
    if (banner != null) {
      banner.destroy();
      banner = null;
    }
  }

  public void destroy() {
    closeBannerAd();
    if (adFullScreen != null) {
      adFullScreen.destroy();
    }
    if (adRewardVideo != null) {
      adRewardVideo.destroy();
    }
    instance = null;
  }

  /**
   * Returns the glat of the first slot whose glal equals pos, or -1 when no slot matches or glas
   * is null or empty. For example, slots (glal 1, glat 5) and (glal 1, glat 7) give 5 for pos 1.
   */
  public int getAdPosAndType(int pos) {
    if (glas != null && glas.size() > 0) {
      for (GameListAdSlot g : glas) {
        if (g.getGlal() == pos) {
          return g.getGlat();

        }
      }

    }
    return -1;
  }

  @SuppressLint("JavascriptInterface")
  @JavascriptInterface
  public void h5GameInit(final String initCallbackName) {
    ILog.e("giif: " + HXADConfig.giif + ", giisp: " + HXADConfig.giisp);
    // JavaScript bridge calls arrive off the UI thread, and WebView.loadUrl must run on it, hence
    // runOnUiThread; the page's function gets the two config values as its arguments.
    if (initCallbackName != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          webView.loadUrl("javascript:" + initCallbackName + "(" + HXADConfig.giif
              + ", " + HXADConfig.giisp + ")");
        }
      });
    }
  }

  public void initGameList(Activity context, GameInitCallback initCallback) {
    // Stored before the requests start, so that their replies can reach it.
    this.initCallback = initCallback;
    // The requests use the application context, which outlives the activity.
    requestInitData(context.getApplicationContext());
    loadFullScreenAD(context);
    loadRewardAD(context);
  }

  public HXGameSDK initSDK(Activity activity, WebView webView, ViewGroup adContainer) {
    this.webView = webView;
    this.activity = activity;
    this.adContainer = adContainer;
    return instance;
  }

  public void loadFullScreenAD(Activity activity) {
    // Keeps an ad that is already preloaded, so repeated calls do not replace it.
    if (adFullScreen != null && adFullScreen.isPreloaded()) {
      return;
    }
    adFullScreen = HXGameManager.getInstance().loadFullScreenAD(activity, new GameFullscreenVideoCallback() {
      @Override
      public void onADClosed() {
        notifyAdState(fullScreenCallbackName, 3, 7);
        // Starts preloading the next video as soon as this one closes.
        adFullScreen.preloadAD();
      }

      @Override
      public void onClicked() {
        notifyAdState(fullScreenCallbackName, 2, 7);
      }

      @Override
      public void onFailed(int errorCode, AdError error) {
        notifyAdState(fullScreenCallbackName, 1, 7);
      }

      @Override
      public void onADShow() {
      }

      @Override
      public void onSuccess() {
        notifyAdState(fullScreenCallbackName, 0, 7);
      }

    }, 2);
  }


  public void loadNativeAD(Activity activity, final GameNativeAdCompleteCallback completeCallback) {
    // The width is the screen width in dp minus 32, so 360 gives 328; only a successful load is
    // forwarded, with its ad view.
    NativeAD adNative = new NativeAD(activity, null, (int) DisplayUtil.getScreenWidthDp(activity) - 32, 0, 5, new NativeADListener() {
      @Override
      public void onADClicked() {

      }

      @Override
      public void onADClosed() {

      }

      @Override
      public void onADPresent() {

      }

      @Override
      public void onFailed(int i, AdError adError) {

      }

      @Override
      public void onPreload() {

      }

      @Override
      public void onSuccess(int i, View view) {
        if (completeCallback != null) {
          completeCallback.onNativeAdComplete(view);
        }
      }
    }, false, 2);
    adNative.loadAD();
  }

  public void loadRewardAD(Activity activity) {
    if (adRewardVideo != null && adRewardVideo.isPreloaded()) {
      return;
    }

    // Follows the same pattern as loadFullScreenAD, plus onReward, which sends state 4.
    adRewardVideo = HXGameManager.getInstance().loadRewardAD(activity, new GameRewardVideoCallback() {
          @Override
          public void onADClosed() {
            notifyAdState(rewardCallbackName, 3, 5);
            adRewardVideo.preloadAD();
          }

          @Override
          public void onADShow() {

          }

          @Override
          public void onClicked() {
            notifyAdState(rewardCallbackName, 2, 5);
          }

          @Override
          public void onFailed(int errorCode, AdError error) {
            notifyAdState(rewardCallbackName, 1, 5);
          }

          @Override
          public void onReward() {
            notifyAdState(rewardCallbackName, 4, 5);
          }

          @Override
          public void onSuccess() {
            notifyAdState(rewardCallbackName, 0, 5);
          }

        }, 2
    );
  }

  public void report(int pNum, double score, int duration) {
    GameDataReportReq dataReportReq = new GameDataReportReq();
    dataReportReq.setTerminalInfo(TInfoUtil.getTInfo(activity.getApplicationContext()));
    // The user id is the value Utils.setString stored under the same key after a successful init
    // response.
    dataReportReq.setUserId(Utils.getString(activity.getApplicationContext(), "aHhfZ2FtZV91c2VyX2lk"));
    dataReportReq.setGameId(gameId);
    dataReportReq.setPassNumber(pNum);
    dataReportReq.setScore(score);
    dataReportReq.setDuration(duration);
    // Both results are ignored; the report is sent without waiting on its outcome.
    HXGameHttpUtil.sendGameDataReportReq(dataReportReq, new HttpUtil.HttpUtilCallback() {
      @Override
      public void onFailed(int i, Throwable throwable) {
      }

      @Override
      public void onSuccess(int code, String body) {
      }
    });
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void reportGameData(int passNumber, double score) {
    gameLevel = passNumber;
    gameScore = score;
    // The page reports no duration, so 0 is sent.
    report(passNumber, score, 0);
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void showBannerAD(final String callbackName) {
    ILog.e("小游戏请求Banner广告");
    // Destroys any previous banner first, so at most one banner is held at a time.
    if (banner != null) {
      banner.destroy();
      banner = null;
    }
    banner = HXGameManager.getInstance().loadBannerAD(activity, adContainer, 0, new GameFullscreenVideoCallback() {
      @Override
      public void onADClosed() {
        notifyAdState(callbackName, 3, 1);
      }

      @Override
      public void onClicked() {
        notifyAdState(callbackName, 2, 1);
      }

      @Override
      public void onFailed(int errorCode, AdError error) {
        notifyAdState(callbackName, 1, 1);
      }

      @Override
      public void onSuccess() {
        notifyAdState(callbackName, 0, 1);
      }

      @Override
      public void onADShow() {
      }
    }, 2);
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void showFullScreenAD(final String callbackName) {
    ILog.e("小游戏请求全屏视频");
    // Set before showing, because the shared callback reads this field when events fire; when
    // nothing is preloaded, the call below only starts a load.
    fullScreenCallbackName = callbackName;
    if (adFullScreen.isPreloaded()) {
      adFullScreen.showAD(activity);
    } else {
      adFullScreen.loadAD();
    }
  }

  @SuppressLint("JavascriptInterface")
  @JavascriptInterface
  public void showInsertAD(final String callbackName) {
    int rate = HXADConfig.gifr;
    Random random = new Random();
    // number is uniform in 1..100, and the insert ad shows when it exceeds gifr. With gifr 30,
    // numbers 31..100 (70%) give the insert ad and 1..30 a full-screen video. gifr 0 always picks
    // the insert ad, and 100 or more never does.
    int number = random.nextInt(100) + 1;
    ILog.e("gifr: " + rate + ", random: " + number);
    if (number > rate) {
      ILog.e("小游戏请求插屏广告");
      HXGameManager.getInstance().showInsertAD(activity, new GameFullscreenVideoCallback() {
        @Override
        public void onADClosed() {
          notifyAdState(callbackName, 3, 2);
        }

        @Override
        public void onClicked() {
          notifyAdState(callbackName, 2, 2);
        }

        @Override
        public void onFailed(int errorCode, AdError error) {
          notifyAdState(callbackName, 1, 2);
        }

        @Override
        public void onSuccess() {
          notifyAdState(callbackName, 0, 2);
        }

        @Override
        public void onADShow() {
        }
      }, 2);
    } else {
      ILog.e("小游戏请求全屏视频广告");
      // This branch loads and shows in one call with its own callback, so it leaves the preloaded
      // adFullScreen untouched.
      HXGameManager.getInstance().loadAndShowFullScreenAD(activity, new GameFullscreenVideoCallback() {
        @Override
        public void onADClosed() {
          notifyAdState(callbackName, 3, 7);
        }

        @Override
        public void onClicked() {
          notifyAdState(callbackName, 2, 7);
        }

        @Override
        public void onFailed(int errorCode, AdError error) {
          notifyAdState(callbackName, 1, 7);
        }

        @Override
        public void onSuccess() {
          notifyAdState(callbackName, 0, 7);
        }

        @Override
        public void onADShow() {
        }
      }, 2);
    }
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void showLog(String msg) {
    ILog.e(msg);
  }

  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void showRewardVideoAD(String callbackName) {
    ILog.e("小游戏请求激励视频");
    rewardCallbackName = callbackName;
    // As in showFullScreenAD, this plays a preloaded video or otherwise only starts a load.
    if (adRewardVideo.isPreloaded()) {
      adRewardVideo.showAD(activity);
    } else {
      adRewardVideo.loadAD();
    }
  }

  /**
   * Sends the init and home requests one after the other without waiting between them. Both can
   * fail and call onFailed, so initCallback may hear onFailed twice, or onFailed and then
   * onSuccess.
   */
  private void requestInitData(final Context context) {
    GameInitReq gameInitReq = new GameInitReq();
    gameInitReq.setTerminalInfo(TInfoUtil.getTInfo(context));
    gameInitReq.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
    HXGameHttpUtil.sendGameInitReq(gameInitReq, new HttpUtil.HttpUtilCallback() {
      @Override
      public void onFailed(int errorCode, Throwable error) {
        ILog.e("小游戏中心初始化失败: " + errorCode + ", " + error.getMessage());
        if (initCallback != null) {
          initCallback.onFailed();
        }
      }

      @Override
      public void onSuccess(int code, String body) {
        GameInitResp initResp = JsonUtil.parseObject(body, GameInitResp.class);
        if (initResp != null) {
          // Error code 0 means success; only then are the static user fields updated and the user
          // id saved for later requests.
          if (initResp.getErrorCode() == 0) {
            userId = initResp.getUserId();
            phone = initResp.getPhone();
            goldNumber = initResp.getGoldNumber();
            Utils.setString(context, "aHhfZ2FtZV91c2VyX2lk", userId);
          } else {
            // An init error reply is only logged; initCallback hears of failure from this request
            // only when the request itself fails.
            ILog.e("小游戏中心初始化失败: " + initResp.getErrorMessage());
          }
        } else {
          ILog.e("小游戏中心初始化失败");
        }
      }
    });


    GameHomeReq gameHomeReq = new GameHomeReq();
    // Reads the stored user id when the request is built, without waiting for the init reply above
    // to save a new one.
    gameHomeReq.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
    gameHomeReq.setTerminalInfo(TInfoUtil.getTInfo(context));
    HXGameHttpUtil.sendGameHomeReq(gameHomeReq, new HttpUtil.HttpUtilCallback() {
      @Override
      public void onFailed(int errorCode, Throwable error) {
        ILog.e("小游戏首页初始化失败: " + errorCode + ", " + error.getMessage());
        if (initCallback != null) {
          initCallback.onFailed();
        }
      }

      @Override
      public void onSuccess(int code, String body) {
        // The stat report is sent for any reply that arrives, before the body is checked.
        GameStatReporter.reportStat(context);

        GameHomeResp homeResp = JsonUtil.parseObject(body, GameHomeResp.class);
        if (homeResp != null) {
          if (homeResp.getErrorCode() == 0) {
            List<GameSection> dataList = homeResp.getHxms();
            homeList = new ArrayList<>();
            hotSearchList = new ArrayList<>();
            exitGameList = new ArrayList<>();
            newGameList = new ArrayList<>();
            glas = homeResp.getGlas();

            recentGameList = homeResp.getRecentGameList();
            if (recentGameList == null) {
              recentGameList = new ArrayList<>();
            }
            if (dataList != null && dataList.size() > 0) {
              for (GameSection h : dataList) {
                List<GameInfo> gamesList = h.getGs();
                int type = h.getLocation();
                // Location 1 sections add up in homeList. For locations 2, 3 and 4 a later section
                // replaces an earlier one's games, and other locations are dropped.
                if (1 == type) {
                  homeList.add(h);
                } else if (2 == type) {
                  hotSearchList = gamesList;
                } else if (3 == type) {
                  exitGameList = gamesList;
                } else if (4 == type) {
                  newGameList = gamesList;
                }
              }
            }

            // An empty home list is only logged; onSuccess still runs with it.
            if (homeList.size() <= 0) {
              ILog.e("小游戏列表为空");
            }
            if (initCallback != null) {
              // The page receives only homeList as JSON; the other lists stay on this object's
              // public fields.
              initCallback.onSuccess(JsonUtil.toJSON(homeList));
            }
          } else {
            ILog.e("小游戏首页初始化失败: " + homeResp.getErrorMessage());
            if (initCallback != null) {
              initCallback.onFailed();
            }
          }
        } else {
          ILog.e("小游戏首页初始化失败");
          if (initCallback != null) {
            initCallback.onFailed();
          }
        }
      }
    });
  }

  /**
   * Logs the ad type and state, then calls the named function on the UI thread when a name is
   * given. For example, state 3 with callback onAd loads javascript:onAd(3). The states sent are 0
   * success, 1 failed, 2 clicked, 3 closed and 4 reward.
   */
  private void notifyAdState(final String callbackName, final int successType, int adType) {
    ILog.e(HXADConfig.getADTypeMsg(adType) + ":" + HXADConfig.getADStateMsg(successType));
    if (callbackName != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          webView.loadUrl("javascript:" + callbackName + "(" + successType + ")");
        }
      });
    }
  }

  public interface AD_POS {
    int LIST_NATIVE = 1;
    int LIST_INSERT = 2;
    int OPEN_GAME = 3;
    int LEAVE_GAME = 4;
  }
}
