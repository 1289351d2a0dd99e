/*
 * Feeds a ranked RecyclerView from GameInfo entries using the hxg_item_sub_2_1 row, which shows
 * the big icon, a rank label, a corner badge, a name and a player count. bindItem chooses the
 * label and badge from the position alone, so the list order is the rank order. Positions after
 * the third are left without label or badge. The click handler opens HXGameWebActivity with the
 * middle icon, although the row displays the big icon.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameWebActivity;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for ranked GameInfo entries using the big icon; only the first three positions get an index
 * label and corner badge.
 */
public class RankAdapter extends RecyclerView.Adapter{
    private List<GameInfo> items;
    private Context context;
    /**
     * Null becomes an empty list, so getItemCount returns 0.
     */
    public RankAdapter(Context context, List<GameInfo> items) {
        this.context = context;
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RankHolder.
        RankHolder rankHolder = (RankHolder) holder;
        bindItem(rankHolder, position);
    }
    public void bindItem(@NonNull RankHolder holder, int position) {
        final GameInfo gameInfo = items.get(position);
        // Uses the big icon here, unlike the middle icon shown by the other list adapters, with
        // the corner placeholder and error drawables.
        HXGameSDK.getGameImageLoader().loadImage(context, gameInfo.getBigIcon(), holder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"), Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        // Positions 0, 1 and 2 get labels 01 to 03 and the matching corner drawable; other
        // positions get neither.
        if (0 == position) {
            holder.indexText.setText("01");
            holder.cornerIcon.setImageResource(Utils.getDrawableByName(context, "hxg_icon_corner_1"));
        } else if (1 == position) {
            holder.indexText.setText("02");
            holder.cornerIcon.setImageResource(Utils.getDrawableByName(context, "hxg_icon_corner_2"));
        } else if (2 == position) {
            holder.indexText.setText("03");
            holder.cornerIcon.setImageResource(Utils.getDrawableByName(context, "hxg_icon_corner_3"));
        } else {
            holder.indexText.setText("");
            holder.cornerIcon.setImageDrawable(null);
        }
        holder.nameText.setText(gameInfo.getGn());
        // Same ten-thousand scaling as the game list: for an integer count of 1,230,000 the text
        // starts with 123.
        holder.playerCountText.setText(String.format(Locale.getDefault(), "%d万人在玩", gameInfo.getGun()/10000));
        // The listener is replaced on each bind and captures this position's gameInfo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, gameInfo.getGu(), gameInfo.getGd(), gameInfo.getGjs(), gameInfo.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_2_1"), parent, false);
        return new RankHolder(context, v);
    }
    static class RankHolder extends RecyclerView.ViewHolder{
        HXRoundImageView icon;
        ImageView cornerIcon;
        TextView indexText;
        TextView nameText;
        TextView playerCountText;
        public RankHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            cornerIcon = itemView.findViewById(Utils.getIdByName(context, "iv_corner"));
            indexText = itemView.findViewById(Utils.getIdByName(context, "tv_index"));
            nameText = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            playerCountText = itemView.findViewById(Utils.getIdByName(context, "tv_people"));
        }
    }
}
