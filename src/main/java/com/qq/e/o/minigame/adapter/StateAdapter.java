/*
 * Lists StateBean entries as text labels from hxg_item_state, giving checked entries a different
 * background and white text. Clicks are forwarded to an optional OnItemClickListener with the
 * row's view and position. The adapter never changes a checked flag itself. For a new selection to
 * appear, the beans must be updated and the rows rebound, for example through setItems.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.minigame.R;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StateBean> items;
    /**
     * Optional; while it is null, clicks do nothing.
     */
    private OnItemClickListener listener;
    /**
     * Receives the clicked row's view and its layout position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public StateAdapter(Context context, List<StateBean> items) {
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
        StateHolder stateHolder = (StateHolder) holder;
        bindItem(stateHolder, position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_state"), parent, false);
        return new StateHolder(context, v);
    }
    public void bindItem(@NonNull StateHolder holder, int position) {
        final StateBean state = items.get(position);
        holder.label.setText(state.getName());
        // Both branches set the background and the text colour, so a recycled label never keeps
        // the other state's style.
        if (state.isChecked()) {
            holder.label.setBackgroundResource(R.drawable.hxg_bg_btn_unsigned);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.hxg_color_white));
        } else {
            holder.label.setBackgroundResource(R.drawable.hxg_bg_btn_task_start);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.hxg_color_666));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time with getLayoutPosition instead of capturing
                    // it at bind, so it reflects where the row sits in the layout now.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }
    static class StateHolder extends RecyclerView.ViewHolder{
        TextView label;
        public StateHolder(Context context, @NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(Utils.getIdByName(context, "item_state"));
        }
    }
    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row rebinds with the
     * new names and checked flags.
     */
    public void setItems(List<StateBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
