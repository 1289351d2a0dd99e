/*
 * Builds the daily sign-in screen: the coin balance, a sign-in button, a strip of seven sign
 * slots, and optional mission, daily-task, challenge and exchange sections filled from the server.
 * Each resume starts a strictly sequential chain of requests: sign config, then missions, daily
 * tasks, challenges and the exchange store. Each of the first four callbacks starts the next
 * request whether it succeeded or failed, so a failing call delays the later sections but never
 * stops them. The sign button posts a sign request and, on success, stores the new gold count in
 * HXGameSDK and reruns the whole chain through loadSignConfig. nextSignDay is the state the config
 * response hands to the success dialog.
 */
package com.qq.e.o.minigame.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.m.a.LuckyDrawActivity;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.R;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.GoodsAdapter;
import com.qq.e.o.minigame.adapter.MissionTypeAdapter;
import com.qq.e.o.minigame.adapter.SignAdapter;
import com.qq.e.o.minigame.adapter.TaskGameAdapter;
import com.qq.e.o.minigame.adapter.TaskListAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameChallengeReq;
import com.qq.e.o.minigame.data.api.GameChallengeResp;
import com.qq.e.o.minigame.data.api.GameDailyTaskReq;
import com.qq.e.o.minigame.data.api.GameDailyTaskResp;
import com.qq.e.o.minigame.data.api.GameExchangeStoreReq;
import com.qq.e.o.minigame.data.api.GameExchangeStoreResp;
import com.qq.e.o.minigame.data.api.GameSignConfigReq;
import com.qq.e.o.minigame.data.api.GameSignConfigResp;
import com.qq.e.o.minigame.data.api.GameSignReq;
import com.qq.e.o.minigame.data.api.GameSignResp;
import com.qq.e.o.minigame.data.api.MissionReq;
import com.qq.e.o.minigame.data.api.MissionResp;
import com.qq.e.o.minigame.data.model.Goods;
import com.qq.e.o.minigame.data.model.MissionType;
import com.qq.e.o.minigame.data.model.Sign;
import com.qq.e.o.minigame.data.model.Task;
import com.qq.e.o.minigame.data.model.TaskGame;
import com.qq.e.o.minigame.dialog.SignedInDialog;
import com.qq.e.o.minigame.views.HXScrollView;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every view field is filled by findViews through resource-name lookup, so nothing here may be
 * touched before onCreate has called it.
 */
public class SignActivity extends HXBaseActivity {

    private FrameLayout topBackground;
    private RelativeLayout titleBar;
    private HXScrollView scrollView;
    private TextView titleText;
    private ImageView returnButton;
    private TextView rightText;
    private TextView coinCountText;
    private TextView signButton;
    private RecyclerView signedList;
    private RecyclerView missionList;
    private RecyclerView taskList;
    private RecyclerView challengeList;
    private RecyclerView exchangeList;

    /**
     * Set from each successful sign-config response as continuous days plus one, so a streak of 4
     * gives 5. It stays 0 if no config has loaded yet, and it is the day count the success dialog
     * shows.
     */
    private int nextSignDay = 0;//下一天签到的天数

