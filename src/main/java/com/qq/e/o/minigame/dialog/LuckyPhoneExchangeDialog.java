/*
 * Shows a prize exchange form with a single phone number field below the price and goods name, and
 * a recharge-confirm button label. Taps fall through to BaseDialog, which only notifies the
 * listener from setListener, so dismissing and reading getPhone are the listener's job. Price and
 * name must be set before show(), because they are bound during onCreate.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class LuckyPhoneExchangeDialog extends BaseDialog {
    private double price;
    private String goodsName;

    /**
     * Null until onCreate runs bindContentView, so getPhone needs a created dialog.
     */
    private EditText phoneInput;

    public LuckyPhoneExchangeDialog(@NonNull Context context) {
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
        return "确认充值";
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

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_lucky_exchange_type1"), null);
    }

    @Override
    protected String getTitleText() {
        return "奖品兑换";
    }

    /**
     * Raw, untrimmed text; empty when nothing was typed.
     */
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        phoneInput = contentView.findViewById(Utils.getIdByName(context, "et_phone"));
        TextView priceText = contentView.findViewById(Utils.getIdByName(context, "tvCurrencyValue"));
        TextView goodsNameText = contentView.findViewById(Utils.getIdByName(context, "tvGoodNameValue"));
        // An unset price is formatted from 0.0, and an unset name shows blank.
        priceText.setText(Utils.formatDouble(this.price));
        goodsNameText.setText(this.goodsName);
    }

    public LuckyPhoneExchangeDialog setPrice(double price) {
        this.price = price;
        return this;
    }

    public LuckyPhoneExchangeDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * Chainable, so it can follow the other setters before show().
     */
    public LuckyPhoneExchangeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }


}
