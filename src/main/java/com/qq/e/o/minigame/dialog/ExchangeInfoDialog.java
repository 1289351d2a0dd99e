/*
 * Shows the details of one exchange record, read-only: its state name as the title, and the goods
 * name, creation time, exchanged gold and remark in the content. setRecord must be called before
 * the title or content is built, because both read exchangeRecord without a null check. Close and
 * confirm both only dismiss.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qq.e.o.minigame.data.model.ExchangeRecord;
import com.qq.e.o.utils.Utils;

/**
 * 兑换详情
 */

public class ExchangeInfoDialog extends BaseDialog {

    /**
     * Held by reference and read only when the title and content are built, so changes to the
     * record before then are what gets shown.
     */
    private ExchangeRecord exchangeRecord;

    public ExchangeInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_exchange_info"), null);

    }

    @Override
    protected String getTitleText() {
        return exchangeRecord.getStateName();
    }

    @Override
    protected String getButtonText() {
        return "我知道了";
    }

    @Override
    protected int getTopMargin() {
        // No top margin; 8 dp at the bottom and 24 dp at the sides, each converted by dpToPx.
        return dpToPx(0);
    }

    @Override
    protected int getBottomMargin() {
        return dpToPx(8);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getFooterTextColor() {
        return Color.WHITE;
    }

    @Override
    protected String getFooterText() {
        return "";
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
        TextView tvGoodsValue = contentView.findViewById(Utils.getIdByName(context, "tvGoodsValue"));
        TextView tvDateValue = contentView.findViewById(Utils.getIdByName(context, "tvDateValue"));
        TextView tvDebrisValue = contentView.findViewById(Utils.getIdByName(context, "tvDebrisValue"));
        TextView tvSystemInfoValue = contentView.findViewById(Utils.getIdByName(context, "tvSystemInfoValue"));
        tvGoodsValue.setText(exchangeRecord.getGoodsName());
        tvDateValue.setText(exchangeRecord.getCreateTime());
        // The gold amount goes through Utils.formatDouble; the other values are shown as returned.
        tvDebrisValue.setText(Utils.formatDouble(exchangeRecord.getExchangeGold()));
        tvSystemInfoValue.setText(exchangeRecord.getRemark());
    }


    /**
     * Returns this for chaining.
     */
    public ExchangeInfoDialog setRecord(ExchangeRecord record){
        this.exchangeRecord = record;
        return this;
    }
}
