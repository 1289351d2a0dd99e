/*
 * Collects a winner's name, phone number and address in a form built on the BaseDialog hooks. The
 * margin, title, button and footer overrides return fixed values, and createContentView inflates a
 * layout looked up by name. bindContentView finds the three inputs and writes the prize message.
 * Call setPrizeName before binding, because the message reads that field only at that moment. The
 * getters read the inputs captured during binding, so they work only after it.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class ContactFormDialog extends BaseDialog {

    /**
     * Inserted into the message by bindContentView; if it was never set, Java string concatenation
     * writes the literal text "null" instead.
     */
    private String prizeName;
    private EditText nameInput;
    private EditText addressInput;
    private EditText phoneInput;

    public ContactFormDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getBottomMargin() {
        return dpToPx(16);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(60);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(60);
    }

    @Override
    protected int getTopMargin() {
        return dpToPx(16);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_type2"), null);
    }

    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    protected int getFooterTextColor() {
        return getContext().getResources().getColor(Utils.getColorByName(context,"hxg_color_999"));
    }

    /**
     * Returns the current text unchanged and possibly empty. Throws NullPointerException if called
     * before bindContentView has assigned addressInput; the same holds for getName and getPhone.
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
        TextView tvWinning = contentView.findViewById(Utils.getIdByName(context,"tv_winning"));
        nameInput = contentView.findViewById(Utils.getIdByName(context,"et_name"));
        phoneInput = contentView.findViewById(Utils.getIdByName(context,"et_phone"));
        addressInput = contentView.findViewById(Utils.getIdByName(context,"et_address"));
        // The font tag makes Html.fromHtml render the prize name in red inside the congratulation
        // sentence.
        tvWinning.setText(Html.fromHtml("恭喜你获得<font color=\"#ff2a2a\">" + prizeName + "</font>，请填写详细信息"));
    }

    public ContactFormDialog setPrizeName(String prizeName) {
        this.prizeName = prizeName;
        return this;
    }

    /**
     * Stores into the listener field inherited from BaseDialog and returns this, so setters can be
     * chained before showing.
     */
    public ContactFormDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String getButtonText() {
        return "立即提交";
    }

    @Override
    protected String getTitleText() {
        return "中奖啦";
    }
}
