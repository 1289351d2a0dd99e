/*
 * Feeds a RecyclerView from GameInfo entries, each row inflated from hxg_item_sub_1 with an icon,
 * a name and a player count. onBindViewHolder casts to GameListHolder and delegates to bindItem.
 * bindItem fills the views from the entry at that position. It also wires a click that opens
 * HXGameWebActivity with that entry's getGu(), getGd(), getGjs() and middle icon.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Adapter for a list of GameInfo entries showing icon, name and player count; a tap opens
 * HXGameWebActivity.
 */
public class GameListAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<GameInfo> items;
    /**
     * Null becomes an empty list, so getItemCount returns 0 instead of failing.
     */
    public GameListAdapter(Context context, List<GameInfo> items) {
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
        // Safe cast because onCreateViewHolder only ever returns GameListHolder.
        GameListHolder gameListHolder = (GameListHolder) holder;
        bindItem(gameListHolder, position);
    }
    public void bindItem(@NonNull GameListHolder holder, int position) {
        final GameInfo gameInfo = items.get(position);
        HXGameSDK.getGameImageLoader().loadImage(context, gameInfo.getMiddleIcon(), holder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"), Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        holder.titleText.setText(gameInfo.getGn());
        // The count from getGun() is divided by 10000 and shown in units of ten thousand; for an
        // integer count the division truncates, so 25000 shows 2 and 9999 shows 0.
        String people = String.format(Locale.getDefault(), "%d万人在玩", gameInfo.getGun()/10000);
        holder.playerCountText.setText(people);
        // Re-set on each bind so that a recycled row opens the entry it currently displays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, gameInfo.getGu(), gameInfo.getGd(), gameInfo.getGjs(), gameInfo.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public GameListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_1"), parent, false);
        return new GameListHolder(context, v);
    }
    static class GameListHolder extends RecyclerView.ViewHolder{
        HXRoundImageView icon;
        TextView titleText;
        TextView playerCountText;
        public GameListHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            titleText = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            playerCountText = itemView.findViewById(Utils.getIdByName(context, "tv_people"));
        }
    }
}
