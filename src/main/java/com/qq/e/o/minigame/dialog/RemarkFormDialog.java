/*
 * Collects a free-text remark from a prize winner in a BaseDialog-based form. The hook overrides
 * supply fixed margins and texts, and the layout and ids are resolved by name. bindContentView
 * captures the remark input and writes the prize name into the congratulation line. setPrizeName
 * must come before binding, because the message reads the field only then. getRemark depends on
 * the input captured during binding.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class RemarkFormDialog extends BaseDialog {

    private String prizeName;
    private EditText remarkInput;

    public RemarkFormDialog(@NonNull Context context) {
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
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_type5"), null);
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
     * Returns the entered text unchecked and possibly empty. Before binding, remarkInput is null
     * and this throws NullPointerException.
     */
    public String getRemark() {
        return remarkInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView tvWinning = contentView.findViewById(Utils.getIdByName(context,"tv_winning"));
        remarkInput = contentView.findViewById(Utils.getIdByName(context,"et_remark"));
        tvWinning.setText(Html.fromHtml("恭喜你获得<font color=\"#ff2a2a\">" + prizeName + "</font>，请填写详细信息"));
    }

    public RemarkFormDialog setPrizeName(String prizeName) {
        this.prizeName = prizeName;
        return this;
    }

    /**
     * Stores into the listener field inherited from BaseDialog and returns this for chaining.
     */
    public RemarkFormDialog setListener(DialogListener listener) {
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
