/*
 * Shows a list of GameInfo entries as RecyclerView rows, each with an icon, a name, a type label
 * and a description, and opens HXGameWebActivity for a game when its row is tapped.
 * onCreateViewHolder inflates the hxg_item_sub_4 layout into a GameItemHolder. onBindViewHolder
 * casts the holder to that type and hands it to bindGame, which fills it from the entry at the
 * given position. The list and Context are set at construction and used by every bind.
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

public class GameDescriptionAdapter extends RecyclerView.Adapter {
    private List<GameInfo> games;
    private Context context;

    public GameDescriptionAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing; a
        // non-null list is kept by reference, so changes the caller makes to it appear once the
        // RecyclerView is notified.
        this.games = games == null ? new ArrayList<GameInfo>() : games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a GameItemHolder; the raw
        // Adapter type is why the parameter arrives as the base ViewHolder.
        GameItemHolder gameItemHolder = (GameItemHolder) holder;
        bindGame(gameItemHolder, position);
    }

    public void bindGame(@NonNull GameItemHolder holder, int position) {
        // RecyclerView supplies a position within 0..size-1; a direct caller passing any other
        // index gets an IndexOutOfBoundsException from get.
        final GameInfo game = games.get(position);
        //图片
        HXGameSDK.getGameImageLoader().loadImage(context, game.getMiddleIcon(), holder.icon,
                Utils.getDrawableByName(context, "hxg_icon_place_corner"),
                Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        holder.name.setText(game.getGn());
        // Appends 类 to the getGt() value, so a value X is shown as X类.
        holder.type.setText(String.format(Locale.getDefault(), "%s类", game.getGt()));
        holder.description.setText(game.getDescription());
        // Each bind sets a new listener over the old one, so a recycled row always launches the
        // game it currently shows; game is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, game.getGu(), game.getGd(), game.getGjs(), game.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public GameItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_4"), parent, false);
        return new GameItemHolder(context, view);
    }

    static class GameItemHolder extends RecyclerView.ViewHolder {
        HXRoundImageView icon;
        TextView name;
        TextView type;
        TextView description;

        /**
         * The four views are looked up once, when the holder is created, so bindGame only has to
         * set their contents.
         */
        public GameItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            name = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            type = itemView.findViewById(Utils.getIdByName(context, "tv_type"));
            description = itemView.findViewById(Utils.getIdByName(context, "tv_desc"));
        }
    }

}
