/*
 * Shows the new games held in the SDK singleton's newGameList as a three-column grid, with no
 * request of its own. onCreate binds the views, fills the grid once and wires the back button.
 * When the list is missing or empty, the grid is hidden and the no-new-game text is shown instead.
 */
package com.qq.e.o.minigame.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.GamePlayingAdapter;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class NewGameActivity extends HXBaseActivity {

    private TextView titleText;
    private ImageView returnButton;
    private TextView noNewGameText;
    private RecyclerView newGameRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_new"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        // The list is read only here, in onCreate. Changes to newGameList while the screen is open
        // do not appear until it is recreated.
        loadNewGames();
        setBackListener();
    }

    private void loadNewGames() {
        List<GameInfo> gameList = HXGameSDK.getInstance().newGameList;
        titleText.setText("新游戏");
        // A null list and an empty list are handled the same way. The early return skips building
        // an adapter.
        if (gameList == null || gameList.size() == 0) {
            newGameRecyclerView.setVisibility(View.GONE);
            noNewGameText.setVisibility(View.VISIBLE);
            return;
        }
        GamePlayingAdapter gamePlayingAdapter = new GamePlayingAdapter(this, gameList);
        // 3 is the column count: seven games fill two full rows and put one game on a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        newGameRecyclerView.setLayoutManager(gridLayoutManager);
        newGameRecyclerView.setAdapter(gamePlayingAdapter);
    }

    private void setBackListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        titleText = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        noNewGameText = findViewById(Utils.getIdByName(this, "tv_no_new"));
        newGameRecyclerView = findViewById(Utils.getIdByName(this, "rv_new_game"));
    }
}
