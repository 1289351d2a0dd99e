/*
 * Lists mission groups. Each row shows a group name, a progress count and a nested RecyclerView of
 * the group's missions. The group's type code picks the outer layout and is also passed to a fresh
 * MissionAdapter, so one code decides both the outer and the inner row layouts. Progress counts
 * the missions whose state is 1 against the group's size.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.minigame.data.model.Mission;
import com.qq.e.o.minigame.data.model.MissionType;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MissionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MissionType> missionTypes;

    public MissionTypeAdapter(Context context, List<MissionType> missionTypes) {
        this.context = context;
        // A null list becomes an empty one, so counting and lookups need no null checks.
        this.missionTypes = null == missionTypes ? new ArrayList<MissionType>() : missionTypes;
    }

    @Override
    public int getItemCount() {
        return missionTypes.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Code 1 gives view type 1 and every other code gives 2, which matches MissionAdapter's
        // rule for the same code.
        int missionType = missionTypes.get(position).getType();
        if (1 == missionType) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        MissionType missionType = missionTypes.get(position);

        int typeCode = missionType.getType();

        String typeName = missionType.getTypeName();

        // The nested adapter receives this same list, so a claim made there changes state in these
        // Mission objects. The list must not be null, because its size is read directly.
        List<Mission> missions = missionType.getMissionList();

        int totalMission = missions.size();

        int finishedMission = 0;
        for (Mission mission : missions) {
            // Only state 1 is counted. For three missions in states 0, 1 and 2 the text is
            // "(1/3)"; a mission claimed with state 2 does not add to the count.
            if (mission.getMissionState() == 1) {
                finishedMission++;
            }
        }

        String progressText = String.format(Locale.getDefault(), "(%d/%d)", finishedMission, totalMission);

        // A new layout manager and adapter are made on each bind. A LayoutManager can be attached
        // to only one RecyclerView, and a recycled row must show the missions of its new group.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The progress text is computed here at bind time. A claim inside the nested adapter
        // refreshes only that adapter, so this count changes only when the row is bound again.
        MissionAdapter missionAdapter = new MissionAdapter(context, missions, typeCode);

        if (viewHolder instanceof MissionTypeViewHolderType1) {

            ((MissionTypeViewHolderType1) viewHolder).nameText.setText(typeName);
            ((MissionTypeViewHolderType1) viewHolder).progressText.setText(progressText);
            ((MissionTypeViewHolderType1) viewHolder).missionRecycler.setLayoutManager(manager);
            ((MissionTypeViewHolderType1) viewHolder).missionRecycler.setAdapter(missionAdapter);

        } else if (viewHolder instanceof MissionTypeViewHolderType2) {

            ((MissionTypeViewHolderType2) viewHolder).nameText.setText(typeName);
            ((MissionTypeViewHolderType2) viewHolder).progressText.setText(progressText);
            ((MissionTypeViewHolderType2) viewHolder).missionRecycler.setLayoutManager(manager);
            ((MissionTypeViewHolderType2) viewHolder).missionRecycler.setAdapter(missionAdapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // View type 1 inflates hxg_item_mission_type_1, and any other view type inflates
        // hxg_item_mission_type_2.
        if (1 == viewType) {
            view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_mission_type_1"), viewGroup, false);
            viewHolder = new MissionTypeViewHolderType1(context, view);
        } else {
            view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_mission_type_2"), viewGroup, false);
            viewHolder = new MissionTypeViewHolderType2(context, view);
        }

        return viewHolder;
    }

    /**
     * Holder for the first group layout; it looks up the name, progress and nested list views by
     * resource name.
     */
    static class MissionTypeViewHolderType1 extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView progressText;
        RecyclerView missionRecycler;

        public MissionTypeViewHolderType1(Context context, @NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(Utils.getIdByName(context, "mission_name"));
            progressText = itemView.findViewById(Utils.getIdByName(context, "mission_progress"));
            missionRecycler = itemView.findViewById(Utils.getIdByName(context, "rv_mission"));
        }
    }

    /**
     * Looks up the same three ids in the second group layout, and bind uses all three of them.
     */
    static class MissionTypeViewHolderType2 extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView progressText;
        RecyclerView missionRecycler;

        public MissionTypeViewHolderType2(Context context, @NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(Utils.getIdByName(context, "mission_name"));
            progressText = itemView.findViewById(Utils.getIdByName(context, "mission_progress"));
            missionRecycler = itemView.findViewById(Utils.getIdByName(context, "rv_mission"));
        }
    }
}
