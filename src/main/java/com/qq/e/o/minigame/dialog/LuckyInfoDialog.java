/*
 * Shows the details of one lucky-draw record: prize name, modification time, fragments consumed
 * and a system remark, with the record's state name as the title. setRecord must be called before
 * the title is built or the content bound. getTitleText and bindContentView dereference record
 * directly and throw NullPointerException if it is null. The close and confirm clicks both run the
 * BaseDialog handling and then dismiss, so the dialog closes itself whichever button is pressed.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qq.e.o.minigame.data.model.LuckyRecord;
import com.qq.e.o.utils.Utils;

import java.util.Locale;

public class LuckyInfoDialog extends BaseDialog {

    private LuckyRecord record;

    public LuckyInfoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A zero top margin and narrower 24dp side margins set this dialog apart from the 16dp/60dp
     * margins of the prize dialogs.
     */
    @Override
    protected int getBottomMargin() {
        return dpToPx(8);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getTopMargin() {
        return dpToPx(0);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_info"), null);
    }

    @Override
    protected String getTitleText() {
        return record.getStateName();
    }

    @Override
    public void onCloseClick() {
        // The base handling runs first; dismiss follows once it returns.
        super.onCloseClick();
        dismiss();
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        dismiss();
    }

    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    protected int getFooterTextColor() {
        // The footer text is empty here, so this colour has no visible text to apply to.
        return Color.WHITE;
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView tvGoods = contentView.findViewById(Utils.getIdByName(context,"tvGoodsValue"));
        TextView tvDate = contentView.findViewById(Utils.getIdByName(context,"tvDateValue"));
        TextView tvDebrisTitle = contentView.findViewById(Utils.getIdByName(context,"tvDebris"));
        TextView tvDebris = contentView.findViewById(Utils.getIdByName(context,"tvDebrisValue"));
        TextView tvSystemInfo = contentView.findViewById(Utils.getIdByName(context,"tvSystemInfoValue"));

        // Records that consumed no fragments hide both the label and the value. The else branch
        // makes both visible again, so the result does not depend on the layout's initial
        // visibility.
        if (record.getConsumeFragmentNumber() == 0) {
            tvDebrisTitle.setVisibility(View.GONE);
            tvDebris.setVisibility(View.GONE);
        }
        else{
            tvDebrisTitle.setVisibility(View.VISIBLE);
            tvDebris.setVisibility(View.VISIBLE);
        }

        tvGoods.setText(record.getPrizeName());
        tvDate.setText(record.getModifyTime());
        // Formats the count with the device's default locale, so the digits follow that locale's
        // conventions.
        tvDebris.setText(String.format(Locale.getDefault(),"%d", record.getConsumeFragmentNumber()));
        tvSystemInfo.setText(record.getRemark());
    }

    public LuckyInfoDialog setRecord(LuckyRecord record) {
        this.record = record;
        return this;
    }

    @Override
    protected String getButtonText() {
        return "我知道了";
    }
}
