/*
 * Shows one challenge game, received as a serialized TaskGame, together with its rules from the
 * server, and launches the game. onCreate binds the name, player count, description and middle
 * icon from the extra right away. loadDetails fetches the rules on every onResume and on each
 * retry, using the game id and task id. The rules go to a RuleListAdapter along with the game's
 * pass number. The start button opens HXGameWebActivity with the game's URL, id and icon whether
 * or not the rules have loaded.
 */
package com.qq.e.o.minigame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.activity.HXGameWebActivity;
import com.qq.e.o.minigame.adapter.RuleListAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameChallengeDetailsReq;
import com.qq.e.o.minigame.data.api.GameChallengeDetailsResp;
import com.qq.e.o.minigame.data.model.Rule;
import com.qq.e.o.minigame.data.model.TaskGame;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;
import java.util.Locale;

public class GameDetailsActivity extends HXBaseActivity {

    private TextView titleView;
    private ImageView returnButton;

    private HXRoundImageView iconView;
    private TextView nameView;
    private TextView peopleView;
    private TextView descView;
    private RecyclerView ruleList;
    private TextView startButton;
    private RelativeLayout errorLayout;

    /**
     * Set once in bindGame from the intent. loadDetails and the start button both read it, which
     * works because onCreate runs bindGame before onResume starts the first load.
     */
    private TaskGame game;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_details"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses LAYOUT_STABLE in place of the light-status-bar flag that the other screens set,
            // so the content is drawn under the status bar while the bar's icons keep their
            // default color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        initViews();
        bindGame();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetails();
    }

    public static void start(Context context, TaskGame game) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        // bindGame reads the game back under this same uppercase key; GameChallengeActivity opens
        // this screen through this method.
        intent.putExtra("KEY_GAME", game);
        context.startActivity(intent);
    }

    private void bindGame() {
        game = (TaskGame) getIntent().getSerializableExtra("KEY_GAME");
        titleView.setText("游戏挑战");
        HXGameSDK.getGameImageLoader().loadImage(this, game.getGameMiddleIcon(),
                iconView, Utils.getDrawableByName(this, "hxg_icon_place_corner"),
                Utils.getDrawableByName(this, "hxg_icon_error_corner"));
        nameView.setText(game.getGameName());
        // The play count fills %d, so a count of 1200 becomes "1200人在玩"; the value must be an
        // integral type for this format.
        peopleView.setText(String.format(Locale.getDefault(), "%d人在玩", game.getPlayNumber()));
        descView.setText(game.getDescription());
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth argument is passed as an empty string, and the icon given is the same
                // middle icon shown on this screen.
                HXGameWebActivity.actionStart(GameDetailsActivity.this, game.getGameUrl(), game.getGameId(), "", game.getGameMiddleIcon());
            }
        });
    }

    private void initViews() {
        titleView = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        iconView = findViewById(Utils.getIdByName(this, "iv_game_icon"));
        nameView = findViewById(Utils.getIdByName(this, "tv_name"));
        peopleView = findViewById(Utils.getIdByName(this, "tv_people"));
        descView = findViewById(Utils.getIdByName(this, "tv_desc"));
        ruleList = findViewById(Utils.getIdByName(this, "rv_target"));
        startButton = findViewById(Utils.getIdByName(this, "tv_start"));
        errorLayout = findViewById(Utils.getIdByName(this, "rl_error"));
        // Retry repeats the same rules request that onResume makes.
        findViewById(Utils.getIdByName(this, "tv_retry")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetails();
            }
        });
        // The empty listener lets the error layout swallow taps so they do not reach the views
        // beneath it.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing
            }
        });
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void loadDetails() {
        GameChallengeDetailsReq detailsReq = new GameChallengeDetailsReq();
        detailsReq.setTerminalInfo(TInfoUtil.getTInfo(this));
        detailsReq.setUserId(Utils.getString(this, "aHhfZ2FtZV91c2VyX2lk"));
        // Both ids come from the TaskGame extra, so the fetched rules belong to this game's
        // specific task.
        detailsReq.setGameId(game.getGameId());
        detailsReq.setTaskId(game.getTaskId());
        HXGameHttpUtil.sendGameChallengeDetailsReq(detailsReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int id, Throwable t) {
                showError();
            }

            @Override
            public void onSuccess(int id, String data) {
                GameChallengeDetailsResp detailsResp = JsonUtil.parseObject(data, GameChallengeDetailsResp.class);
                // Only a parsed reply with error code 0 hides the error layout; anything else
                // shows it.
                if (detailsResp != null && detailsResp.getErrorCode() == 0) {
                    errorLayout.setVisibility(View.GONE);
                    List<Rule> rules = detailsResp.getRuleList();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GameDetailsActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ruleList.setLayoutManager(linearLayoutManager);
                    // The game's pass number goes to the adapter together with the rules, and the
                    // list is rebuilt on each successful load.
                    ruleList.setAdapter(new RuleListAdapter(GameDetailsActivity.this, rules, game.getPassNumber()));
                } else {
                    showError();
                }
            }
        });
    }
}
