/*
 * Lists the games a caller passes in, under a title the caller also supplies. start packs the list
 * and the name into the launch Intent. loadGameList reads them back in onCreate and feeds the list
 * to a vertical GameDescriptionAdapter. No request is made, so the screen shows exactly what the
 * caller sent.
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
import android.widget.TextView;

import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.GameDescriptionAdapter;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class GameMoreActivity extends HXBaseActivity {

    private TextView titleText;
    private ImageView returnButton;
    private RecyclerView moreGameRecyclerView;

    /**
     * The list is sent through the Intent as Serializable, so the List implementation and GameInfo must
     * be serializable, or putExtra fails at runtime.
     */
    public static void start(Context context, List<GameInfo> gameList, String gameName) {
        Intent starter = new Intent(context, GameMoreActivity.class);
        // These extra keys must match the ones loadGameList reads back.
        starter.putExtra("key_game_data", (Serializable) gameList);
        starter.putExtra("key_game_name", gameName);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_more"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        // initViews has to run first, because loadGameList writes to the title and list fields.
        loadGameList();
        setBackListener();
    }

    private void loadGameList() {
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        List<GameInfo> gameList = (List<GameInfo>) intent.getSerializableExtra("key_game_data");
        String gameName = intent.getStringExtra("key_game_name");
        titleText.setText(gameName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moreGameRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built once per creation, so the list never changes while the screen is
        // open.
        GameDescriptionAdapter adapter = new GameDescriptionAdapter(this, gameList);
        moreGameRecyclerView.setAdapter(adapter);
    }

    private void initViews() {
        titleText = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        moreGameRecyclerView = findViewById(Utils.getIdByName(this, "rv_more_game"));
    }

    private void setBackListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
