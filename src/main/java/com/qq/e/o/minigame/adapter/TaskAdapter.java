/*
 * Drives a RecyclerView of reward task rules in one of two row styles, fixed by whichever
 * constructor built the adapter. The first constructor gives a per-game progress row; the second
 * gives a cross-game daily row that also handles video-watch tasks. onCreateViewHolder inflates
 * the layout for that style, and onBindViewHolder derives progress and status text from each Rule
 * plus the counters held in fields. Claim buttons in both styles go through claimDailyReward,
 * which posts the claim, marks the rule as claimed (state 2) on success and redraws the list.
 */
package com.qq.e.o.minigame.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXActivityManager;
import com.qq.e.o.minigame.HXGameManager;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.activity.HXGameWebActivity;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameDailyCompleteReq;
import com.qq.e.o.minigame.data.api.GameDailyCompleteResp;
import com.qq.e.o.minigame.data.api.GameDataReportReq;
import com.qq.e.o.minigame.data.model.Rule;
import com.qq.e.o.minigame.interfaces.GameRewardVideoCallback;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every row in one adapter instance has the same view type, so the two holder styles never mix
 * within one list.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Rule> rules;
    /**
     * Set only by the constructors; getItemViewType and onCreateViewHolder both rely on the values
     * 1 and 2 staying in step.
     */
    private int itemType; //1: ProgressHolder，2: GameHolder
    private String url;
    private String extra;
    private int gameId;
    /**
     * Used only by style-2 rows. gameSeconds is total play time in seconds across games, and
     * watchCount is videos watched; neither is updated after construction.
     */
    private int gameSeconds;
    private int watchCount;
    /**
     * Used only by style-1 rows as the progress source for play-time, level and score conditions.
     * They are fixed at construction, so the shown progress does not move until a new adapter is
     * built.
     */
    private int passedLevels;
    private int playSeconds;
    private double score;
    /**
     * Style-1 constructor. A null rule list becomes an empty list, so getItemCount returns 0
     * instead of throwing. A non-null list is kept as passed, so later changes to it show after a
     * notify call.
     */
    public TaskAdapter(Context context, List<Rule> rules, String url, String extra, int gameId, int passedLevels, double score, int seconds) {
        this.context = context;
        this.rules = rules == null ? new ArrayList<Rule>() : rules;
        this.itemType = 1;
        this.url = url;
        this.extra = extra;
        this.gameId = gameId;
        this.passedLevels = passedLevels;
        this.score = score;
        this.playSeconds = seconds;
    }
    /**
     * Style-2 constructor. url, extra and gameId are left unset because only style-1 rows use
     * them.
     */
    public TaskAdapter(Context context, List<Rule> rules, int gameSeconds, int watchCount) {
        this.context = context;
        this.rules =  rules == null ? new ArrayList<Rule>() : rules;
        this.itemType = 2;
        this.gameSeconds = gameSeconds;
        this.watchCount = watchCount;
    }
    @Override
    public int getItemCount() {
        return rules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than 1 is treated as style 2.
        return itemType != 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // ruleId and reward are final because the click listeners below capture them along with
        // rule.
        final Rule rule = rules.get(position);
        final int ruleId = rule.getRuleId(); //规则id
        final double reward = rule.getRuleReward();
        // Reward text is the formatted number with a leading plus sign.
        String rewardStr = String.format(Locale.getDefault(), "+%s", Utils.formatDouble(reward)); 
        int ruleConditionType = rule.getRuleConditionType();
        int status = rule.getState(); //状态
        int progress = 0;
        // 区分item种类处理
        int num = (int) rule.getRuleConditionNumber();
        String conditionStr = "";
        String taskName = ""; //任务名
        int progressCount = 0; //已玩时长/次数
        // Condition types in style 1: 1 is seconds, 3 is minutes, 2 is levels, and any other value
        // is treated as a score target.
        if(holder instanceof ProgressHolder) {
            if (1 == ruleConditionType) {
                conditionStr = String.format(Locale.getDefault(), "玩满%d秒即可领取奖励", num);
                // Strictly greater means playSeconds equal to num takes the else branch, which
                // also yields 100.
                if (playSeconds > num){
                    progress = 100;
                }else{
                    // Integer percentage that rounds down; for example, 45 seconds of a 60-second
                    // goal gives 45*100/60 = 75.
                    progress = playSeconds * 100 / num;
                }
            }
            else if (3 == ruleConditionType) {
                conditionStr = String.format(Locale.getDefault(), "玩满%d分钟即可领取奖励", num);
                // The goal in minutes is compared in seconds; for example, num 2 means 120
                // seconds.
                if (playSeconds > num * 60){
                    progress = 100;
                }else{
                    // For example, 90 seconds against a 2-minute goal gives 90*100/120 = 75.
                    progress = playSeconds * 100 / (num * 60);
                }
            }
            else if (2 == ruleConditionType){
                conditionStr = String.format(Locale.getDefault(), "玩通%d关即可领取奖励", num);
                // Same pattern as play time, using levels passed; for example, 3 of 4 levels gives
                // 75.
                if (passedLevels > num){
                    progress = 100;
                }else{
                    progress = passedLevels * 100 / num;
                }
            }
            else {
                conditionStr = String.format(Locale.getDefault(), "得%d分即可领取奖励", num);
                // score is a double, so it is compared against num without truncation.
                if (score > num){
                    progress = 100;
                }else{
                    // Double division before the cast; for example, score 30.5 with num 100 gives
                    // (int)30.5 = 30.
                    progress = (int)(score / num * 100);
                }
            }

            ProgressHolder holder1 = (ProgressHolder) holder;
            holder1.condition.setText(conditionStr);
            holder1.reward.setText(rewardStr);
            //前往游戏
            holder1.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens the game page with the values given to the style-1 constructor and
                    // an empty fourth argument.
                    HXGameWebActivity.actionStart(context, url, gameId, "", extra);
                }
            });
            //领奖
            holder1.getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Claiming is the same request for both row styles; see claimDailyReward.
                    claimDailyReward(rule, ruleId, reward);
                }
            });
            //处理状态
            if (status == 0){ //未完成
                holder1.startButton.setVisibility(View.VISIBLE);
                holder1.getButton.setVisibility(View.GONE);
                holder1.receivedView.setVisibility(View.GONE);
                holder1.progressBar.setProgress(progress);
                holder1.progressText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }
            else if (1 == status){ //已完成,但未领取
                holder1.startButton.setVisibility(View.GONE);
                holder1.getButton.setVisibility(View.VISIBLE);
                holder1.receivedView.setVisibility(View.GONE);
                holder1.progressBar.setProgress(100);
                holder1.progressText.setText("100%");
            }
            else { //已领取
                holder1.startButton.setVisibility(View.GONE);
                holder1.getButton.setVisibility(View.GONE);
                holder1.receivedView.setVisibility(View.VISIBLE);
                holder1.progressBar.setProgress(100);
                holder1.progressText.setText("100%");
            }
        } else if (holder instanceof GameHolder){
            // Style-2 condition types are 1 for seconds, 3 for minutes and 5 for video watches.
            // Any other type leaves taskName and conditionStr empty and progressCount at 0.
            if (1 == ruleConditionType){
                taskName = String.format(Locale.getDefault(), "玩游戏满%d秒", num);
                conditionStr = String.format(Locale.getDefault(), "玩任意游戏满%d秒领奖", num);
                // Capped at num so the displayed count never exceeds the goal.
                progressCount = Math.min(gameSeconds, num);
            }else if (3 == ruleConditionType){
                taskName = String.format(Locale.getDefault(), "玩游戏满%d分钟", num);
                conditionStr = String.format(Locale.getDefault(), "玩任意游戏满%d分钟领奖", num);
                // Seconds become whole minutes by integer division; for example, gameSeconds 150
                // with num 5 gives min(2, 5) = 2.
                progressCount = Math.min(gameSeconds / 60, num);
            } else if (5 == ruleConditionType) {
                taskName = "观看视频得奖励";
                conditionStr = String.format(Locale.getDefault(), "观看视频满%d次可领奖", num);
                // watchCount comes from the constructor, so a video watched here is not counted on
                // screen until the adapter is rebuilt.
                progressCount = Math.min(watchCount, num);
            }
            ((GameHolder) holder).taskName.setText(taskName);
            ((GameHolder) holder).condition.setText(conditionStr);
            ((GameHolder) holder).reward.setText(rewardStr);
            ((GameHolder) holder).startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a video task, the start button shows a rewarded ad. This path casts
                    // context to Activity, so the adapter must be built with an Activity context,
                    // or the cast throws ClassCastException.
                    if (5 == ruleConditionType){
                        // Only onReward does any work; the other ad callbacks are intentionally
                        // empty. The trailing 2 is passed through unchanged to
                        // loadAndShowRewardAD.
                        HXGameManager.getInstance().loadAndShowRewardAD((Activity) context, new GameRewardVideoCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onReward() {
                                // Reports one watched video for the current user, read from local
                                // storage under a fixed key.
                                GameDataReportReq gameDataReportReq = new GameDataReportReq();
                                gameDataReportReq.setTerminalInfo(TInfoUtil.getTInfo(context.getApplicationContext()));
                                gameDataReportReq.setUserId(Utils.getString(context.getApplicationContext(), "aHhfZ2FtZV91c2VyX2lk"));
                                // Uses -1 as the game id because this report is not tied to a
                                // particular game.
                                gameDataReportReq.setGameId(-1);
                                gameDataReportReq.setWatchVideoNumber(1); //一次
                                HXGameHttpUtil.sendGameDataReportReq(gameDataReportReq, new HttpUtil.HttpUtilCallback() {
                                    @Override
                                    public void onSuccess(int errno, String responseString) {
                                    }

                                    @Override
                                    public void onFailed(int errno, Throwable error) {
                                        ToastUtil.show(context, "上报失败: " + error.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onADClosed() {

                            }

                            @Override
                            public void onClicked() {

                            }

                            @Override
                            public void onFailed(int errno, AdError error) {

                            }

                            @Override
                            public void onADShow() {

                            }
                        }, 2);
                    }else{
                        //包含首页：结束所有activity后展示首页；不包含首页：结束所有activity
                        if (HXActivityManager.getInstance().containsActivity(HXGameHomeActivity.class)){
                            // Clears every activity that HXActivityManager tracks. When the home
                            // screen was among them, it is started again, so the user lands on
                            // home instead of leaving the game screens entirely.
                            HXActivityManager.getInstance().finishAllActivity();
                            HXGameHomeActivity.actionStart(context);
                        }else{
                            HXActivityManager.getInstance().finishAllActivity();
                        }
                    }
                }
            });
            //领奖
            ((GameHolder) holder).getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimDailyReward(rule, ruleId, reward);
                }
            });
            //处理状态
            if (status == 0){ //未完成
                ((GameHolder) holder).startButton.setVisibility(View.VISIBLE);
                ((GameHolder) holder).getButton.setVisibility(View.GONE);
                ((GameHolder) holder).receivedView.setVisibility(View.GONE);
                // The current count is wrapped in a blue font tag, and Html.fromHtml turns that
                // tag into a styled span on the TextView.
                String progressStr = String.format(Locale.getDefault(), "进度 <font color=\"#1166FF\">%d</font>/%d", progressCount, num);
                ((GameHolder) holder).progress.setText(Html.fromHtml(progressStr));
            } else if (1 == status){ //已完成,但未领取
                ((GameHolder) holder).startButton.setVisibility(View.GONE);
                ((GameHolder) holder).getButton.setVisibility(View.VISIBLE);
                ((GameHolder) holder).receivedView.setVisibility(View.GONE);
                // Done and claimed rows both show num/num, regardless of the actual counters.
                String progressStr = String.format(Locale.getDefault(), "进度 <font color=\"#1166FF\">%d</font>/%d", num, num);
                ((GameHolder) holder).progress.setText(Html.fromHtml(progressStr));
            } else { //已领取
                ((GameHolder) holder).startButton.setVisibility(View.GONE);
                ((GameHolder) holder).getButton.setVisibility(View.GONE);
                ((GameHolder) holder).receivedView.setVisibility(View.VISIBLE);
                String progressStr = String.format(Locale.getDefault(), "进度 <font color=\"#1166FF\">%d</font>/%d", num, num);
                ((GameHolder) holder).progress.setText(Html.fromHtml(progressStr));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so it matches the itemType that
        // onBindViewHolder checks with instanceof.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Layouts and view ids are looked up by resource name at runtime through Utils rather than
        // through compiled R constants.
        if (1 == viewType) {
            return new ProgressHolder(context, layoutInflater.inflate(Utils.getLayoutByName(context, "hxg_item_sub_task_1"), parent, false));
        }
        return new GameHolder(context, layoutInflater.inflate(Utils.getLayoutByName(context, "hxg_item_sub_task_2"), parent, false));
    }

    /**
     * Holds the views of a style-1 row: condition, reward, a progress bar with its percent text,
     * and the start, claim and claimed views.
     */
    static class ProgressHolder extends RecyclerView.ViewHolder {
        TextView condition, reward, startButton, getButton, receivedView, progressText;
        ProgressBar progressBar;
        public ProgressHolder(Context context, @NonNull View itemView) {
            super(itemView);
            condition = itemView.findViewById(Utils.getIdByName(context, "task_condition"));
            reward = itemView.findViewById(Utils.getIdByName(context, "task_reward"));
            progressBar = itemView.findViewById(Utils.getIdByName(context, "task_progress"));
            progressText = itemView.findViewById(Utils.getIdByName(context, "task_progress_num"));
            startButton = itemView.findViewById(Utils.getIdByName(context, "task_start"));
            getButton = itemView.findViewById(Utils.getIdByName(context, "task_get"));
            receivedView = itemView.findViewById(Utils.getIdByName(context, "task_received"));
        }
    }

    /**
     * Holds the views of a style-2 row. Here task_progress is a TextView carrying the "count/goal"
     * text rather than a ProgressBar.
     */
    static class GameHolder extends RecyclerView.ViewHolder {
        TextView taskName, reward, condition, progress, startButton, getButton, receivedView;
        public GameHolder(Context context, @NonNull View itemView) {
            super(itemView);
            taskName = itemView.findViewById(Utils.getIdByName(context, "task_name"));
            reward = itemView.findViewById(Utils.getIdByName(context, "task_reward"));
            condition = itemView.findViewById(Utils.getIdByName(context, "task_condition"));
            progress = itemView.findViewById(Utils.getIdByName(context, "task_progress"));
            startButton = itemView.findViewById(Utils.getIdByName(context, "task_start"));
            getButton = itemView.findViewById(Utils.getIdByName(context, "task_get"));
            receivedView = itemView.findViewById(Utils.getIdByName(context, "task_received"));
        }
    }

    //领取每日奖励任务
    private void claimDailyReward(final Rule rule, final int ruleId, final double reward){
        // Sends the rule id, reward amount, user id and the SDK-wide media user id and extra for
        // the claim.
        GameDailyCompleteReq gameDailyCompleteReq = new GameDailyCompleteReq();
        gameDailyCompleteReq.setTerminalInfo(TInfoUtil.getTInfo(context));
        gameDailyCompleteReq.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        gameDailyCompleteReq.setRuleId(ruleId);
        gameDailyCompleteReq.setRewardGold(reward);
        gameDailyCompleteReq.setMediaUserId(HXGameSDK.mediaUserId);
        gameDailyCompleteReq.setExtra(HXGameSDK.extra);
        // Both success and failure paths show a toast from the callback, so the user always gets
        // feedback on a claim attempt.
        HXGameHttpUtil.sendGameDailyCompleteReq(gameDailyCompleteReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int errno, String responseString) {
                // A null parse result, such as from an unparseable body, is treated as a failed
                // claim.
                GameDailyCompleteResp gameDailyCompleteResp = JsonUtil.parseObject(responseString, GameDailyCompleteResp.class);
                if (gameDailyCompleteResp != null){
                    if (gameDailyCompleteResp.getErrorCode() == 0){
                        HXGameSDK.goldNumber = gameDailyCompleteResp.getGoldNumber();
                        // On error code 0, the global gold count takes the value from the server.
                        // The rule is then moved to state 2, so the rebind shows it as claimed and
                        // hides its claim button.
                        rule.setState(2);
                        // Rebinds every row, not only the claimed one, since rows do not track
                        // their own positions.
                        notifyDataSetChanged();
                        ToastUtil.show(context, "领取成功");
                    }else{
                        ToastUtil.show(context, "领取失败: " + gameDailyCompleteResp.getErrorMessage());
                    }
                }else{
                    ToastUtil.show(context, "领取失败");
                }
            }

            @Override
            public void onFailed(int errno, Throwable error) {
                // A transport failure leaves the rule's state unchanged, so its claim button stays
                // visible for another attempt.
                ToastUtil.show(context, "领取失败: " + error.getMessage());
            }
        });
    }
}
