/*
 * Announces a won prize and offers another draw, with no form to fill. bindContentView writes the
 * prize name in red into the message, the footer reports how many draws remain today, and the
 * button reads "再抽一次". Set the prize name and draw count before the dialog shows, because both are
 * read from fields rather than kept in the views.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public class RetryDrawDialog extends BaseDialog {

    private String prizeName;
    /**
     * Defaults to 0, so the footer reads "今日还可抽0次" unless setDrawCount is called.
     */
    private int drawCount = 0;

    public RetryDrawDialog(@NonNull Context context) {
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
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_type3"), null);
    }

    @Override
    protected String getFooterText() {
        return "今日还可抽" + drawCount + "次";
    }

    @Override
    protected int getFooterTextColor() {
        return getContext().getResources().getColor(Utils.getColorByName(context,"hxg_color_999"));
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView tvWinning = contentView.findViewById(Utils.getIdByName(context,"tv_winning"));
        // Unlike the form dialogs, the message ends after the prize name and asks for no details.
        tvWinning.setText(Html.fromHtml("恭喜你获得<font color=\"#ff2a2a\">" + prizeName + "</font>"));
    }

    public RetryDrawDialog setPrizeName(String prizeName) {
        this.prizeName = prizeName;
        return this;
    }

    public RetryDrawDialog setDrawCount(int drawCount) {
        this.drawCount = drawCount;
        return this;
    }

    public RetryDrawDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String getButtonText() {
        return "再抽一次";
    }

    @Override
    protected String getTitleText() {
        return "中奖啦";
    }
}
