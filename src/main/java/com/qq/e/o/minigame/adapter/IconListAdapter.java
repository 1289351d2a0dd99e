/*
 * Feeds a RecyclerView from GameInfo entries, each row from hxg_item_sub_3 showing the gif icon, a
 * small icon, a name and a description. onBindViewHolder casts to IconListHolder and delegates to
 * bindItem, which loads both images through the SDK image loader and sets the texts. bindItem also
 * sets a click that opens HXGameWebActivity. The launch passes the middle icon, not either of the
 * icons shown in the row.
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

/**
 * Adapter for GameInfo entries showing the animated icon, a small round icon, name and description.
 */
public class IconListAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<GameInfo> items;
    /**
     * Null becomes an empty list, so the adapter simply shows no rows.
     */
    public IconListAdapter(Context context, List<GameInfo> items) {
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
        // The cast holds because onCreateViewHolder only creates IconListHolder.
        IconListHolder iconListHolder = (IconListHolder) holder;
        bindItem(iconListHolder, position);
    }
    public void bindItem(@NonNull IconListHolder holder, int position) {
        final GameInfo gameInfo = items.get(position);
        // The large view gets the gif icon with the corner-shaped placeholder and error drawables.
        HXGameSDK.getGameImageLoader().loadImage(context, gameInfo.getGifIcon(), holder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"), Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        // The small view uses the circle variants of the placeholder and error drawables rather
        // than the corner ones.
        HXGameSDK.getGameImageLoader().loadImage(context, gameInfo.getSmallIcon(), holder.smallIcon, Utils.getDrawableByName(context, "hxg_icon_place_circle"), Utils.getDrawableByName(context, "hxg_icon_error_circle"));
        holder.nameText.setText(gameInfo.getGn());
        holder.descText.setText(gameInfo.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the middle icon, although the row itself displays the gif and small
                // icons.
                HXGameWebActivity.actionStart(context, gameInfo.getGu(), gameInfo.getGd(), gameInfo.getGjs(), gameInfo.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public IconListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_3"), parent, false);
        return new IconListHolder(context, v);
    }
    static class IconListHolder extends RecyclerView.ViewHolder{
        HXRoundImageView icon;
        ImageView smallIcon;
        TextView nameText;
        TextView descText;
        public IconListHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            smallIcon = itemView.findViewById(Utils.getIdByName(context, "iv_small_icon"));
            nameText = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            descText = itemView.findViewById(Utils.getIdByName(context, "tv_desc"));
        }
    }
}
