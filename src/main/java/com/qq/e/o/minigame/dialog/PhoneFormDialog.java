/*
 * Collects only a phone number from a prize winner. The BaseDialog hooks supply fixed margins and
 * texts, and createContentView inflates a layout found by name. bindContentView captures the phone
 * input and writes the prize name in red. Unlike the layout and colour lookups, its view ids come
 * straight from the generated R class rather than from Utils.getIdByName. Set the prize name
 * before binding, and read getPhone only after binding.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.minigame.R;
import com.qq.e.o.utils.Utils;

public class PhoneFormDialog extends BaseDialog {

    private String prizeName;
    private EditText phoneInput;

    public PhoneFormDialog(@NonNull Context context) {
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
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_type1"), null);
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
     * Returns the raw typed text, possibly empty. Throws NullPointerException if bindContentView
     * has not yet assigned phoneInput.
     */
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView tvWinning = contentView.findViewById(R.id.tv_winning);
        phoneInput = contentView.findViewById(R.id.et_phone);
        // A null prizeName shows as "null" because of string concatenation.
        tvWinning.setText(Html.fromHtml("恭喜你获得<font color=\"#ff2a2a\">" + prizeName + "</font>，请填写详细信息"));
    }

    public PhoneFormDialog setPrizeName(String prizeName) {
        this.prizeName = prizeName;
        return this;
    }

    public PhoneFormDialog setListener(DialogListener listener) {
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
