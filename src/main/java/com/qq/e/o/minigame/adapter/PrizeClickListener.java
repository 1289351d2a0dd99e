/*
 * Opens the exchange dialog for one prize when its exchange button is clicked. The prize type
 * picks the dialog: 1 asks for a phone, 2 for name, phone and address, 5 for a free-text remark,
 * and any other type does nothing. Each dialog shows the goods name and price, is made
 * non-cancelable, and gets a confirm listener holding this object. Through it the listener reaches
 * the adapter, the row holder, the fragment and the prize id.
 */
package com.qq.e.o.minigame.adapter;

import android.view.View;

import com.qq.e.o.minigame.data.model.Fragment;
import com.qq.e.o.minigame.dialog.LuckyAddressExchangeDialog;
import com.qq.e.o.minigame.dialog.LuckyPhoneExchangeDialog;
import com.qq.e.o.minigame.dialog.LuckyRemarkExchangeDialog;

class PrizeClickListener implements View.OnClickListener {
    final PrizeAdapter adapter;
    final int type;
    final String goodsName;
    /**
     * Holds the prize's total fragment count from bindPrize, which the dialogs show as the price.
     */
    final int price;
    /**
     * The holder captured at bind time, whose button and count text the confirm listeners update.
     */
    final PrizeAdapter.PrizeViewHolder viewHolder;
    final Fragment fragment;
    final int prizeId;

    PrizeClickListener(PrizeAdapter adapter, int type, String goodsName, int price,
                              PrizeAdapter.PrizeViewHolder viewHolder, Fragment fragment, int prizeId) {
        this.adapter = adapter;
        this.type = type;
        this.goodsName = goodsName;
        this.price = price;
        this.viewHolder = viewHolder;
        this.fragment = fragment;
        this.prizeId = prizeId;
    }

    @Override
    public void onClick(View view) {
        // Types other than 1, 2 and 5 match no branch, so the click shows nothing.
        if (type == 1) {
            LuckyPhoneExchangeDialog exchangeDialog = new LuckyPhoneExchangeDialog(adapter.context);
            exchangeDialog.setGoodsName(goodsName).setPrice(price);
            exchangeDialog.setListener(new PhoneConfirmListener(this, exchangeDialog));
            // With cancel disabled, the dialog is meant to close through its listener, which
            // dismisses on refuse and on a valid confirm.
            exchangeDialog.setCancelable(false);
            exchangeDialog.show();
        } else if (type == 2) {
            LuckyAddressExchangeDialog exchangeDialog = new LuckyAddressExchangeDialog(adapter.context);
            exchangeDialog.setGoodsName(goodsName).setPrice(price);
            exchangeDialog.setListener(new AddressConfirmListener(this, exchangeDialog));
            exchangeDialog.setCancelable(false);
            exchangeDialog.show();
        } else if (type == 5) {
            LuckyRemarkExchangeDialog exchangeDialog = new LuckyRemarkExchangeDialog(adapter.context);
            exchangeDialog.setGoodsName(goodsName).setPrice(price);
            exchangeDialog.setListener(new ConsigneeConfirmListener(this, exchangeDialog));
            exchangeDialog.setCancelable(false);
            exchangeDialog.show();
        }
    }
}
