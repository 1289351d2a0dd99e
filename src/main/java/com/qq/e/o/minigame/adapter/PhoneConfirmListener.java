/*
 * Handles the phone exchange dialog that PrizeClickListener opens for type 1 prizes. Confirm
 * accepts a non-empty phone that PhoneValidator approves. It then hides the row's exchange button,
 * shows the collected count as 0 of the total, and sends the exchange with only the phone. Any
 * other input shows a toast and leaves the dialog open, and refuse just dismisses.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.LuckyPhoneExchangeDialog;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.ToastUtil;

import java.util.Locale;

class PhoneConfirmListener implements BaseDialog.DialogListener {
    final PrizeClickListener outer;
    final LuckyPhoneExchangeDialog phoneDialog;

    PhoneConfirmListener(PrizeClickListener outer, LuckyPhoneExchangeDialog phoneDialog) {
        this.outer = outer;
        this.phoneDialog = phoneDialog;
    }

    @Override
    public void onRefuse(@NonNull Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(@NonNull Dialog dialog) {
        String phone = phoneDialog.getPhone();
        // Only when both checks pass is the row changed and the dialog dismissed. Otherwise the
        // user can correct the number in place.
        if (!phone.isEmpty() && PhoneValidator.isValidPhone(phone)) {
            outer.viewHolder.exchangeButton.setVisibility(View.GONE);
            String countStr = String.format(Locale.getDefault(),
                    "已收集碎片：<font color=\"#1166FF\">%d</font>/%d", 0, outer.fragment.getCountFragmentNumber());
            outer.viewHolder.fragmentCount.setText(Html.fromHtml(countStr));
            // Empty name, address and remark are left unset by exchangePrize.
            outer.adapter.exchangePrize(outer.prizeId, phone, "", "", "");
            dialog.dismiss();
        } else {
            ToastUtil.show(outer.adapter.context, "请输入正确的手机号码");
        }
    }
}