    /**
     * Wrapper layouts that are hidden or shown as a whole, so a section's header and its list
     * disappear together when its request yields nothing.
     */
    private RelativeLayout taskContainer;
    private RelativeLayout challengeContainer;
    private RelativeLayout exchangeContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, like every view id below, is resolved by name at runtime through Utils.
        setContentView(Utils.getLayoutByName(SignActivity.this, "hxg_activity_game_sign"));
        // On API 23 and up the content is laid out under the status bar. The scroll listener set
        // in initViewState then colours the top background and title bar once the page scrolls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // findViews must run first, because initViewState and bindListeners dereference the fields
        // it assigns.
        findViews();
        initViewState();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so coming back from the store, task or
        // record screens refreshes the sign state and restarts the whole section chain. The gold
        // count is drawn at once from HXGameSDK, before the config arrives and redraws it.
        loadSignConfig();
        refreshGoldCount();
    }

    /**
     * This is the last step of the chain. It shows at most four goods in a two-column grid, so 9
     * goods give two rows of two. A null parse result, a non-zero error code, an empty list or a
     * failed request hides the whole exchange section.
     */
    private void loadExchangeStore() {
        GameExchangeStoreReq goodsReq = new GameExchangeStoreReq();
        goodsReq.setTerminalInfo(TInfoUtil.getTInfo(SignActivity.this));
        HXGameHttpUtil.sendGameExchangeStoreReq(goodsReq,
                new HttpUtil.HttpUtilCallback() {
                    @Override
                    public void onFailed(int statusCode, Throwable error) {
                        exchangeContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseBody) {
                        GameExchangeStoreResp exchangeStoreResp = JsonUtil.parseObject(responseBody, GameExchangeStoreResp.class);
                        if (exchangeStoreResp != null && exchangeStoreResp.getErrorCode() == 0) {
                            List<Goods> goodsList = exchangeStoreResp.getGoodsList();
                            if (goodsList != null && goodsList.size() > 0) {
                                int size = Math.min(goodsList.size(), 4);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(SignActivity.this, 2);
                                exchangeList.setLayoutManager(gridLayoutManager);
                                // subList gives a view over the first size entries of the response
                                // list rather than a new list.
                                exchangeList.setAdapter(new GoodsAdapter(SignActivity.this, goodsList.subList(0, size)));
                                exchangeContainer.setVisibility(View.VISIBLE);
                            } else {
                                exchangeContainer.setVisibility(View.GONE);
                            }
                        } else {
                            exchangeContainer.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * This is the second step. It asks for missions with belongTo set to 1 for the stored user id
     * and lists the mission types vertically. On any failure or empty result it hides the list,
     * and every path then continues to loadDailyTasks.
     */
    private void loadMissions() {
        MissionReq missionReq = new MissionReq();
        missionReq.setTerminalInfo(TInfoUtil.getTInfo(SignActivity.this));
        missionReq.setUserId(Utils.getString(SignActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        // belongTo is fixed at 1 here and is passed through unchanged.
        missionReq.setBelongTo(1);
        HXGameHttpUtil.sendMissionReq(missionReq, new HttpUtil.HttpUtilCallback() {

            @Override
            public void onFailed(int statusCode, Throwable error) {
                missionList.setVisibility(View.GONE);
                loadDailyTasks();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                MissionResp missionResp = JsonUtil.parseObject(responseBody,
                        MissionResp.class);
                if (missionResp != null && missionResp.getErrorCode() == 0) {
                    List<MissionType> missionTypeList = missionResp
                            .getMissionTypeList();
                    if (missionTypeList != null && missionTypeList.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        MissionTypeAdapter missionTypeAdapter = new MissionTypeAdapter(
                                SignActivity.this, missionTypeList);
                        missionList.setLayoutManager(linearLayoutManager);
                        missionList.setAdapter(missionTypeAdapter);
                        missionList.setVisibility(View.VISIBLE);
                    } else {
                        missionList.setVisibility(View.GONE);
                    }
                } else {
                    missionList.setVisibility(View.GONE);
                }
                loadDailyTasks();
            }
        });
    }

    /**
     * This is the third step. It keeps only tasks whose type is 1, capped at three, and hands
     * today's duration and watched-video count from the same response to the adapter. Failure, an
     * error code or an empty list hides the task section, and every path then continues to
     * loadChallenges.
     */
    private void loadDailyTasks() {
        GameDailyTaskReq gameDailyTaskReq = new GameDailyTaskReq();
        gameDailyTaskReq.setTerminalInfo(TInfoUtil.getTInfo(SignActivity.this));
        gameDailyTaskReq.setUserId(Utils.getString(SignActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameDailyTaskReq(gameDailyTaskReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int statusCode, Throwable error) {
                taskContainer.setVisibility(View.GONE);
                loadChallenges();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                GameDailyTaskResp gameDailyTaskResp = JsonUtil.parseObject(responseBody, GameDailyTaskResp.class);
                if (gameDailyTaskResp != null && gameDailyTaskResp.getErrorCode() == 0) {
                    int todayDuration = gameDailyTaskResp.getTodayDuration();
                    int todayWatchVideoNumber = gameDailyTaskResp.getTodayWatchVideoNumber();
                    List<Task> tasks = gameDailyTaskResp.getTaskList();
                    if (tasks != null && tasks.size() > 0) {
                        List<Task> taskList = new ArrayList<>();
                        // For tasks with types [1, 2, 1, 1, 1], the filter keeps four entries and
                        // the cap below keeps the first three of those.
                        for (Task task : tasks) {
                            if (1 == task.getType()) {
                                taskList.add(task);
                            }
                        }
                        int size = Math.min(taskList.size(), 3);
                        taskList = taskList.subList(0, size);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // The local list named taskList shadows the RecyclerView field inside this
                        // callback, which is why the field is reached through SignActivity.this.
                        SignActivity.this.taskList.setLayoutManager(linearLayoutManager);
                        SignActivity.this.taskList.setAdapter(new TaskListAdapter(SignActivity.this, taskList, todayDuration, todayWatchVideoNumber));

                        taskContainer.setVisibility(View.VISIBLE);
                    } else {
                        taskContainer.setVisibility(View.GONE);
                    }
                } else {
                    taskContainer.setVisibility(View.GONE);
                }
                loadChallenges();
            }
        });
    }

    /**
     * All four optional sections start hidden, so each one appears only after its own request in
     * the chain returns data.
     */
    private void initViewState() {
        titleText.setText("每日签到");
        rightText.setText("明细");
        rightText.setVisibility(View.VISIBLE);
        scrollView.setOnScrollChanged(new HXScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset. Below 150 both header views stay
                // transparent; from 150 upward both take the solid colour. So t = 149 keeps them
                // transparent and t = 150 colours them.
                if (t < 150) {
                    topBackground.setBackgroundResource(Utils.getColorByName(SignActivity.this, "hxg_color_transparent"));
                    titleBar.setBackgroundResource(Utils.getColorByName(SignActivity.this, "hxg_color_transparent"));
                } else {
                    topBackground.setBackgroundResource(Utils.getColorByName(SignActivity.this, "hxg_color_1166ff"));
                    titleBar.setBackgroundResource(Utils.getColorByName(SignActivity.this, "hxg_color_1166ff"));
                }
            }
        });
        missionList.setVisibility(View.GONE);
        taskContainer.setVisibility(View.GONE);
        challengeContainer.setVisibility(View.GONE);
        exchangeContainer.setVisibility(View.GONE);
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordActivity.start(SignActivity.this, 1003);
            }
        });
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before sending, so repeated taps cannot fire a second
                // sign request while one is pending. Each failure path below turns it back on.
                signButton.setEnabled(false);
                GameSignReq gameSignReq = new GameSignReq();
                gameSignReq.setTerminalInfo(TInfoUtil.getTInfo(SignActivity.this));
                gameSignReq.setUserId(Utils.getString(SignActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
                gameSignReq.setMediaUserId(HXGameSDK.mediaUserId);
                gameSignReq.setExtra(HXGameSDK.extra);
                HXGameHttpUtil.sendGameSignReq(gameSignReq, new HttpUtil.HttpUtilCallback() {
                    @Override
                    public void onFailed(int statusCode, Throwable error) {
                        signButton.setEnabled(true);
                        ToastUtil.show(SignActivity.this, "签到失败: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseBody) {
                        GameSignResp gameSignResp = JsonUtil.parseObject(responseBody, GameSignResp.class);
                        if (gameSignResp != null) {
                            if (gameSignResp.getErrorCode() == 0) {
                                // 更新金币总数
                                HXGameSDK.goldNumber = gameSignResp.getGoldNumber();
                                // 签到成功弹窗
                                SignedInDialog signedInDialog = new SignedInDialog(SignActivity.this);
                                // nextSignDay comes from the config loaded before this tap, so a
                                // streak of 2 shows as day 3 in the dialog. The reward is
                                // converted to double for the dialog.
                                signedInDialog.setSignedDays(nextSignDay);
                                signedInDialog.setCoins(gameSignResp.getRewardGold().doubleValue());
                                // Success leaves the button disabled. The config reload that
                                // follows sets its final state from todayState, redraws the gold
                                // count from the value just stored, and reruns every section load.
                                signedInDialog.show();
                                // 刷新今日赚币 签到按钮
                                loadSignConfig();
                            } else {
                                signButton.setEnabled(true);
                                ToastUtil.show(SignActivity.this, "签到失败: " + gameSignResp.getErrorMessage());
                            }
                        } else {
                            signButton.setEnabled(true);
                            ToastUtil.show(SignActivity.this, "签到失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up each view by resource name. It also wires the shortcut entries: the make-coin and
     * more-task entries open GameMakeCoinActivity, both challenge entries open
     * GameChallengeActivity, both store entries open StoreActivity, and the lucky entry opens
     * LuckyDrawActivity.
     */
    private void findViews() {
        topBackground = findViewById(Utils.getIdByName(SignActivity.this, "fl_null"));
        titleBar = findViewById(Utils.getIdByName(SignActivity.this, "rl_title_bar"));
        scrollView = findViewById(Utils.getIdByName(SignActivity.this, "scroll_view"));
        titleText = findViewById(Utils.getIdByName(SignActivity.this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(SignActivity.this, "iv_return"));
        rightText = findViewById(Utils.getIdByName(SignActivity.this, "tv_right_text"));
        coinCountText = findViewById(Utils.getIdByName(SignActivity.this, "tv_coin_count"));
        signButton = findViewById(Utils.getIdByName(SignActivity.this, "tv_signed"));
        signedList = findViewById(Utils.getIdByName(SignActivity.this, "rv_signed"));
        missionList = findViewById(Utils.getIdByName(SignActivity.this, "rv_mission"));
        taskList = findViewById(Utils.getIdByName(SignActivity.this, "rv_task"));
        challengeList = findViewById(Utils.getIdByName(SignActivity.this, "rv_challenge"));
        exchangeList = findViewById(Utils.getIdByName(SignActivity.this, "rv_exchange"));

        taskContainer = findViewById(Utils.getIdByName(SignActivity.this, "rl_task"));
        challengeContainer = findViewById(Utils.getIdByName(SignActivity.this, "rl_challenge"));
        exchangeContainer = findViewById(Utils.getIdByName(SignActivity.this, "rl_exchange"));

        // 赚金币任务
        findViewById(Utils.getIdByName(SignActivity.this, "tv_make_coin")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, GameMakeCoinActivity.class));
            }
        });
        // 游戏挑战
        findViewById(Utils.getIdByName(SignActivity.this, "tv_game_challenge")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, GameChallengeActivity.class));
            }
        });
        // 幸运抽奖
        findViewById(Utils.getIdByName(SignActivity.this, "tv_lucky")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, LuckyDrawActivity.class));
            }
        });
        // 兑换商城
        findViewById(Utils.getIdByName(SignActivity.this, "tv_store")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, StoreActivity.class));
            }
        });

        // 赚金币更多点击
        findViewById(Utils.getIdByName(SignActivity.this, "tv_more_task")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, GameMakeCoinActivity.class));
            }
        });
        // 游戏挑战更多点击
        findViewById(Utils.getIdByName(SignActivity.this, "tv_more_challenge")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, GameChallengeActivity.class));
            }
        });
        // 兑换商品更多点击
        findViewById(Utils.getIdByName(SignActivity.this, "tv_more_exchange")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, StoreActivity.class));
            }
        });
    }

    /**
     * Only redraws the shared HXGameSDK.goldNumber and makes no request, so the figure is as fresh
     * as the last assignment to that field.
     */
    private void refreshGoldCount() {
        //刷新当前得到刷币数量
        coinCountText.setText(Utils.formatDouble(HXGameSDK.goldNumber));
    }

    /**
     * 签到配置
     */
    private void loadSignConfig() {
        // This is the first step of the chain. On a good response it records nextSignDay and sets
        // the button from todayState: 0 enables it with the sign prompt, while any other value
        // disables it and shows the streak. It then redraws the gold count and fills the sign
        // strip. Every path, failure included, ends in loadMissions.
        GameSignConfigReq gameSignConfigReq = new GameSignConfigReq();
        gameSignConfigReq.setTerminalInfo(TInfoUtil.getTInfo(this));
        gameSignConfigReq.setUserId(Utils.getString(this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameSignConfigReq(gameSignConfigReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int statusCode, Throwable error) {
                loadMissions();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                GameSignConfigResp signConfigResp = JsonUtil.parseObject(responseBody, GameSignConfigResp.class);
                if (signConfigResp != null && signConfigResp.getErrorCode() == 0) {
                    nextSignDay = signConfigResp.getContinuousDays() + 1;
                    if (signConfigResp.getTodayState() == 0) {
                        signButton.setEnabled(true);
                        signButton.setText("立即签到");
                        signButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        signButton.setTextColor(ContextCompat.getColor(SignActivity.this, R.color.hxg_color_1166ff));
                    } else {
                        signButton.setEnabled(false);
                        signButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // The streak number is formatted with the default locale, using continuous
                        // days as returned, without the plus one kept in nextSignDay.
                        signButton.setText(String.format(Locale.getDefault(), "连续签到%d天", signConfigResp.getContinuousDays()));
                        signButton.setTextColor(ContextCompat.getColor(SignActivity.this, R.color.hxg_color_666));
                    }

                    refreshGoldCount();

                    List<Sign> signList = signConfigResp.getSignList();
                    // No entries leave the strip as it is; the sections below still load.
                    if (signList == null || signList.isEmpty()) {
                        loadMissions();
                        return;
                    }
                    // Pads the list to at least seven entries by repeatedly copying the current
                    // last entry. Reading index i is always in range because each pass appends the
                    // entry at index i + 1. Example: days 1, 2, 3 give size 2; passes i = 2 to 5
                    // append days 4, 5, 6 and 7, for seven entries. With seven or more entries
                    // nothing is added.
                    int size = signList.size() - 1;
                    if (size < 6) {
                        for (int i = size; i < 6; i++) {
                            // Each added entry copies the reward and state of the entry before it,
                            // so padded slots repeat the last real entry except for the day
                            // number.
                            Sign sign = new Sign();
                            sign.setDays(signList.get(i).getDays() + 1);
                            sign.setSignReward(signList.get(i).getSignReward());
                            sign.setState(signList.get(i).getState());

                            signList.add(sign);
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    signedList.setLayoutManager(linearLayoutManager);
                    // Since the padding leaves at least seven entries, subList(0, 7) stays in
                    // range. A longer list is cut to its first seven slots.
                    signedList.setAdapter(new SignAdapter(SignActivity.this, signList.subList(0, 7)));
                }
                loadMissions();
            }
        });
    }

    /**
     * This is the fourth step. It lists every challenge game in one horizontal row with no cap and
     * hides the section on failure, an error code or an empty list. Every path then starts
     * loadExchangeStore.
     */
    private void loadChallenges() {
        GameChallengeReq gameChallengeReq = new GameChallengeReq();
        gameChallengeReq.setTerminalInfo(TInfoUtil.getTInfo(SignActivity.this));
        gameChallengeReq.setUserId(Utils.getString(SignActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameChallengeReq(gameChallengeReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int statusCode, Throwable error) {
                loadExchangeStore();
                challengeContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                GameChallengeResp gameChallengeResp = JsonUtil.parseObject(responseBody, GameChallengeResp.class);
                if (gameChallengeResp != null && gameChallengeResp.getErrorCode() == 0) {
                    List<TaskGame> taskGameList = gameChallengeResp.getTaskGameList();
                    if (taskGameList != null && taskGameList.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        challengeList.setLayoutManager(linearLayoutManager);
                        challengeList.setAdapter(new TaskGameAdapter(SignActivity.this, taskGameList));
                        challengeContainer.setVisibility(View.VISIBLE);
                    } else {
                        challengeContainer.setVisibility(View.GONE);
                    }
                } else {
                    challengeContainer.setVisibility(View.GONE);
                }
                loadExchangeStore();
            }
        });
    }
}
