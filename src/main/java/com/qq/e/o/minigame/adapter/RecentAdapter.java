/*
 * Feeds a RecyclerView from GameInfo entries as icon-only cells from the hxg_item_recent layout.
 * bindItem loads each entry's middle icon and sets a click that opens HXGameWebActivity for that
 * entry. No text is bound.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameWebActivity;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing a list of GameInfo entries as icons; tapping an entry opens HXGameWebActivity for it.
 */
public class RecentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GameInfo> games;
    /**
     * A null list is swapped for an empty one, so the adapter shows no cells.
     */
    public RecentAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        if (games == null) {
            games = new ArrayList<>();
        }
        this.games = games;
    }
    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecentHolder.
        RecentHolder rh = (RecentHolder) holder;
        bindItem(rh, position);
    }
    public void bindItem(@NonNull RecentHolder holder, int position) {
        final GameInfo game = games.get(position);
        // Shows the corner placeholder while loading and the corner error drawable if the load
        // fails.
        HXGameSDK.getGameImageLoader().loadImage(context, game.getMiddleIcon(), holder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"), Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        // Set on every bind so that the captured game matches the entry the recycled cell now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, game.getGu(), game.getGd(), game.getGjs(), game.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_recent"), parent, false);
        return new RecentHolder(context, v);
    }

    static class RecentHolder extends RecyclerView.ViewHolder{
        HXRoundImageView icon;
        public RecentHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
        }
    }
}
