/*
 * Shows a list of exchangeable goods as cards, each with a name, a gold value and a background
 * image. The constructor resolves ten background drawables once, by resource name. Binding gives
 * each card its text and background and sets a click listener that opens ExchangeActivity with
 * that card's Goods. Views and ids are looked up by name through Utils rather than through
 * generated resource constants.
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

import com.qq.e.o.minigame.ui.ExchangeActivity;
import com.qq.e.o.minigame.data.model.Goods;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GoodsAdapter extends RecyclerView.Adapter {

    /**
     * Ten drawable resource ids, at indices 0..9, so both a position below 10 and the 0..9 random
     * index in bindGoods land inside the array.
     */
    private Integer[] backgrounds;
    private List<Goods> goods;
    private Context context;

    public GoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing; a
        // non-null list is kept by reference, not copied.
        this.goods = goods == null ? new ArrayList<Goods>() : goods;
        backgrounds = new Integer[]{
                Utils.getDrawableByName(context, "hxg_bg_goods_1"),
                Utils.getDrawableByName(context, "hxg_bg_goods_2"),
                Utils.getDrawableByName(context, "hxg_bg_goods_3"),
                Utils.getDrawableByName(context, "hxg_bg_goods_4"),
                Utils.getDrawableByName(context, "hxg_bg_goods_5"),
                Utils.getDrawableByName(context, "hxg_bg_goods_6"),
                Utils.getDrawableByName(context, "hxg_bg_goods_7"),
                Utils.getDrawableByName(context, "hxg_bg_goods_8"),
                Utils.getDrawableByName(context, "hxg_bg_goods_9"),
                Utils.getDrawableByName(context, "hxg_bg_goods_10")
        };
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGoods((GoodsHolder) holder, position);
    }

    /**
     * Called from onBindViewHolder and does all the binding; position must be a valid index into
     * goods.
     */
    public void bindGoods(@NonNull GoodsHolder holder, int position) {
        final Goods item = goods.get(position);
        // the first ten items get fixed backgrounds, the rest a random one
        if (position < 10) {
            holder.goodsBg.setImageResource(backgrounds[position]);
        } else {
            // A new Random on each bind means an item at index 10 or later can show a different
            // background each time it is rebound, for example after scrolling off and back.
            Random random = new Random();
            int index = random.nextInt(10);
            holder.goodsBg.setImageResource(backgrounds[index]);
        }
        holder.nameText.setText(item.getGoodsName());
        holder.valueText.setText(String.format(Locale.getDefault(), "%s金币",
                Utils.formatDouble(item.getExchangeGold())));
        // The listener is set again on every bind, and item is final, so a recycled card always
        // opens the Goods it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeActivity.start(context, item);
            }
        });
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the view the parent's layout params without attaching
        // it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_goods"), parent, false);
        return new GoodsHolder(context, view);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView valueText;
        ImageView goodsBg;

        public GoodsHolder(Context context, @NonNull View itemView) {
            super(itemView);
            goodsBg = itemView.findViewById(Utils.getIdByName(context, "iv_goods_bg"));
            nameText = itemView.findViewById(Utils.getIdByName(context, "tv_exchange_name"));
            valueText = itemView.findViewById(Utils.getIdByName(context, "tv_exchange_value"));
        }
    }
}
