/*
 * Lists tasks where each row holds a nested vertical RecyclerView of that task's rules, using one
 * of two row layouts chosen by the task type. getItemViewType maps type 1 to view type 1 and every
 * other type to 2. onCreateViewHolder inflates hxg_item_task_1 into a TaskItemHolder or
 * hxg_item_task_2 into a SubListHolder to match. onBindViewHolder gives a type-1 row a header with
 * the game's icon, name and finished-rule count, plus a TaskAdapter built from that task game's
 * own values. A type-2 row gets a TaskAdapter built from the gameId and passNumber given to this
 * adapter.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.model.Rule;
import com.qq.e.o.minigame.data.model.Task;
import com.qq.e.o.minigame.data.model.TaskGame;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Task> tasks;
    private Context context;
    /**
     * Used only by type-2 rows; type-1 rows take their id and pass number from their own TaskGame.
     */
    private int gameId;
    private int passNumber;

    public TaskListAdapter(Context context, List<Task> tasks, int gameId, int passNumber) {
        this.context = context;
        // A null list is replaced by an empty one, giving zero rows.
        this.tasks = tasks == null ? new ArrayList<Task>() : tasks;
        this.gameId = gameId;
        this.passNumber = passNumber;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, including 0 or negative values, maps to view type 2, so every
        // task gets one of the two holders.
        return tasks.get(position).getType() != 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Task task = tasks.get(position);
        TaskGame taskGame = task.getTaskGame();
        // Each task must have a non-null TaskGame with a non-null rule list, or the loop below
        // throws.
        List<Rule> ruleList = taskGame.getRuleList();
        int finish = 0;
        // Counts rules whose state is not 0; rules in states 0, 1 and 2 give 2, shown in the
        // header as 2/3.
        for (Rule rule : ruleList) {
            if (rule.getState() != 0) {
                finish++;
            }
        }
        if (holder instanceof TaskItemHolder) {
            TaskItemHolder taskHolder = (TaskItemHolder) holder;
            HXGameSDK.getGameImageLoader().loadImage(context, taskGame.getGameSmallIcon(), taskHolder.icon,
                    Utils.getDrawableByName(context, "hxg_icon_place_circle"),
                    Utils.getDrawableByName(context, "hxg_icon_error_circle"));
            taskHolder.name.setText(taskGame.getGameName());
            String progressInfo = String.format(Locale.getDefault(),
                    "任务数（<font color=\"#1166FF\">%d</font>/%d）", finish, ruleList.size());
            taskHolder.progress.setText(Html.fromHtml(progressInfo));
            // A new layout manager and TaskAdapter are attached on every bind, replacing whatever
            // a recycled holder showed before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            taskHolder.subList.setLayoutManager(layoutManager);
            taskHolder.subList.setAdapter(new TaskAdapter(context, ruleList, taskGame.getGameUrl(),
                    taskGame.getGameMiddleIcon(), taskGame.getGameId(), taskGame.getPassNumber(),
                    taskGame.getScore(), taskGame.getDuration()));
        } else if (holder instanceof SubListHolder) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            SubListHolder subHolder = (SubListHolder) holder;
            subHolder.subList.setLayoutManager(layoutManager);
            // This shorter TaskAdapter constructor receives the adapter-wide gameId and
            // passNumber, the same for every type-2 row.
            subHolder.subList.setAdapter(new TaskAdapter(context, ruleList, gameId, passNumber));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        // getItemViewType only yields 1 or 2, and any value other than 1 falls through to the
        // type-2 layout.
        if (1 == viewType) {
            //type 1 特殊的包裹列表
            View view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_task_1"), parent, false);
            holder = new TaskItemHolder(context, view);
        } else {
            //type 2 常规的列表
            View view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_task_2"), parent, false);
            holder = new SubListHolder(context, view);
        }
        return holder;
    }

    //子列表
    static class SubListHolder extends RecyclerView.ViewHolder {
        RecyclerView subList;

        public SubListHolder(Context context, @NonNull View itemView) {
            super(itemView);
            // Both holders look up their nested list under the same name, task_sub, so both item
            // layouts must contain it.
            subList = itemView.findViewById(Utils.getIdByName(context, "task_sub"));
        }
    }

    //特殊的包裹List, 子标题及内容
    static class TaskItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView progress;
        RecyclerView subList;

        public TaskItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "iv_small_icon"));
            name = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            progress = itemView.findViewById(Utils.getIdByName(context, "tv_progress"));
            // The header views and the nested list are found once here; onBindViewHolder fills
            // them again and sets a fresh nested adapter on each bind.
            subList = itemView.findViewById(Utils.getIdByName(context, "task_sub"));
        }
    }
}
