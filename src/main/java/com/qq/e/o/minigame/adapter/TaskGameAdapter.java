/*
 * Lists task games, each row with the game's big icon, its name and the task reward formatted by
 * Utils.formatDouble. Rows are inflated by layout name, and holders find their views by id names.
 * onBindViewHolder casts the holder and delegates to bindTask. Tapping a row opens
 * GameDetailsActivity for that task, and a null list becomes empty.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.minigame.ui.GameDetailsActivity;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.model.TaskGame;
import com.qq.e.o.minigame.views.HXRoundImageView;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaskGameAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TaskGame> tasks;

    public TaskGameAdapter(Context context, List<TaskGame> tasks) {
        this.context = context;
        // Replacing null lets getItemCount return 0 for a missing list.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        this.tasks = tasks;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskHolder = (TaskViewHolder) holder;
        bindTask(taskHolder, position);
    }

    public void bindTask(@NonNull TaskViewHolder taskHolder, int position) {
        final TaskGame task = tasks.get(position);
        // The image loader gets the big icon address, the target view and two drawable ids
        // resolved by name.
        HXGameSDK.getGameImageLoader().loadImage(context, task.getGameBigIcon(),
                taskHolder.icon, Utils.getDrawableByName(context, "hxg_icon_place_corner"),
                Utils.getDrawableByName(context, "hxg_icon_error_corner"));
        taskHolder.name.setText(task.getGameName());
        String rewardStr = Utils.formatDouble(task.getTaskRewardCount());
        taskHolder.coin.setText(rewardStr);
        // Each bind replaces the listener, and the captured final task makes a recycled row open
        // the task bound now.
        taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.start(context, task);
            }
        });
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = Utils.getLayoutByName(context, "hxg_item_challenge");
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new TaskViewHolder(context, view);
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        HXRoundImageView icon;
        TextView name;
        TextView coin;

        /**
         * The context is used only to resolve the three view ids by resource name.
         */
        public TaskViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "hx_iv_icon"));
            name = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            coin = itemView.findViewById(Utils.getIdByName(context, "tv_coin"));
        }
    }
}
