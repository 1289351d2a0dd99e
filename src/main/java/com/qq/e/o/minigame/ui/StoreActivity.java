/*
 * Shows the exchange store: the coin balance from HXGameSDK, every good from the store response in
 * a two-column grid, and links to the exchange record and the make-coin screen. Each resume
 * redraws the balance and requests the goods again. A failed request or a bad response raises an
 * error overlay whose retry button repeats the request, and a good response with no goods shows a
 * no-goods message instead of the grid.
 */
package com.qq.e.o.minigame.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.GoodsAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameExchangeStoreReq;
import com.qq.e.o.minigame.data.api.GameExchangeStoreResp;
import com.qq.e.o.minigame.data.model.Goods;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class StoreActivity extends HXBaseActivity {

    private TextView title;
    private TextView rightText;
    private ImageView returnButton;
    private TextView coinCountText;
    private TextView makeCoinText;
    private TextView noGoodsText;
    private RecyclerView goodsList;
    private RelativeLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_store"));
        // On API 23 and up the content is laid out under the status bar, and the status bar is set
        // to the light style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        findViews();
        showTitles();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read again from the shared field on every resume, so a change made to
        // HXGameSDK.goldNumber by another screen, such as a sign-in, shows on return.
        coinCountText.setText(Utils.formatDouble(HXGameSDK.goldNumber));
        loadGoods();
    }

    /**
     * Unlike the four-item preview on the sign screen, this shows every good with no cap. A good
     * response hides the error overlay and restores the record link that showError hides, so a
     * successful retry brings the screen back to normal.
     */
    private void loadGoods() {
        GameExchangeStoreReq goodsReq = new GameExchangeStoreReq();
        goodsReq.setTerminalInfo(TInfoUtil.getTInfo(this));
        HXGameHttpUtil.sendGameExchangeStoreReq(goodsReq,
                new HttpUtil.HttpUtilCallback() {
                    @Override
                    public void onFailed(int statusCode, Throwable error) {
                        showError();
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseBody) {
                        GameExchangeStoreResp exchangeStoreResp = JsonUtil.parseObject(responseBody, GameExchangeStoreResp.class);
                        if (exchangeStoreResp != null && exchangeStoreResp.getErrorCode() == 0) {
                            errorLayout.setVisibility(View.GONE);
                            rightText.setVisibility(View.VISIBLE);
                            List<Goods> goodsList = exchangeStoreResp.getGoodsList();
                            // A null or empty goods list swaps the grid for the no-goods text
                            // rather than raising the error overlay.
                            if (goodsList != null && goodsList.size() > 0) {
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(StoreActivity.this, 2);
                                StoreActivity.this.goodsList.setLayoutManager(gridLayoutManager);
                                StoreActivity.this.goodsList.setAdapter(new GoodsAdapter(StoreActivity.this, goodsList));
                                StoreActivity.this.goodsList.setVisibility(View.VISIBLE);
                                noGoodsText.setVisibility(View.GONE);
                            } else {
                                noGoodsText.setVisibility(View.VISIBLE);
                                StoreActivity.this.goodsList.setVisibility(View.GONE);
                            }
                        } else {
                            showError();
                        }
                    }
                });
    }

    private void showTitles() {
        title.setText("兑换商城");
        rightText.setText("兑换记录");
        rightText.setVisibility(View.VISIBLE);

    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordActivity.start(StoreActivity.this, 1001);
            }
        });
        makeCoinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreActivity.this, GameMakeCoinActivity.class));
            }
        });
    }

    private void findViews() {
        title = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        coinCountText = findViewById(Utils.getIdByName(this, "tv_coin_count"));
        makeCoinText = findViewById(Utils.getIdByName(this, "tv_make_coin"));
        rightText = findViewById(Utils.getIdByName(this, "tv_right_text"));
        noGoodsText = findViewById(Utils.getIdByName(this, "tv_no_goods"));

        goodsList = findViewById(Utils.getIdByName(this, "rv_goods"));

        errorLayout = findViewById(Utils.getIdByName(this, "rl_error"));

        // The no-goods message starts hidden and appears only after a successful response with no
        // goods.
        noGoodsText.setVisibility(View.GONE);

        // Retry simply calls loadGoods again; the overlay stays up until a response succeeds.
        findViewById(Utils.getIdByName(this, "tv_retry")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });

        // 拦截点击，避免穿透到下层视图
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Hides the record link while the overlay is up. The grid and the no-goods text keep whatever
     * state the last successful load left them in.
     */
    private void showError() {
        rightText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
