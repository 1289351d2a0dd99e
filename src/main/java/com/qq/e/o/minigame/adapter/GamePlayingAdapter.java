/*
 * Shows a list of GameInfo entries as rows with the game's big icon, its name and a count of
 * people playing, and opens HXGameWebActivity when a row is tapped. onCreateViewHolder inflates
 * hxg_item_sub_5 into a PlayingItemHolder, and onBindViewHolder casts to that holder and passes it
 * to bindGame, which fills it from the entry at the position.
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

public class GamePlayingAdapter extends RecyclerView.Adapter {

    private List<GameInfo> games;
    private Context context;

    public GamePlayingAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        // A null list is swapped for an empty one so getItemCount returns 0; a non-null list is
        // kept by reference rather than copied.
        this.games = games == null ? new ArrayList<GameInfo>() : games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder returns nothing but PlayingItemHolder instances.
        PlayingItemHolder playingItemHolder = (PlayingItemHolder) holder;
        bindGame(playingItemHolder, position);
    }

    public void bindGame(@NonNull PlayingItemHolder holder, int position) {
        // The image loader gets the corner-shaped placeholder and error drawables, both resolved
        // by name through Utils.
        final GameInfo game = games.get(position);
        //图片
        HXGameSDK.getGameImageLoader().loadImage(context, game.getBigIcon(), holder.icon,
                Utils.getDrawableByName(context, "hxg_icon_place_corner"),
                Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        holder.name.setText(game.getGn());
        // getGun() fills the %d slot, so a value of 120 shows as 120人在玩.
        String people = String.format(Locale.getDefault(), "%d人在玩", game.getGun());
        holder.people.setText(people);
        // The listener is replaced on each bind, so a recycled row launches the game now bound to
        // it rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, game.getGu(), game.getGd(), game.getGjs(), game.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public PlayingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_5"), parent, false);
        return new PlayingItemHolder(context, view);
    }

    static class PlayingItemHolder extends RecyclerView.ViewHolder {
        HXRoundImageView icon;
        TextView name;
        TextView people;

        /**
         * Views are found once per holder here; bindGame only writes into them.
         */
        public PlayingItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            name = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            people = itemView.findViewById(Utils.getIdByName(context, "tv_people"));
        }
    }

}
