/*
 * Validates the name, phone and address typed into a contact form dialog and, once all three pass,
 * asks the owning adapter to submit the exchange for the clicked record. The checks run in order
 * and stop at the first failure with a toast, which leaves the dialog open so the user can correct
 * the entry.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Dialog;

import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.ContactFormDialog;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.ToastUtil;

class AddressInputCallback implements BaseDialog.DialogListener {

    final ExchangeClickListener clickListener;
    final ContactFormDialog contactFormDialog;

    AddressInputCallback(ExchangeClickListener clickListener, ContactFormDialog contactFormDialog) {
        this.clickListener = clickListener;
        this.contactFormDialog = contactFormDialog;
    }

    @Override
    public void onRefuse(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {

        String inputNameText = contactFormDialog.getName();
        String inputPhoneText = contactFormDialog.getPhone();
        String inputAddressText = contactFormDialog.getAddress();

        // The name is checked first, so an empty name is reported even when the phone and address
        // are also wrong.
        if (inputNameText.isEmpty()) {
            ToastUtil.show(clickListener.adapter.context, "请输入您的姓名");
            return;
        }

        if (inputPhoneText.isEmpty() || !PhoneValidator.isValidPhone(inputPhoneText)) {
            ToastUtil.show(clickListener.adapter.context, "请输入正确的手机号码");
            return;
        }

        if (inputAddressText.isEmpty()) {
            ToastUtil.show(clickListener.adapter.context, "请输入您的地址");
            return;
        }

        // The remark goes as an empty string, which submitExchange treats as absent and leaves
        // unset on the request.
        clickListener.adapter.submitExchange(clickListener.recordId, inputPhoneText, inputNameText, inputAddressText, "");

        // Dismissal happens only after a submit call; each failed check returns early and keeps
        // the form showing.
        dialog.dismiss();
    }
}
