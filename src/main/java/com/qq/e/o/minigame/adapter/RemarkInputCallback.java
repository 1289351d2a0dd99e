/*
 * Takes the free-text remark from a remark form and submits it as the only contact field of the
 * exchange for the clicked record. An empty remark shows a toast asking for delivery details and
 * keeps the dialog open; refusing just dismisses it.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.RemarkFormDialog;
import com.qq.e.o.utils.ToastUtil;

class RemarkInputCallback implements BaseDialog.DialogListener {

    final ExchangeClickListener clickListener;
    final RemarkFormDialog remarkFormDialog;

    RemarkInputCallback(ExchangeClickListener clickListener, RemarkFormDialog remarkFormDialog) {
        this.clickListener = clickListener;
        this.remarkFormDialog = remarkFormDialog;
    }

    @Override
    public void onRefuse(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {

        String inputRemarkText = remarkFormDialog.getRemark();

        if (inputRemarkText.isEmpty()) {
            ToastUtil.show(clickListener.adapter.context, "请输入您的收货信息");
            return;
        }

        // submitExchange skips the empty phone, name and address, so only the remark is sent.
        clickListener.adapter.submitExchange(clickListener.recordId, "", "", "", inputRemarkText);

        dialog.dismiss();
    }
}
