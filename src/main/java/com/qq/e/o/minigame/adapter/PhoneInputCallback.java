/*
 * Checks the phone number from a phone-only form. If the number is non-empty and passes
 * PhoneValidator, the callback submits the exchange for the clicked record with that phone as the
 * only contact field. A failed check shows a toast and keeps the dialog open.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.PhoneFormDialog;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.ToastUtil;

class PhoneInputCallback implements BaseDialog.DialogListener {

    final ExchangeClickListener clickListener;
    final PhoneFormDialog phoneFormDialog;

    PhoneInputCallback(ExchangeClickListener clickListener, PhoneFormDialog phoneFormDialog) {
        this.clickListener = clickListener;
        this.phoneFormDialog = phoneFormDialog;
    }

    @Override
    public void onRefuse(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {

        String inputPhoneText = phoneFormDialog.getPhone();

        if (inputPhoneText.isEmpty() || !PhoneValidator.isValidPhone(inputPhoneText)) {
            ToastUtil.show(clickListener.adapter.context, "请输入正确的手机号码");
            return;
        }

        // Name, address and remark go as empty strings, so submitExchange leaves them off the
        // request.
        clickListener.adapter.submitExchange(clickListener.recordId, inputPhoneText, "", "", "");

        dialog.dismiss();
    }
}
