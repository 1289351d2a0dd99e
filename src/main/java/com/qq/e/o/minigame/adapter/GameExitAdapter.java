/*
 * Lists games in a RecyclerView, each row with the game's big icon and name, and a corner marker
 * shown only on the first row. Icons load through the image loader HXGameSDK supplies, with two
 * drawables looked up by name. Tapping a row starts HXGameWebActivity for that game. A null list
 * becomes empty.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameWebActivity;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GameExitAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GameInfo> games;

    public GameExitAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        // Replacing null keeps getItemCount and get working on an empty list.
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
        GameExitViewHolder exitViewHolder = (GameExitViewHolder) holder;
        bindGame(exitViewHolder, position);
    }

    public void bindGame(@NonNull GameExitViewHolder viewHolder, int position) {
        final GameInfo info = games.get(position);
        // The loader receives the big icon address, the target view and two drawable ids resolved
        // by resource name.
        HXGameSDK.getGameImageLoader().loadImage(context, info.getBigIcon(),
                viewHolder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"),
                Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        viewHolder.gameName.setText(info.getGn());
        // Both branches are needed because rows are recycled. Without the else, a view first used
        // at position 0 would keep its corner when reused further down.
        if (position == 0) {
            viewHolder.corner.setVisibility(View.VISIBLE);
        } else {
            viewHolder.corner.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row launches the game now bound to
        // it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click passes the game's url, id, script and middle icon fields to
                // the web activity; these values come from GameInfo at bind time.
                HXGameWebActivity.actionStart(context, info.getGu(), info.getGd(),
                        info.getGjs(), info.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public GameExitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_exit"), parent, false);
        return new GameExitViewHolder(context, view);
    }

    static class GameExitViewHolder extends RecyclerView.ViewHolder {
        HXRoundImageView icon;
        FrameLayout corner;
        TextView gameName;

        /**
         * The context resolves the three view ids by name in the inflated row.
         */
        public GameExitViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            corner = itemView.findViewById(Utils.getIdByName(context, "fl_corner"));
            gameName = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
        }
    }
}
