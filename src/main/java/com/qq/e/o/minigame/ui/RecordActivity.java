/*
 * Hosts one of four record lists in the fl_container frame, chosen by the int passed to start.
 * loadContent reads that int, defaulting to 1001 when it is absent, and sets the matching fragment
 * and title. Only type 1002 shows the filter button and keeps a reference to its
 * LuckyRecordFragment. The filter click forwards to that fragment's filterRecords, so for every
 * other type the null reference makes the click do nothing.
 */
package com.qq.e.o.minigame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.m.a.ExchangeRecordFragment;
import com.qq.e.o.minigame.R;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.utils.Utils;

public class RecordActivity extends HXBaseActivity {

    private TextView titleView;
    private ImageView returnButton;
    private TextView filterView;
    /**
     * Non-null only for type 1002; the filter listener checks it before calling.
     */
    private LuckyRecordFragment currentFragment;

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != null) {
                    currentFragment.filterRecords();
                }
            }
        });
    }

    private void initViews() {
        titleView = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        filterView = findViewById(Utils.getIdByName(this, "tv_filter"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_common"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        loadContent();
        bindListeners();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("key_record_type", type);
        context.startActivity(intent);
    }

    private void loadContent() {
        // A missing extra defaults to 1001, the exchange records. 1002 gives lucky records, 1003
        // gives coin details, and any other value falls to LuckyListFragment.
        int type = getIntent().getIntExtra("key_record_type", 1001);
        String title;
        // Hidden by default; only the 1002 branch shows it again.
        filterView.setVisibility(View.GONE);
        if (1001 == type) {
            // replace drops the list that a recreated activity gets back from the system, so the
            // container holds one list.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ExchangeRecordFragment.newInstance()).commit();
            title = "兑换记录";
        } else if (1002 == type) {
            filterView.setVisibility(View.VISIBLE);
            currentFragment = LuckyRecordFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, currentFragment).commit();
            title = "中奖记录";
        } else if (1003 == type) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, CoinRecordFragment.newInstance()).commit();
            title = "金币明细";
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, LuckyListFragment.newInstance()).commit();
            title = "中奖名单";
        }
        titleView.setText(title);
    }
}
