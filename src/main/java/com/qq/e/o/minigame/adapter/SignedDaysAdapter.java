/*
 * Shows a fixed row of seven small day icons, the first signedCount of which are marked as signed.
 * Each cell is one seventh of the RecyclerView's width, read from the layout manager captured when
 * the adapter is attached.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.o.utils.Utils;

public class SignedDaysAdapter extends RecyclerView.Adapter {
    /**
     * A value of 0 or less marks no day; a value of 7 or more marks all seven.
     */
    private int signedCount;
    private Context context;
    private LinearLayoutManager layoutManager;
    public SignedDaysAdapter(Context context, int signedCount) {
        this.context = context;
        this.signedCount = signedCount;
    }
    @Override
    public int getItemCount() {
        // Always seven cells, whatever the value of signedCount.
        return 7;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignedDayHolder signDh = (SignedDayHolder) holder;
        bindItem(signDh, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requires a LinearLayoutManager or a subclass of it; bindItem uses this reference, so
        // attachment must come before binding.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void bindItem(@NonNull SignedDayHolder holder, int position) {
        // A 700 px wide list gives 100 px cells; any remainder from the integer division is left
        // unused.
        holder.itemView.getLayoutParams().width = layoutManager.getWidth() / 7;
        // With signedCount 3, positions 0 to 2 get the signed icon and positions 3 to 6 the
        // unsigned one.
        if (position < signedCount) {
            holder.icon.setImageResource(Utils.getDrawableByName(context, "hxg_icon_signed_small"));
        } else {
            holder.icon.setImageResource(Utils.getDrawableByName(context, "hxg_icon_unsigned_small"));
        }
    }

    @NonNull
    @Override
    public SignedDayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_signed"), parent, false);
        return new SignedDayHolder(context, v);
    }
    public static class SignedDayHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public SignedDayHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "item_img"));
        }
    }
}
