/*
 * Home screen of the mini-game list, built as a support Fragment. After the view is built,
 * setupViews sets the title and calls loadHomeList, which asks the shared HXGameSDK instance to
 * load its sections. The sections are shown in a vertical list, with an empty section inserted
 * between each pair as a native ad slot. Loading, error and content states are switched only by
 * changing layout visibility, and the recent-games strip is rebuilt from the SDK on every resume.
 * Header entries open other activities, list ads are loaded by position type, and onDestroy frees
 * the ads and tells the SDK the list closed.
 */
package com.qq.e.o.minigame.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.minigame.ui.GameChallengeActivity;
import com.qq.e.o.m.a.LuckyDrawActivity;
import com.qq.e.o.minigame.ui.NewGameActivity;
import com.qq.e.o.minigame.ui.PersonalCenterActivity;
import com.qq.e.o.minigame.ui.GameSearchActivity;
import com.qq.e.o.minigame.ui.SignActivity;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.adapter.HomeSectionAdapter;
import com.qq.e.o.minigame.adapter.RecentAdapter;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.data.model.GameSection;
import com.qq.e.o.minigame.dialog.BindPhoneDialog;
import com.qq.e.o.minigame.interfaces.GameInitCallback;
import com.qq.e.o.minigame.interfaces.GameNativeAdCompleteCallback;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HXGameHomeFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the title that onCreate reads back.
     */
    public static final String GAME_HOME_TITLE = "game_home_title";

    private String title;
    private InterstitialAD interstitialAD = null;
    private FullscreenVideoAD fullscreenVideoAD = null;
    private HomeSectionAdapter homeAdapter;

    private TextView titleView;
    private TextView personalView;
    private FrameLayout searchLayout;
    private RecyclerView homeRecycler;
    private LinearLayout recentLayout;
    private RecyclerView recentRecycler;
    private LinearLayout loadingLayout;
    private RelativeLayout errorLayout;

    /**
     * Set in onAttach and used for resources, intents and ads; the SDK and ad calls cast it to
     * Activity, so the host must be an Activity.
     */
    private Context context;

    /**
     * An empty title is replaced in onCreate, so this yields the default title.
     */
    public static HXGameHomeFragment newInstance() {
        return newInstance("");
    }

    public static HXGameHomeFragment newInstance(String title) {
        HXGameHomeFragment fragment = new HXGameHomeFragment();
        Bundle args = new Bundle();
        args.putString(GAME_HOME_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle and a null or empty title all fall back to the same fixed default
        // title.
        if (getArguments() != null) {
            title = getArguments().getString(GAME_HOME_TITLE);
            if (title == null || title.isEmpty())
                title = "游戏首页";
        } else
            title = "游戏首页";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are resolved by resource name at runtime through Utils, so these
        // names must exist in the host's resources.
        View view = inflater.inflate(Utils.getLayoutByName(context, "hxg_fragment_game_home"), container, false);
        titleView = view.findViewById(Utils.getIdByName(context, "tv_title"));
        personalView = view.findViewById(Utils.getIdByName(context, "tv_personal"));
        searchLayout = view.findViewById(Utils.getIdByName(context, "fl_search"));
        homeRecycler = view.findViewById(Utils.getIdByName(context, "rv_home"));
        recentLayout = view.findViewById(Utils.getIdByName(context, "ll_recent"));
        recentRecycler = view.findViewById(Utils.getIdByName(context, "rv_recent"));
        loadingLayout = view.findViewById(Utils.getIdByName(context, "ll_loading"));
        errorLayout = view.findViewById(Utils.getIdByName(context, "rl_error"));

        personalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bound phone number the user gets a bind dialog that cannot be dismissed
                // by cancel, instead of the personal center.
                if (HXGameSDK.phone == null) {
                    BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context);
                    bindPhoneDialog.setCancelable(false);
                    bindPhoneDialog.show();
                } else
                    startActivity(new Intent(context, PersonalCenterActivity.class));
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GameSearchActivity.class));
            }
        });

        view.findViewById(Utils.getIdByName(context, "tv_game_challenge")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GameChallengeActivity.class));
            }
        });

        view.findViewById(Utils.getIdByName(context, "tv_sign")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SignActivity.class));
            }
        });

        view.findViewById(Utils.getIdByName(context, "tv_lucky")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, LuckyDrawActivity.class));
            }
        });

        view.findViewById(Utils.getIdByName(context, "tv_new_game")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, NewGameActivity.class));
            }
        });

        view.findViewById(Utils.getIdByName(context, "tv_retry")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the whole load, including slot insertion and ad loading.
                loadHomeList();
            }
        });

        // The empty listener makes the error overlay clickable, so taps on it are consumed instead
        // of reaching the list beneath.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad objects exist only if loadAd created one for its position type, hence the null
        // checks.
        if (null != interstitialAD) {
            interstitialAD.destroy();
        }

        if (null != fullscreenVideoAD) {
            fullscreenVideoAD.destroy();
        }

        // The game-info callback is optional; when set, it learns that the list closed before the
        // SDK instance's destroy runs.
        if (HXGameSDK.getGameInfoCallback() != null)
            HXGameSDK.getGameInfoCallback().onGameListClose();
        HXGameSDK.getInstance().destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the recent strip on every return, so changes to the SDK's recent list made
        // while away are shown; onResume follows onViewCreated, so the views are bound.
        refreshRecentGames();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the view fields, which setupViews relies on.
        setupViews();
    }

    private void setupViews() {
        titleView.setText(title);
        personalView.setVisibility(View.VISIBLE);
        personalView.setText("个人中心");
        searchLayout.requestFocus();
        loadHomeList();
    }

    private void loadHomeList() {
        showLoading(true);
        // The callback runs later: onFailed only shows the error state, while onSuccess reads the
        // sections from the SDK's homeList field rather than from the response string.
        HXGameSDK.getInstance().initGameList(((Activity) context), new GameInitCallback() {
            @Override
            public void onFailed() {
                showError();
            }

            @Override
            public void onSuccess(String response) {
                showLoading(false);
                List<GameSection> homeList = HXGameSDK.getInstance().homeList;
                // With no sections or just one there is no gap for an ad slot, so the list is
                // shown as is and no native ads are requested.
                if (homeList == null || homeList.size() <= 1) {
                    showHomeList(homeList);
                    loadAd();
                    return;
                }

                // realSize is the section count before insertion; realSize - 1 slots are added and
                // later offered ads.
                int realSize = homeList.size();
                // insert an empty style-6 block between every two sections as a native ad slot
                for (int i = homeList.size() - 1; i > 0; i--) {
                    GameSection gameBlock = new GameSection();
                    gameBlock.setGs(new ArrayList<GameInfo>());
                    gameBlock.setStyle(6);
                    // Walking backwards keeps the lower indices valid: for [A, B, C], i=2 gives
                    // [A, B, slot, C] and i=1 gives [A, slot, B, slot, C]. The SDK's own homeList
                    // is changed in place.
                    homeList.add(i, gameBlock);
                }


                showHomeList(homeList);
                loadAd();
                Map<Integer, AdConfig> gadsMap = HXADConfig.gadsMap;
                // Native ads are requested only when the ad config map has an entry for key 45,
                // one request per slot index from 0 to realSize - 2.
                if (gadsMap != null && gadsMap.get(45) != null) {
                    for (int i = 0; i < realSize - 1; i++) {
                        // Copied into a final local so that each callback hands its own slot
                        // number to addNativeView, whatever order the ads arrive in.
                        final int index = i;
                        HXGameSDK.getInstance().loadNativeAD((Activity) context, new GameNativeAdCompleteCallback() {
                            @Override
                            public void onNativeAdComplete(View view) {
                                // homeAdapter was set by showHomeList above, because this path
                                // always has more than one section.
                                homeAdapter.addNativeView(index, view);
                            }
                        });
                    }
                }
            }
        });
    }

    private void showLoading(boolean show) {
        // The personal-center entry is hidden while loading and shown again once loading ends.
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            personalView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            personalView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAd() {
        // The LIST_INSERT position type picks the ad: 2 builds an interstitial, 7 a fullscreen
        // video, and any other value loads nothing. The instances are kept so that onDestroy can
        // destroy them.
        int type = HXGameSDK.getInstance().getAdPosAndType(HXGameSDK.AD_POS.LIST_INSERT);
        if (type == 2) {
            interstitialAD = new InterstitialAD((Activity) context, null, 2);
            interstitialAD.loadAD();
        } else if (type == 7) {
            fullscreenVideoAD = new FullscreenVideoAD((Activity) context, null, 2);
            fullscreenVideoAD.loadAD();
        }
    }

    private void showHomeList(List<GameSection> homeList) {
        // This is the only place the error layout is hidden again, so after a failure it stays up
        // until a load succeeds.
        errorLayout.setVisibility(View.GONE);
        personalView.setVisibility(View.VISIBLE);
        // A null or empty list keeps whatever adapter the recycler already had, but the recent
        // strip is still refreshed.
        if (homeList != null && homeList.size() > 0) {
            homeAdapter = new HomeSectionAdapter(context, homeList);
            LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context);
            homeLayoutManager.setOrientation(RecyclerView.VERTICAL);
            homeRecycler.setLayoutManager(homeLayoutManager);
            homeRecycler.setAdapter(homeAdapter);
        }

        refreshRecentGames();
    }

    private void showError() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        personalView.setVisibility(View.GONE);
    }

    private void refreshRecentGames() {
        // A new adapter and layout manager are set on each call; a null or empty list hides the
        // whole strip.
        List<GameInfo> recentList = HXGameSDK.getInstance().recentGameList;
        if (recentList != null && recentList.size() > 0) {
            recentLayout.setVisibility(View.VISIBLE);
            RecentAdapter recentAdapter = new RecentAdapter(context, recentList);
            LinearLayoutManager recentLayoutManager = new LinearLayoutManager(context);
            recentLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recentRecycler.setLayoutManager(recentLayoutManager);
            recentRecycler.setAdapter(recentAdapter);
        } else {
            recentLayout.setVisibility(View.GONE);
        }
    }
}
