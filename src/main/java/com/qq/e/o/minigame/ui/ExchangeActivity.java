/*
 * Shows one exchangeable goods item, received as a serialized Goods extra, and starts its
 * exchange. start packs the Goods under key_goods. onCreate then finds the views, binds the data
 * and only afterwards binds listeners, because the exchange listener reads the goods and
 * goldNeeded fields that bindData sets. bindData and the click handler both compare the required
 * gold with HXGameSDK.goldNumber. When the balance is too low, the button is restyled and a tap
 * opens GameMakeCoinActivity instead of a dialog. Otherwise the goods type picks one of three
 * exchange dialogs, and each receives the name, id and gold amount.
 */
package com.qq.e.o.minigame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.data.model.Goods;
import com.qq.e.o.minigame.dialog.ExchangeAddressDialog;
import com.qq.e.o.minigame.dialog.ExchangeGoodsDialog;
import com.qq.e.o.minigame.dialog.GoodsExchangeDialog;
import com.qq.e.o.utils.Utils;

import java.util.Locale;

public class ExchangeActivity extends HXBaseActivity {

    private TextView titleView;
    private ImageView returnButton;
    private TextView nameView;
    private TextView coinView;
    private TextView detailsView;
    private TextView requireView;
    private TextView exchangeButton;

    /**
     * Gold price copied from the goods in bindData; the click handler compares this same value
     * against the balance.
     */
    private double goldNeeded;
    private Goods goods;

    private void initViews() {
        titleView = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        nameView = findViewById(Utils.getIdByName(this, "tv_exchange_name"));
        coinView = findViewById(Utils.getIdByName(this, "tv_exchange_coin"));
        detailsView = findViewById(Utils.getIdByName(this, "tv_product_details"));
        requireView = findViewById(Utils.getIdByName(this, "tv_exchange_require"));
        exchangeButton = findViewById(Utils.getIdByName(this, "tv_start_exchange"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_exchange"));
        // From API 23 these flags draw the content under the status bar and switch the status bar
        // icons to dark; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        bindData();
        bindListeners();
    }

    public static void start(Context context, Goods goods) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        // Goods must be Serializable to travel in this extra; bindData reads it back under the
        // same key.
        intent.putExtra("key_goods", goods);
        context.startActivity(intent);
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 余额不足
                if (goldNeeded > HXGameSDK.goldNumber) {
                    startActivity(new Intent(ExchangeActivity.this, GameMakeCoinActivity.class));
                    return;
                }
                // 按商品类型显示兑换对话框
                String goodsName = goods.getGoodsName();
                int goodsId = goods.getGoodsId();
                double currency = goods.getExchangeGold();
                // Type 1 opens ExchangeGoodsDialog and type 2 opens ExchangeAddressDialog. Every
                // other value, including 0, falls through to GoodsExchangeDialog, which takes the
                // amount through setPrice rather than setCurrency.
                if (1 == goods.getGoodsType()) {
                    ExchangeGoodsDialog dialog = new ExchangeGoodsDialog(ExchangeActivity.this);
                    dialog.setGoodsName(goodsName);
                    dialog.setGoodsId(goodsId);
                    dialog.setCurrency(currency);
                    dialog.show();
                } else if (2 == goods.getGoodsType()) {
                    ExchangeAddressDialog exchangeAddressDialog = new ExchangeAddressDialog(ExchangeActivity.this);
                    exchangeAddressDialog.setGoodsName(goodsName);
                    exchangeAddressDialog.setGoodsId(goodsId);
                    exchangeAddressDialog.setCurrency(currency);
                    exchangeAddressDialog.show();
                } else {
                    GoodsExchangeDialog dialog = new GoodsExchangeDialog(ExchangeActivity.this);
                    dialog.setGoodsName(goodsName);
                    dialog.setGoodsId(goodsId);
                    dialog.setPrice(currency);
                    dialog.show();
                }
            }
        });
    }

    private void bindData() {
        // Read back from the extra that start writes; the following lines dereference it without a
        // null check.
        goods = (Goods) getIntent().getSerializableExtra("key_goods");
        titleView.setText("兑换详情");
        nameView.setText(goods.getGoodsName());
        goldNeeded = goods.getExchangeGold();
        // Only the number sits inside the colored font tag, so Html.fromHtml renders the amount in
        // #FC7457 followed by the plain 金币 label. Utils.formatDouble supplies the number's text.
        String format = String.format(Locale.getDefault(), "<font color=\"#FC7457\">%s</font>金币", Utils.formatDouble(goldNeeded));
        coinView.setText(Html.fromHtml(format));
        detailsView.setText(goods.getGoodsDescription());
        // The requirement text also goes through Html.fromHtml, so markup in the goods data is
        // rendered rather than shown as literal tags.
        requireView.setText(Html.fromHtml(goods.getGoodsRequire()));
        // Only the short-balance case restyles the button; otherwise the layout's own text, color
        // and background remain.
        if (goldNeeded > HXGameSDK.goldNumber) {
            exchangeButton.setText("余额不足，去赚金币");
            exchangeButton.setTextColor(ContextCompat.getColor(this, Utils.getColorByName(this, "hxg_color_ff2a2a")));
            exchangeButton.setBackgroundResource(Utils.getDrawableByName(this, "hxg_bg_btn_exchange_disabled"));
        }
    }
}
