/*
 * Shows exchange records, one row per record with the goods name, a contact detail picked by goods
 * type, and a coloured state label. onCreateViewHolder inflates the row by layout name, and
 * onBindViewHolder casts the holder and delegates to bindRecord. bindRecord fills the views and
 * wires the details button to an ExchangeInfoDialog for that record. A null list is treated as
 * empty.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.minigame.data.model.ExchangeRecord;
import com.qq.e.o.minigame.dialog.ExchangeInfoDialog;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ExchangeRecord> exchangeRecords;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecord> exchangeRecords) {
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        if (exchangeRecords == null) {
            exchangeRecords = new ArrayList<>();
        }
        this.exchangeRecords = exchangeRecords;
    }

    @Override
    public int getItemCount() {
        return exchangeRecords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExchangeRecordViewHolder exchangeRecordViewHolder = (ExchangeRecordViewHolder) holder;
        bindRecord(exchangeRecordViewHolder, position);
    }

    public void bindRecord(@NonNull ExchangeRecordViewHolder holder, int position) {
        final ExchangeRecord record = exchangeRecords.get(position);

        holder.goodsName.setText(record.getGoodsName());
        // Every goods type other than 1 and 2 falls to the remark, so type 5 and any unknown type
        // both show the remark text.
        if (record.getGoodsType() == 1) {
            //手机号
            holder.detail.setText(record.getContactPhone());
        } else if (2 == record.getGoodsType()) {
            //地址
            holder.detail.setText(record.getContactAddress());
        } else {
            //备注
            holder.detail.setText(record.getContactRemark());
        }
        // State 1 hides the details button and shows the label in the layout's grey. State 2 is
        // shown in blue and every other state in red.
        if (record.getState() == 1) {
            // Visibility is set in both branches because rows are recycled. Without this, a view
            // once bound to state 1 would keep the button hidden for later records.
            holder.detailsButton.setVisibility(View.GONE);
            holder.stateLabel.setTextColor(ContextCompat.getColor(context,
                    Utils.getColorByName(context, "hxg_color_666")));
        } else {
            holder.detailsButton.setVisibility(View.VISIBLE);
            if (2 == record.getState()) {
                holder.stateLabel.setTextColor(ContextCompat.getColor(context,
                        Utils.getColorByName(context, "hxg_color_1166ff")));
            } else {
                holder.stateLabel.setTextColor(ContextCompat.getColor(context,
                        Utils.getColorByName(context, "hxg_color_ff2a2a")));
            }
        }
        holder.stateLabel.setText(record.getStateName());
        // Each bind replaces the recycled row's listener. The captured final record makes the
        // click show the record bound at this position.
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh dialog and passes it the whole record.
                ExchangeInfoDialog exchangeDialog = new ExchangeInfoDialog(context);
                exchangeDialog.setRecord(record);
                exchangeDialog.show();
            }
        });
    }

    @NonNull
    @Override
    public ExchangeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_exchange_record"), parent, false);
        return new ExchangeRecordViewHolder(context, view);
    }

    static class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView detail;
        TextView stateLabel;
        TextView detailsButton;

        /**
         * Views are found by id names resolved through the context, matching the layout inflated
         * by name.
         */
        public ExchangeRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            detail = itemView.findViewById(Utils.getIdByName(context, "tv_info"));
            stateLabel = itemView.findViewById(Utils.getIdByName(context, "tv_state"));
            detailsButton = itemView.findViewById(Utils.getIdByName(context, "tv_details"));
        }
    }
}
