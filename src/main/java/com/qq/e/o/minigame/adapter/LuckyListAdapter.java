/*
 * Shows a list of winning records as rows, one per Winning. Each row shows three strings from the
 * record: the prize name, the user info and the creation time, all set as given, with no
 * formatting.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.minigame.data.model.Winning;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LuckyListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied; rows read from it at bind time.
     */
    private List<Winning> prizes;
    private Context context;

    public LuckyListAdapter(Context context, List<Winning> items) {
        this.context = context;
        // A null list becomes empty, so the list shows no rows instead of throwing.
        this.prizes = items == null ? new ArrayList<Winning>() : items;
    }

    /**
     * Called from onBindViewHolder; position must be a valid index into prizes.
     */
    public void bindWinning(@NonNull LuckyHolder holder, int position) {
        Winning item = prizes.get(position);
        holder.nameView.setText(item.getPrizeName());
        holder.userInfoView.setText(item.getUserInfo());
        holder.dateView.setText(item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWinning((LuckyHolder) holder, position);
    }

    @NonNull
    @Override
    public LuckyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout and its view ids are found by resource name through Utils.
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context,
                "hxg_item_lucky_list"), parent, false);
        return new LuckyHolder(context, view);
    }

    /**
     * Caches the three text views of a row so binding does no lookups.
     */
    static class LuckyHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView userInfoView;
        TextView dateView;

        public LuckyHolder(Context context, @NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            userInfoView = itemView.findViewById(Utils.getIdByName(context, "tv_user_info"));
            dateView = itemView.findViewById(Utils.getIdByName(context, "tv_date"));
        }
    }

}
