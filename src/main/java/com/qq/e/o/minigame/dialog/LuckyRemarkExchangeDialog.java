/*
 * Shows a prize exchange form with one free-text remark box below the price and goods name. Unlike
 * the goods exchange form, it neither checks nor submits anything and never dismisses itself. The
 * listener from setListener receives the dialog on either button and reads getRemark. Price and
 * name must be set before show(), because bindContentView copies them into the views during
 * onCreate.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class LuckyRemarkExchangeDialog extends BaseDialog {
    private double price;
    private String goodsName;
    /**
     * Assigned in bindContentView from the et_remark view of the inflated layout.
     */
    private EditText remarkInput;

    public LuckyRemarkExchangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getBottomMargin() {
        return dpToPx(8f);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(24f);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(24f);
    }

    @Override
    protected String getButtonText() {
        return "立即提交";
    }

    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    protected int getFooterTextColor() {
        return -1;
    }

    @Override
    protected int getTopMargin() {
        return dpToPx(8f);
    }

    /**
     * The layout is found by name at runtime; its view ids must match the names looked up in
     * bindContentView.
     */
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_lucky_exchange_type3"), null);
    }

    @Override
    protected String getTitleText() {
        return "奖品兑换";
    }

    /**
     * Raw text with no check; callers decide whether an empty value is acceptable.
     */
    public String getRemark() {
        return remarkInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        remarkInput = contentView.findViewById(Utils.getIdByName(context, "et_remark"));
        TextView priceText = contentView.findViewById(Utils.getIdByName(context, "tvCurrencyValue"));
        TextView goodsNameText = contentView.findViewById(Utils.getIdByName(context, "tvGoodNameValue"));
        priceText.setText(Utils.formatDouble(this.price));
        goodsNameText.setText(this.goodsName);
    }

    public LuckyRemarkExchangeDialog setPrice(double price) {
        this.price = price;
        return this;
    }


    public LuckyRemarkExchangeDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * Replaces the public listener field and returns this for chaining.
     */
    public LuckyRemarkExchangeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }
}
