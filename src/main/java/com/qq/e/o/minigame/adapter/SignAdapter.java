/*
 * Lays out a row of sign-in days, one cell per Sign entry. Each cell shows a claimed or unclaimed
 * icon, a reward or claimed text, and lines connecting it to its neighbours. Cells split the
 * RecyclerView's width evenly, which needs the layout manager captured in onAttachedToRecyclerView
 * before any bind. bindItem styles each cell from its Sign state and hides the outer lines at the
 * two ends of the row.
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
import android.widget.TextView;

import com.qq.e.o.minigame.R;
import com.qq.e.o.minigame.data.model.Sign;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Sign> signs;
    /**
     * Null until onAttachedToRecyclerView runs; bindItem reads its width, so binding depends on
     * attachment happening first.
     */
    private LinearLayoutManager layoutManager;
    public SignAdapter(Context context, List<Sign> signs) {
        this.context = context;
        if (signs == null) {
            signs = new ArrayList<>();
        }
        this.signs = signs;
    }
    @Override
    public int getItemCount() {
        return signs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignHolder signHolder = (SignHolder) holder;
        bindItem(signHolder, position);
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it; any
        // other manager throws ClassCastException here.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }
    public void bindItem(@NonNull SignHolder holder, int position) {
        // Each cell takes an equal share of the width, with integer division dropping the
        // remainder: a 700 px list with 7 signs gives 100 px cells. bindItem only runs for
        // existing positions, so the size is at least 1 here.
        holder.itemView.getLayoutParams().width = layoutManager.getWidth() / signs.size();
        Sign sign = signs.get(position);
        if (sign.getState() == 0) { //未领取
            holder.icon.setImageResource(R.drawable.hxg_icon_unsigned_big);
            // Shows the reward with a leading plus sign, formatted by Utils.formatDouble.
            holder.signedText.setText(String.format(Locale.getDefault(), "+%s", Utils.formatDouble(sign.getSignReward())));
        } else {
            holder.icon.setImageResource(R.drawable.hxg_icon_signed_big);
            holder.signedText.setText("已领取");
            // Claimed cells turn both connecting lines white.
            holder.leftLine.setBackgroundResource(R.color.hxg_color_white);
            holder.rightLine.setBackgroundResource(R.color.hxg_color_white);

        }
        // The first cell has no left neighbour and the last has no right one, so those lines are
        // hidden; with a single sign, both lines are hidden.
        if (position == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
        }
        if (position == (signs.size() - 1)) {
            holder.rightLine.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sign"), parent, false);
        return new SignHolder(context, v);
    }
    static class SignHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        View leftLine;
        View rightLine;
        TextView signedText;
        public SignHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "iv_signed"));
            leftLine = itemView.findViewById(Utils.getIdByName(context, "line1"));
            rightLine = itemView.findViewById(Utils.getIdByName(context, "line2"));
            signedText = itemView.findViewById(Utils.getIdByName(context, "tv_signed"));
        }
    }
}
