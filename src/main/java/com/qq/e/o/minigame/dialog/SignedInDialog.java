/*
 * Shows a daily sign-in result: the streak length, the coins earned, a horizontal strip of day
 * cells, and a close icon. It extends the platform Dialog directly rather than BaseDialog, so it
 * sets its own style, layout and click handling. onCreate inflates the layout by name and then
 * runs refreshViews, which reads signedDays and coins. The setters only store values, so call them
 * before show, or call refreshViews again afterwards to redraw.
 */
package com.qq.e.o.minigame.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.adapter.SignedDaysAdapter;
import com.qq.e.o.utils.Utils;

public class SignedInDialog extends Dialog {
    
    private Context context;
    private int signedDays = 0;
    private double coins = 0;
    private CloseListener listener;

    public SignedInDialog(@NonNull Context context) {
        // The dialog theme is a style resource resolved by name when the dialog is constructed.
        super(context, Utils.getStyleByName(context,"hxg_dialog_custom"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(context,"hxg_dialog_signed"));
        // Must come after setContentView, because refreshViews finds its views in that layout.
        refreshViews();
    }

    @SuppressLint("SetTextI18n")
    public void refreshViews(){
        ImageView imgClose = findViewById(Utils.getIdByName(context,"img_close"));
        TextView tvCurrency = findViewById(Utils.getIdByName(context,"tv_get_currency"));
        TextView tvSignedDays =findViewById(Utils.getIdByName(context,"tv_signed_days"));
        RecyclerView recyclerView = findViewById(Utils.getIdByName(context,"rv_signed"));

        tvSignedDays.setText("已连续签到"+signedDays+"天");
        // Coins are formatted by Utils.formatDouble and shown in red after a plus sign.
        tvCurrency.setText(Html.fromHtml("获得金币\t<font color=\"#ff2a2a\">+"+Utils.formatDouble(coins)+"</font>"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        SignedDaysAdapter signedDaysAdapter = new SignedDaysAdapter(getContext(),signedDays);
        recyclerView.setAdapter(signedDaysAdapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click only dismisses. Otherwise the listener is told first
                // and receives this dialog, and the dialog is dismissed after it returns.
                if (listener != null){
                    listener.onClose(SignedInDialog.this);
                }
                dismiss();
            }
        });
    }

    public SignedInDialog setSignedDays(int signedDays) {
        this.signedDays = signedDays;
        return this;
    }

    public SignedInDialog setCoins(double coins) {
        this.coins = coins;
        return this;
    }

    public interface CloseListener{
        void onClose(Dialog dialog);
    }
}
