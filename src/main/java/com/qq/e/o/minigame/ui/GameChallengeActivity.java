/*
 * Lists the challenge games from the server in a three-column grid and features one of them,
 * picked at random, with its animated icon and a challenge button. loadChallenges runs on every
 * onResume and on each retry, so the featured game can change whenever the screen returns. Its
 * callback fills taskGames and selectedTask. The challenge button reads selectedTask to open
 * GameDetailsActivity, and when the server returns no games selectedTask is cleared so the button
 * does nothing. A failed request, a null parse result or a nonzero error code shows the error
 * layout over the content.
 */
package com.qq.e.o.minigame.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.TaskGameAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameChallengeReq;
import com.qq.e.o.minigame.data.api.GameChallengeResp;
import com.qq.e.o.minigame.data.model.TaskGame;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;
import java.util.Random;

public class GameChallengeActivity extends HXBaseActivity {

    private TextView titleView;
    private ImageView returnButton;

    private HXRoundImageView iconView;
    private TextView challengeButton;
    private TextView noChallengeView;
    private RecyclerView challengeList;
    private RelativeLayout errorLayout;

    /**
     * Game opened by the challenge button; it stays null until a load returns games and is set
     * back to null when a load returns none.
     */
    private TaskGame selectedTask;
    private List<TaskGame> taskGames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_challenge"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        setTitle();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadChallenges();
    }

    private void setTitle() {
        titleView.setText("挑战游戏");
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The null check ignores taps made before the first load completes or after an empty
        // result.
        challengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTask != null) {
                    GameDetailsActivity.start(GameChallengeActivity.this, selectedTask);
                }
            }
        });
    }

    private void initViews() {
        titleView = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        iconView = findViewById(Utils.getIdByName(this, "hx_iv_icon"));
        challengeButton = findViewById(Utils.getIdByName(this, "tv_challenge"));
        noChallengeView = findViewById(Utils.getIdByName(this, "tv_no_challenge"));
        challengeList = findViewById(Utils.getIdByName(this, "rv_challenge"));
        errorLayout = findViewById(Utils.getIdByName(this, "rl_error"));

        // Starts hidden, so the no-challenge text appears only once a load actually returns an
        // empty list.
        noChallengeView.setVisibility(View.GONE);

        findViewById(Utils.getIdByName(this, "tv_retry")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChallenges();
            }
        });

        // The error layout and the no-challenge view get empty listeners so that they swallow taps
        // instead of passing them to the views beneath.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing
            }
        });

        noChallengeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing.
            }
        });
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void loadChallenges() {
        GameChallengeReq challengeReq = new GameChallengeReq();
        challengeReq.setTerminalInfo(TInfoUtil.getTInfo(this));
        challengeReq.setUserId(Utils.getString(this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameChallengeReq(challengeReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int id, Throwable t) {
                showError();
            }

            @Override
            public void onSuccess(int id, String data) {
                GameChallengeResp challengeResp = JsonUtil.parseObject(data, GameChallengeResp.class);
                // A null parse result and a nonzero error code are handled alike, by showing the
                // error layout; there is no toast here.
                if (challengeResp != null && challengeResp.getErrorCode() == 0) {
                    // load data
                    errorLayout.setVisibility(View.GONE);
                    taskGames = challengeResp.getTaskGameList();
                    if (taskGames != null && taskGames.size() > 0) {
                        // bind data
                        int index = new Random().nextInt(taskGames.size());
                        // The index is uniform over 0 to size - 1; with 5 games it is one of 0 to
                        // 4. A new Random is made on each load, so each resume may feature a
                        // different game.
                        selectedTask = taskGames.get(index);
                        // The gif icon is loaded with a placeholder drawable and an error
                        // drawable, both looked up by name.
                        HXGameSDK.getGameImageLoader().loadImage(GameChallengeActivity.this,
                                selectedTask.getGameGifIcon(), iconView,
                                Utils.getDrawableByName(GameChallengeActivity.this, "hxg_icon_place_corner"),
                                Utils.getDrawableByName(GameChallengeActivity.this, "hxg_icon_error_corner"));
                        // The grid and its adapter are rebuilt on every successful load, replacing
                        // the previous list.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(GameChallengeActivity.this, 3);
                        challengeList.setLayoutManager(gridLayoutManager);
                        challengeList.setAdapter(new TaskGameAdapter(GameChallengeActivity.this, taskGames));
                        challengeList.setVisibility(View.VISIBLE);
                        noChallengeView.setVisibility(View.GONE);
                    } else {
                        // no challenge
                        selectedTask = null;
                        // The empty state hides the grid, but the featured icon keeps whatever
                        // image an earlier load put there.
                        noChallengeView.setVisibility(View.VISIBLE);
                        challengeList.setVisibility(View.GONE);
                    }
                } else {
                    showError();
                }
            }
        });
    }
}
