/*
 * Shows the user's profile summary and links to the other mini-game screens. onCreate binds the
 * views, sets the fixed title and installs the click handlers once. Each onResume sends an init
 * request for the stored user, so the coin count and sign-in state are refetched whenever the user
 * returns from a screen opened here. A successful reply goes through updateUserInfo, which hides
 * the error overlay and fills in the phone, the coins and the sign section. A failed request or a
 * nonzero code shows the error overlay, whose retry view repeats the request.
 */
package com.qq.e.o.minigame.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameInitReq;
import com.qq.e.o.minigame.data.api.GameInitResp;
import com.qq.e.o.minigame.helper.PhoneUtil;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.Locale;

public class PersonalCenterActivity extends HXBaseActivity {

    private TextView titleText;
    private ImageView returnButton;
    private TextView userIdText;
    private TextView coinCountText;
    private TextView signedText;
    private FrameLayout dailyGameLayout;
    private FrameLayout challengeGameLayout;
    private RelativeLayout signLayout;

    private TextView luckyRecordText;
    private TextView coinDetailsText;
    private TextView exchangeRecordText;
    private RelativeLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_personal"));
        // Unlike the task and game screens, no light status bar flag is set here. Layout-stable is
        // used together with fullscreen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // initViews has to run before setClickListeners, because every listener is attached to a
        // field that initViews fills.
        initViews();
        setTitle();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on resume means that coming back from any screen launched here reloads the
        // coins and the sign-in state.
        loadUserInfo();
    }

    private void setTitle() {
        titleText.setText("个人中心");
    }

    private void setClickListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping signedText opens SignActivity. Whether the sign section is visible is controlled
        // separately, through signLayout in updateUserInfo.
        signedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalCenterActivity.this, SignActivity.class));
            }
        });
        dailyGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalCenterActivity.this, GameMakeCoinActivity.class));
            }
        });
        challengeGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalCenterActivity.this, GameChallengeActivity.class));
            }
        });
        luckyRecordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three record entries open RecordActivity and differ only in the code they
                // pass: 1002 here, 1003 for coin details and 1001 for exchange records.
                RecordActivity.start(PersonalCenterActivity.this, 1002);
            }
        });
        coinDetailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordActivity.start(PersonalCenterActivity.this, 1003);
            }
        });
        exchangeRecordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordActivity.start(PersonalCenterActivity.this, 1001);
            }
        });
    }

    private void initViews() {
        titleText = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        userIdText = findViewById(Utils.getIdByName(this, "tv_user_id"));
        coinCountText = findViewById(Utils.getIdByName(this, "tv_coin_count"));
        signLayout = findViewById(Utils.getIdByName(this, "rl_sign"));
        signedText = findViewById(Utils.getIdByName(this, "tv_signed"));
        dailyGameLayout = findViewById(Utils.getIdByName(this, "fl_game_daily"));
        challengeGameLayout = findViewById(Utils.getIdByName(this, "fl_game_challenge"));
        luckyRecordText = findViewById(Utils.getIdByName(this, "tv_lucky_record"));
        coinDetailsText = findViewById(Utils.getIdByName(this, "tv_coin_details"));
        exchangeRecordText = findViewById(Utils.getIdByName(this, "tv_exchange_record"));
        errorLayout = findViewById(Utils.getIdByName(this, "rl_error"));
        View retryView = findViewById(Utils.getIdByName(this, "tv_retry"));
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件，防止穿透
            }
        });
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void loadUserInfo() {
        GameInitReq req = new GameInitReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        // Uses the same stored user-id key as the task and prize-record screens.
        req.setUserId(Utils.getString(this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameInitReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                GameInitResp resp = JsonUtil.parseObject(responseString, GameInitResp.class);
                // A null parse result or any nonzero error code shows the error overlay and keeps
                // whatever values were already on screen.
                if (resp != null && resp.getErrorCode() == 0) {
                    String phone = resp.getPhone(); //手机号
                    Double coin = resp.getGoldNumber();
                    int state = resp.getTodayState();  //1：已签到
                    updateUserInfo(phone, coin, state);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
                // The failure is logged with its status code and message before the overlay
                // appears. The error branch of onSuccess logs nothing.
                ILog.e("小游戏个人中心初始化失败: " + statusCode + ", " + throwable.getMessage());
                showError();
            }
        });
    }

    private void updateUserInfo(String phone, Double coin, int state) {
        // This is the only place the overlay is hidden, so a retry that succeeds clears an earlier
        // failure.
        errorLayout.setVisibility(View.GONE);
        userIdText.setText(PhoneUtil.formatPhone(phone));
        // The default locale applies only to the surrounding pattern. The number text comes from
        // Utils.formatDouble and is inserted as a string through %s.
        coinCountText.setText(String.format(Locale.getDefault(), "金币：%s", Utils.formatDouble(coin)));
        // Only state 1 hides the sign section. A value of 0, or any other value, shows it.
        if (state == 1) {
            signLayout.setVisibility(View.GONE);
        } else {
            signLayout.setVisibility(View.VISIBLE);
        }
    }
}
