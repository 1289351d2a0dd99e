/*
 * Shows a prize exchange form that collects a name, a phone number and an address below the
 * prize's price and name. It fills in only BaseDialog's hooks and does not override the click
 * hooks, so neither button dismisses it. The DialogListener set through setListener receives the
 * dialog and can read the three fields through the getters. Price and name must be set before
 * show(), because they are bound during onCreate.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class LuckyAddressExchangeDialog extends BaseDialog {
    private double price;
    private String goodsName;

    /**
     * Assigned in bindContentView; the getters throw NullPointerException if called before the
     * dialog is created.
     */
    private EditText addressInput;
    private EditText nameInput;
    private EditText phoneInput;

    public LuckyAddressExchangeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Same spacing as the other exchange forms: 8dp top and bottom and 24dp on each side, scaled
     * by density.
     */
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

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_lucky_exchange_type2"), null);
    }

    @Override
    protected String getTitleText() {
        return "奖品兑换";
    }

    /**
     * Returns the raw text, untrimmed and possibly empty; no check is made here.
     */
    public String getAddress() {
        return addressInput.getText().toString();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        nameInput = contentView.findViewById(Utils.getIdByName(context, "et_name"));
        phoneInput = contentView.findViewById(Utils.getIdByName(context, "et_phone"));
        addressInput = contentView.findViewById(Utils.getIdByName(context, "et_address"));
        TextView priceText = contentView.findViewById(Utils.getIdByName(context, "tvCurrencyValue"));
        TextView goodsNameText = contentView.findViewById(Utils.getIdByName(context, "tvGoodNameValue"));
        // An unset price is formatted from 0.0, and an unset name leaves the view blank.
        priceText.setText(Utils.formatDouble(this.price));
        goodsNameText.setText(this.goodsName);
    }

    public LuckyAddressExchangeDialog setPrice(double price) {
        this.price = price;
        return this;
    }

    public LuckyAddressExchangeDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * Chainable; replaces any listener set earlier.
     */
    public LuckyAddressExchangeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

}
