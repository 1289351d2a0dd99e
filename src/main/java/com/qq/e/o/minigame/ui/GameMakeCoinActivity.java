/*
 * Shows the current user's daily task list. onCreate binds the views, sets the title and wires the
 * back button once. Each onResume asks the server again for the day's tasks, so the list is
 * refetched every time the screen comes back to the foreground. A reply with error code 0 hides
 * the error overlay and passes the tasks, today's play duration and today's video count to
 * TaskListAdapter. A missing or empty list shows the no-task text instead. A failed request or a
 * nonzero code shows the error overlay, and its retry view runs the same request again.
 */
package com.qq.e.o.minigame.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.TaskListAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameDailyTaskReq;
import com.qq.e.o.minigame.data.api.GameDailyTaskResp;
import com.qq.e.o.minigame.data.model.Task;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class GameMakeCoinActivity extends HXBaseActivity {

    private TextView titleText;
    private ImageView returnButton;
    private TextView noTaskText;
    private RecyclerView taskRecyclerView;
    private RelativeLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_make_coin"));
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar. Layout-fullscreen lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // initViews has to run before setTitle and setBackListener, because both read fields that
        // it fills.
        initViews();
        setTitle();
        setBackListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate makes the first show and every later return each
        // send a new request.
        loadTasks();
    }

    private void loadTasks() {
        GameDailyTaskReq req = new GameDailyTaskReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        // The user id is read from stored values under a fixed key. LuckyRecordFragment and
        // PersonalCenterActivity read the same key for their user-scoped requests.
        req.setUserId(Utils.getString(this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameDailyTaskReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                GameDailyTaskResp resp = JsonUtil.parseObject(responseString, GameDailyTaskResp.class);
                // A null parse result and any nonzero error code both go to the error overlay.
                // Only code 0 counts as success.
                if (resp != null && resp.getErrorCode() == 0) {
                    errorLayout.setVisibility(View.GONE);
                    int playTime = resp.getTodayDuration();
                    int watchVideoTime = resp.getTodayWatchVideoNumber();
                    List<Task> taskList = resp.getTaskList();
                    // Each successful load builds a new layout manager and adapter, so every
                    // resume replaces the previous list instead of updating it.
                    if (taskList != null && taskList.size() > 0) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(GameMakeCoinActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        taskRecyclerView.setLayoutManager(layoutManager);
                        TaskListAdapter adapter = new TaskListAdapter(GameMakeCoinActivity.this, taskList, playTime, watchVideoTime);
                        taskRecyclerView.setAdapter(adapter);
                        taskRecyclerView.setVisibility(View.VISIBLE);
                        noTaskText.setVisibility(View.GONE);
                    } else {
                        taskRecyclerView.setVisibility(View.GONE);
                        noTaskText.setVisibility(View.VISIBLE);
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
                showError();
            }
        });
    }

    private void setTitle() {
        titleText.setText("赚金币");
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
        noTaskText = findViewById(Utils.getIdByName(this, "tv_no_task"));
        taskRecyclerView = findViewById(Utils.getIdByName(this, "rv_task"));
        errorLayout = findViewById(Utils.getIdByName(this, "rl_error"));
        // The no-task text stays hidden until a successful reply reports no tasks.
        noTaskText.setVisibility(View.GONE);
        View retryView = findViewById(Utils.getIdByName(this, "tv_retry"));
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTasks();
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件，防止穿透
            }
        });
    }

    /**
     * This only reveals the overlay. It is hidden again only by a later reply with error code 0.
     */
    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }
}
