/*
 * Shows coin records in a RecyclerView, one row per record with its type name, description, signed
 * coin change and creation time. onCreateViewHolder inflates the row layout, looked up by resource
 * name, and CoinRecordViewHolder finds its four text views by id names. onBindViewHolder casts the
 * holder and hands it to bindRecord. The list is kept by reference as given, and a null list
 * becomes an empty one, so the count is 0.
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

import com.qq.e.o.minigame.data.model.CoinRecord;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CoinRecord> coinRecords;

    public CoinRecordAdapter(Context context, List<CoinRecord> coinRecords) {
        this.context = context;
        // Replacing null here lets getItemCount and get run without null checks.
        if (coinRecords == null) {
            coinRecords = new ArrayList<>();
        }
        this.coinRecords = coinRecords;
    }

    public void bindRecord(@NonNull CoinRecordViewHolder holder, int position) {
        final CoinRecord coinRecord = coinRecords.get(position);
        holder.typeName.setText(coinRecord.getTypeName());
        holder.description.setText(coinRecord.getDescription());
        // A positive amount gets red text and a leading plus. Zero and negative amounts take the
        // blue branch with no plus added. For example, a gain of 5 shows "+" followed by
        // formatDouble's text for 5.
        double coin = coinRecord.getGold();
        String coinStr = Utils.formatDouble(coin);
        if (coin > 0) {
            // Colours are resolved from resource names on every bind, so the row needs no compiled
            // R references.
            holder.coinChange.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_ff2a2a")));
            coinStr = "+" + coinStr;
        } else {
            holder.coinChange.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_1166ff")));
        }
        holder.coinChange.setText(coinStr);
        holder.createTime.setText(coinRecord.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return coinRecords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CoinRecordViewHolder.
        CoinRecordViewHolder coinRecordViewHolder = (CoinRecordViewHolder) holder;
        bindRecord(coinRecordViewHolder, position);
    }

    @NonNull
    @Override
    public CoinRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_coin_record"), parent, false);
        return new CoinRecordViewHolder(context, view);
    }

    static class CoinRecordViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        TextView description;
        TextView coinChange;
        TextView createTime;

        /**
         * The context is used only to resolve the view ids by resource name.
         */
        public CoinRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            description = itemView.findViewById(Utils.getIdByName(context, "item_desc"));
            coinChange = itemView.findViewById(Utils.getIdByName(context, "item_coin"));
            createTime = itemView.findViewById(Utils.getIdByName(context, "item_date"));
        }
    }
}
