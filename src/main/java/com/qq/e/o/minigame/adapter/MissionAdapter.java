/*
 * Renders the missions of one mission type as rows and lets download missions be started and
 * claimed. The missionType passed in fixes the view type for every row: 1 selects the interactive
 * layout, and any other value selects the second layout, whose buttons do nothing. Each bind
 * derives a display state from the mission's stored state, promoting an unstarted download mission
 * to claimable when its app is already installed. That state picks which one of the start, get and
 * received buttons is visible. A successful claim writes state 2 into the mission object and
 * updates the shared gold count, then rebinds all rows.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.AppDownloader;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.MissionCompleteReq;
import com.qq.e.o.minigame.data.api.MissionCompleteResp;
import com.qq.e.o.minigame.data.model.Mission;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Mission> missions;
    /**
     * The same value applies to all rows, since getItemViewType ignores position.
     */
    private int missionType;

    public MissionAdapter(Context context, List<Mission> missions, int missionType) {
        this.context = context;
        // Null becomes an empty list. A non-null list is kept by reference, so state written to
        // its Mission objects here is seen by any other holder of the same list.
        this.missions = null == missions ? new ArrayList<Mission>() : missions;
        this.missionType = missionType;
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 1 maps to view type 1, and every other value, including 0 or negatives, maps to 2.
        if (1 == missionType) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {

        final Mission mission = missions.get(position);

        String iconUrl = mission.getImgUrl();
        String titleText = mission.getMissionTitle();
        String descText = mission.getMissionDesc();
        final int id = mission.getId();
        final int reward = mission.getMissionReward();
        // Puts a plus sign before the reward, so 50 becomes "+50".
        final String rewardText = String.format(Locale.getDefault(), "+%d", reward);
        final String content = mission.getContent();
        // A local copy, so the promotion below changes only what this bind shows and not the
        // mission's stored state.
        int state = mission.getMissionState();
        final int isDownload = mission.getIsDownload();
        // 下载任务的应用已安装时，任务变为可领取
        if (isDownload == 1 && !TextUtils.isEmpty(content)) {
            // Appends the content's last path segment to the download directory; a content ending
            // in "/game.apk" gives downloadDir followed by "game.apk". With no slash, lastIndexOf
            // returns -1 and the whole string is appended.
            String apk = AppDownloader.downloadDir + content.substring(content.lastIndexOf("/") + 1);
            // The package name obtained for that path through Utils.getPackageName is checked with
            // Utils.isPkgInstall. Only state 0 is promoted to 1, so a claimed state 2 stays as it
            // is.
            if (Utils.isPkgInstall(context, Utils.getPackageName(context, apk))) {
                if (state == 0) {
                    state = 1;
                }
            }
        }

        if (viewHolder instanceof MissionViewHolderType1) {
            HXGameSDK.getGameImageLoader().loadImage(context, iconUrl,
                    ((MissionViewHolderType1) viewHolder).icon,
                    Utils.getDrawableByName(context, "hxg_icon_place_circle"),
                    Utils.getDrawableByName(context, "hxg_icon_error_circle"));
            ((MissionViewHolderType1) viewHolder).titleText.setText(titleText);
            ((MissionViewHolderType1) viewHolder).descriptionText.setText(descText);
            ((MissionViewHolderType1) viewHolder).rewardText.setText(rewardText);
            ((MissionViewHolderType1) viewHolder).startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the content URL and its last path segment to
                    // AppDownloader.downloadAndInstall. Missions whose isDownload is not 1, or
                    // whose content is empty, get no action.
                    if (isDownload == 1) {
                        if (!TextUtils.isEmpty(content)) {
                            AppDownloader downloader = new AppDownloader(context);
                            downloader.downloadAndInstall(content, content.substring(content.lastIndexOf("/") + 1));
                        }
                    }
                }
            });
            ((MissionViewHolderType1) viewHolder).getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A claim is sent only for download missions, although the get button is shown
                    // for state 1 whatever the mission kind.
                    if (isDownload == 1) {
                        completeMission(mission, id, reward);
                    }
                }
            });

            // Exactly one button is visible: 0 shows start, 1 shows get, and any other value,
            // including 2 after a claim, shows received. All three visibilities are set on each
            // bind, so a recycled holder keeps no buttons from its previous mission.
            if (0 == state) {
                ((MissionViewHolderType1) viewHolder).startButton.setVisibility(View.VISIBLE);
                ((MissionViewHolderType1) viewHolder).getButton.setVisibility(View.GONE);
                ((MissionViewHolderType1) viewHolder).receivedButton.setVisibility(View.GONE);
            } else {
                if (1 == state) {
                    ((MissionViewHolderType1) viewHolder).startButton.setVisibility(View.GONE);
                    ((MissionViewHolderType1) viewHolder).getButton.setVisibility(View.VISIBLE);
                    ((MissionViewHolderType1) viewHolder).receivedButton.setVisibility(View.GONE);
                } else {
                    ((MissionViewHolderType1) viewHolder).startButton.setVisibility(View.GONE);
                    ((MissionViewHolderType1) viewHolder).getButton.setVisibility(View.GONE);
                    ((MissionViewHolderType1) viewHolder).receivedButton.setVisibility(View.VISIBLE);
                }
            }

        } else if (viewHolder instanceof MissionViewHolderType2) {
            HXGameSDK.getGameImageLoader().loadImage(context, iconUrl,
                    ((MissionViewHolderType2) viewHolder).icon,
                    Utils.getDrawableByName(context, "hxg_icon_place_circle"),
                    Utils.getDrawableByName(context, "hxg_icon_error_circle"));
            ((MissionViewHolderType2) viewHolder).titleText.setText(titleText);
            ((MissionViewHolderType2) viewHolder).descriptionText.setText(descText);
            ((MissionViewHolderType2) viewHolder).rewardText.setText(rewardText);
            ((MissionViewHolderType2) viewHolder).startButton.setOnClickListener(new View.OnClickListener() {
                // Type 2 rows show the same start, get and received states, but their buttons take
                // no action.
                @Override
                public void onClick(View v) {
                    // 不做处理
                }
            });
            ((MissionViewHolderType2) viewHolder).getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不做处理
                }
            });

            // The same state-to-button rule as the first layout: 0 shows start, 1 shows get, and
            // anything else shows received.
            if (0 == state) {
                ((MissionViewHolderType2) viewHolder).startButton.setVisibility(View.VISIBLE);
                ((MissionViewHolderType2) viewHolder).getButton.setVisibility(View.GONE);
                ((MissionViewHolderType2) viewHolder).receivedButton.setVisibility(View.GONE);
            } else {
                if (1 == state) {
                    ((MissionViewHolderType2) viewHolder).startButton.setVisibility(View.GONE);
                    ((MissionViewHolderType2) viewHolder).getButton.setVisibility(View.VISIBLE);
                    ((MissionViewHolderType2) viewHolder).receivedButton.setVisibility(View.GONE);
                } else {
                    ((MissionViewHolderType2) viewHolder).startButton.setVisibility(View.GONE);
                    ((MissionViewHolderType2) viewHolder).getButton.setVisibility(View.GONE);
                    ((MissionViewHolderType2) viewHolder).receivedButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // viewType comes from getItemViewType, so 1 inflates hxg_item_mission_1 and 2 inflates
        // hxg_item_mission_2.
        if (1 == viewType) {
            view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_mission_1"), viewGroup, false);
            viewHolder = new MissionViewHolderType1(context, view);
        } else {
            view = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_mission_2"), viewGroup, false);
            viewHolder = new MissionViewHolderType2(context, view);
        }
        return viewHolder;
    }

    /**
     * Sends a completion request with the mission id, the reward, the user id read through a fixed
     * key, and the SDK's media user id and extra. The mission object itself is used only to record
     * the claim on success.
     */
    private void completeMission(final Mission mission, int missionId, int missionReward) {

        MissionCompleteReq req = new MissionCompleteReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setMissionId(missionId);
        req.setMissionReward(missionReward);
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);

        HXGameHttpUtil.sendMissionCompleteReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int errorCode, final Throwable throwable) {
                ToastUtil.show(context, "领取失败: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(int responseCode, String body) {
                MissionCompleteResp response = JsonUtil.parseObject(body, MissionCompleteResp.class);
                // A body that parses to null gets the plain failure toast. Error code 0 is
                // success, and any other code shows the server's message.
                if (null != response) {
                    if (0 == response.getErrorCode()) {

                        // Overwrites the static gold count in HXGameSDK with the total returned in
                        // the response.
                        HXGameSDK.goldNumber = response.getGoldNumber();

                        // claimed: the row shows it received wherever it is bound now
                        mission.setMissionState(2);
                        // Rebinds every row. This mission's row then shows the received button,
                        // because bind promotes only state 0.
                        notifyDataSetChanged();

                        ToastUtil.show(context, "领取成功");
                    } else {
                        ToastUtil.show(context, "领取失败: " + response.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(context, "领取失败");
                }
            }
        });
    }

    /**
     * Holder for hxg_item_mission_1, with each view looked up through Utils.getIdByName.
     */
    static class MissionViewHolderType1 extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleText;
        TextView descriptionText;
        TextView rewardText;
        TextView startButton;
        TextView getButton;
        TextView receivedButton;

        public MissionViewHolderType1(Context context, @NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(Utils.getIdByName(context, "mission_icon"));
            titleText = itemView.findViewById(Utils.getIdByName(context, "mission_title"));
            descriptionText = itemView.findViewById(Utils.getIdByName(context, "mission_desc"));
            rewardText = itemView.findViewById(Utils.getIdByName(context, "mission_reward"));
            startButton = itemView.findViewById(Utils.getIdByName(context, "mission_start"));
            getButton = itemView.findViewById(Utils.getIdByName(context, "mission_get"));
            receivedButton = itemView.findViewById(Utils.getIdByName(context, "mission_received"));
        }
    }

    /**
     * Looks up the same seven ids in hxg_item_mission_2. Bind calls methods on every one of these
     * views, so a view missing from the layout would make bind throw.
     */
    static class MissionViewHolderType2 extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleText;
        TextView descriptionText;
        TextView rewardText;
        TextView startButton;
        TextView getButton;
        TextView receivedButton;

        public MissionViewHolderType2(Context context, @NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(Utils.getIdByName(context, "mission_icon"));
            titleText = itemView.findViewById(Utils.getIdByName(context, "mission_title"));
            descriptionText = itemView.findViewById(Utils.getIdByName(context, "mission_desc"));
            rewardText = itemView.findViewById(Utils.getIdByName(context, "mission_reward"));
            startButton = itemView.findViewById(Utils.getIdByName(context, "mission_start"));
            getButton = itemView.findViewById(Utils.getIdByName(context, "mission_get"));
            receivedButton = itemView.findViewById(Utils.getIdByName(context, "mission_received"));
        }
    }
}
