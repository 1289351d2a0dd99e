/*
 * Shows a plain notice with a fixed title, a body text from setContent, and a button labeled by
 * setButtonText. When that label is unset or empty, BaseDialog's default label is used. Both the
 * button and the close icon dismiss the dialog before the optional listener is notified.
 * setContent and setButtonText must be called before show(), because BaseDialog reads them during
 * onCreate.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class InformationDialog extends BaseDialog {
    private String content;
    private String buttonText;

    public InformationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String getButtonText() {
        return this.buttonText;
    }

    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    protected int getFooterTextColor() {
        return -1;
    }

    /**
     * Raw pixel values passed directly to setMargins, without dpToPx scaling.
     */
    @Override
    protected int getTopMargin() {
        return 16;
    }

    @Override
    protected int getBottomMargin() {
        return 48;
    }

    @Override
    protected int getRightMargin() {
        return 96;
    }

    @Override
    protected int getLeftMargin() {
        return 96;
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_information"), null);
    }

    @Override
    protected String getTitleText() {
        return "温馨提示";
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
        dismiss();
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        dismiss();
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView tv_center = contentView.findViewById(Utils.getIdByName(context, "tv_center"));
        // Null content leaves the text view blank.
        tv_center.setText(this.content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Not chainable, unlike the setListener methods of the exchange dialogs.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
