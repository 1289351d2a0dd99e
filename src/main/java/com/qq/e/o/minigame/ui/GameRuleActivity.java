/*
 * Shows a rule text, passed in by the caller, as HTML on a full-screen page with a back arrow.
 * Callers go through start, which puts the text into the launching Intent. onCreate inflates the
 * layout, looks up the views by resource name, renders the text and wires the back arrow to finish
 * the page.
 */
package com.qq.e.o.minigame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.utils.Utils;

public class GameRuleActivity extends HXBaseActivity {

    /**
     * Intent extra key shared by start, which writes the rule, and showRule, which reads it back.
     */
    private final static String KEY_GAME_RULE = "key_game_rule";

    private TextView titleView;
    private ImageView returnView;
    private TextView ruleView;

    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, GameRuleActivity.class);
        intent.putExtra(KEY_GAME_RULE, rule);
        context.startActivity(intent);
    }

    private void bindListeners() {
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRuleActivity.this.finish();
            }
        });
    }

    private void findViews() {
        titleView = findViewById(Utils.getIdByName(this, "tv_title"));
        returnView = findViewById(Utils.getIdByName(this, "iv_return"));
        ruleView = findViewById(Utils.getIdByName(this, "tv_rule"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_rule"));

        // On API 23 and above the content is laid out behind the status bar, and the status bar
        // icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The views are looked up after setContentView and before showRule and bindListeners,
        // because both of those dereference the fields.
        findViews();
        showRule();
        bindListeners();
    }

    private void showRule() {
        String rule = getIntent().getStringExtra(KEY_GAME_RULE);
        // The title is a fixed string, whatever rule text arrives.
        titleView.setText("幸运抽奖规则介绍");
        ruleView.setText(Html.fromHtml(rule));
    }
}
