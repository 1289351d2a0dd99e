/*
 * Feeds a RecyclerView from a list of GameInfo entries, each row inflated from the
 * hxg_item_sub_2_2 layout with an icon, a two-digit index, name, type and description.
 * onCreateViewHolder inflates the row, and CategoryHolder looks up its views by resource name.
 * onBindViewHolder casts the holder and hands off to bindItem, which fills those views from the
 * entry at that position. bindItem also sets a click listener that opens HXGameWebActivity for the
 * entry. The list is kept by reference, so its contents at bind time decide what is shown.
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
 * Adapter for GameInfo entries showing a two-digit index, name, type and description; a tap opens
 * HXGameWebActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<GameInfo> items;
    /**
     * A null list is replaced by an empty one, so getItemCount and bindItem never see null; a
     * non-null list is stored as given.
     */
    public CategoryAdapter(Context context, List<GameInfo> items) {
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
        // The cast holds because onCreateViewHolder only creates CategoryHolder instances.
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        bindItem(categoryHolder, position);
    }
    public void bindItem(@NonNull CategoryHolder holder, int position) {
        final GameInfo gameInfo = items.get(position);
        // Loads the middle icon into the round view, showing the corner placeholder while loading
        // and the corner error drawable on failure.
        HXGameSDK.getGameImageLoader().loadImage(context, gameInfo.getMiddleIcon(), holder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"), Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        // The index label is offset by four and zero-padded to two digits: position 0 shows 04 and
        // position 7 shows 11.
        holder.indexText.setText(String.format(Locale.getDefault(), "%02d", position + 4));
        holder.nameText.setText(gameInfo.getGn());
        holder.typeText.setText(String.format(Locale.getDefault(), "%s类", gameInfo.getGt()));
        holder.descText.setText(gameInfo.getDescription());
        // A new listener is set on every bind and captures this binding's gameInfo, so a recycled
        // row opens the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXGameWebActivity.actionStart(context, gameInfo.getGu(), gameInfo.getGd(), gameInfo.getGjs(), gameInfo.getMiddleIcon());
            }
        });
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_sub_2_2"), parent, false);
        return new CategoryHolder(context, v);
    }
    static class CategoryHolder extends RecyclerView.ViewHolder{
        HXRoundImageView icon;
        TextView indexText;
        TextView nameText;
        TextView typeText;
        TextView descText;
        public CategoryHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            indexText = itemView.findViewById(Utils.getIdByName(context, "tv_index"));
            nameText = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            typeText = itemView.findViewById(Utils.getIdByName(context, "tv_type"));
            descText = itemView.findViewById(Utils.getIdByName(context, "tv_desc"));
        }
    }
}
