/*
 * Handles the two buttons of the address exchange dialog that PrizeClickListener opens for type 2
 * prizes. Confirm reads the name, phone and address from the dialog. It stops at the first empty
 * or invalid field with a toast and leaves the dialog open. When all three are given, it hides the
 * row's exchange button, shows the collected count as 0 of the prize total, and has PrizeAdapter
 * send the exchange with an empty remark.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.LuckyAddressExchangeDialog;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.ToastUtil;

import java.util.Locale;

class AddressConfirmListener implements BaseDialog.DialogListener {

    /**
     * Gives access to the adapter's context and exchangePrize, the bound row's views, the fragment
     * data and the prize id.
     */
    final PrizeClickListener outer;
    final LuckyAddressExchangeDialog addressDialog;

    AddressConfirmListener(PrizeClickListener outer, LuckyAddressExchangeDialog addressDialog) {
        this.outer = outer;
        this.addressDialog = addressDialog;
    }

    @Override
    public void onRefuse(@NonNull Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(@NonNull Dialog dialog) {
        String name = addressDialog.getName();
        String phone = addressDialog.getPhone();
        String address = addressDialog.getAddress();
        if (name.isEmpty()) {
            ToastUtil.show(outer.adapter.context, "请输入您的姓名");
            return;
        }
        // The phone must be non-empty and pass PhoneValidator. Either failure shows the same
        // toast.
        if (phone.isEmpty() || !PhoneValidator.isValidPhone(phone)) {
            ToastUtil.show(outer.adapter.context, "请输入正确的手机号码");
            return;
        }
        if (address.isEmpty()) {
            ToastUtil.show(outer.adapter.context, "请输入您的收货地址");
            return;
        }
        // The row is changed here, before exchangePrize's reply arrives. The reply itself only
        // produces a toast.
        outer.viewHolder.exchangeButton.setVisibility(View.GONE);
        String countStr = String.format(Locale.getDefault(),
                "已收集碎片：<font color=\"#1166FF\">%d</font>/%d", 0, outer.fragment.getCountFragmentNumber());
        outer.viewHolder.fragmentCount.setText(Html.fromHtml(countStr));
        outer.adapter.exchangePrize(outer.prizeId, phone, name, address, "");
        dialog.dismiss();
    }
}
