/*
 * Handles the buttons of the remark exchange dialog that PrizeClickListener opens for type 5
 * prizes. Confirm needs a non-empty remark, otherwise it shows a toast and keeps the dialog open.
 * With a remark, it hides the row's exchange button, shows the collected count as 0 of the prize
 * total, and sends the exchange. Refuse only dismisses.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.LuckyRemarkExchangeDialog;
import com.qq.e.o.utils.ToastUtil;

import java.util.Locale;

class ConsigneeConfirmListener implements BaseDialog.DialogListener {

    final PrizeClickListener outer;
    final LuckyRemarkExchangeDialog remarkDialog;

    ConsigneeConfirmListener(PrizeClickListener outer, LuckyRemarkExchangeDialog remarkDialog) {
        this.outer = outer;
        this.remarkDialog = remarkDialog;
    }

    @Override
    public void onRefuse(@NonNull Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(@NonNull Dialog dialog) {
        String remark = remarkDialog.getRemark();
        if (remark.isEmpty()) {
            ToastUtil.show(outer.adapter.context, "请输入收货信息");
            return;
        }
        outer.viewHolder.exchangeButton.setVisibility(View.GONE);
        String countStr = String.format(Locale.getDefault(),
                "已收集碎片：<font color=\"#1166FF\">%d</font>/%d", 0, outer.fragment.getCountFragmentNumber());
        outer.viewHolder.fragmentCount.setText(Html.fromHtml(countStr));
        // exchangePrize skips empty strings, so the request carries only the remark as contact
        // data.
        outer.adapter.exchangePrize(outer.prizeId, "", "", "", remark);
        dialog.dismiss();
    }
}
