/*
 * Builds an exit-confirmation dialog, all in onCreate through initViews. When the SDK's shared
 * exit-game list is non-empty, it shows that list in a horizontal row. It wires the refuse and
 * confirm buttons to an ExitGameListener and loads a native ad into its container when the
 * leave-game ad position is configured. The dialog never dismisses itself; the listener receives
 * the dialog and decides what to do.
 */
package com.qq.e.o.minigame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameManager;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.adapter.GameExitAdapter;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class ExitGameDialog extends Dialog {

    private Context context;
    /**
     * May be null; button taps are then ignored.
     */
    private ExitGameListener listener;

    public ExitGameDialog(@NonNull Context context, ExitGameListener listener) {
        super(context, Utils.getStyleByName(context, "hxg_dialog_custom"));
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化布局
        setContentView(Utils.getLayoutByName(context, "hxg_dialog_exit_game"));
        initViews();
    }

    public void initViews() {
        RecyclerView rvGame = findViewById(Utils.getIdByName(context, "rv_game"));
        TextView tvSubTitle = findViewById(Utils.getIdByName(context, "tv_sub_title"));
        FrameLayout frameLayout = findViewById(Utils.getIdByName(context, "native_container"));

        // Read from the SDK singleton once, when the dialog is created.
        List<GameInfo> exitGameList = HXGameSDK.getInstance().exitGameList;
        // A null or empty list hides both the subtitle and the list, so no empty row is shown.
        if (exitGameList != null && exitGameList.size() > 0) {
            tvSubTitle.setVisibility(View.VISIBLE);
            rvGame.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGame.setLayoutManager(layoutManager);
            GameExitAdapter gameExitAdapter = new GameExitAdapter(context, exitGameList);
            rvGame.setAdapter(gameExitAdapter);
        } else {
            tvSubTitle.setVisibility(View.GONE);
            rvGame.setVisibility(View.GONE);
        }

        // Neither button dismisses; closing is left to the listener.
        findViewById(Utils.getIdByName(context, "tv_refuse")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuse(ExitGameDialog.this);
                }
            }
        });

        findViewById(Utils.getIdByName(context, "tv_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(ExitGameDialog.this);
                }
            }
        });

        // A value of -1 means no ad is configured for this position, and the ad container then
        // stays empty.
        int adType = HXGameSDK.getInstance().getAdPosAndType(HXGameSDK.AD_POS.LEAVE_GAME);
        if (-1 != adType) {
            // The cast requires the dialog to have been built with an Activity context; any other
            // context throws ClassCastException here when the ad position is configured.
            HXGameManager.getInstance().loadAndShowNativeAD((Activity) context, frameLayout, 280, 0, 2);
        }
    }


    // 退出对话框按钮监听
    public interface ExitGameListener {
        void onConfirm(ExitGameDialog dialog);

        void onRefuse(ExitGameDialog dialog);
    }
}
