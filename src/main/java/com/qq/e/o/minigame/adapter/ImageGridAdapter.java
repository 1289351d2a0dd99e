/*
 * Lays out count empty cells in a grid and sizes each one to share the GridLayoutManager's width.
 * The cells whose 1-based positions appear in items are hidden. Cell size is read from the layout
 * manager at bind time, so the grid must already have been measured for the cells to get a nonzero
 * size.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private List<Integer> items;
    private Context context;
    private GridLayoutManager layoutManager;
    /**
     * Number of cells shown; it is independent of how many hidden positions items holds.
     */
    private int count;

    public ImageGridAdapter(Context context, List<Integer> items, GridLayoutManager layoutManager,
                            int count) {
        this.context = context;
        this.items = items == null ? new ArrayList<Integer>() : items;
        this.layoutManager = layoutManager;
        this.count = count;

    }

    public void bindItem(@NonNull ImageHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width splits the grid evenly, for example 800 / 4 = 200. The margin cast below holds
        // because RecyclerView's item LayoutParams extend MarginLayoutParams.
        layoutParams.width = layoutManager.getWidth() / layoutManager.getSpanCount();
        // Height uses integer division: with count 8 and 4 spans, a width of 800 gives 800 / (8 /
        // 4) = 400, minus padding and margin on both sides. count below the span count counts as
        // one row.
        layoutParams.height = layoutManager.getWidth()
                / Math.max(1, count / layoutManager.getSpanCount())
                - holder.itemView.getPaddingLeft() * 2
                - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 2;
        // Visibility is reset first because holders are recycled; a cell hidden for an earlier
        // position would otherwise stay gone.
        holder.itemView.setVisibility(View.VISIBLE);
        // items holds 1-based positions that are hidden
        for (Integer i : items) {
            // A position listed more than once is simply hidden again; positions past count are
            // never matched.
            if (i - 1 == position) {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The cell count comes from count, not from the size of items.
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageHolder) holder, position);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context,
                "hxg_item_fragment"), parent, false);
        return new ImageHolder(view);
    }

    /**
     * No fields are held; every cell is the same inflated layout, and only its size and visibility
     * change.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
