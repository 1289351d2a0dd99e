/*
 * Lists challenge rules as rows showing each rule's reward, the level it requires, the progress
 * toward it, and one of three controls picked by the rule's state. A row in state 1 can claim its
 * reward from the server. bindRule fills a RuleItemHolder from the rule at the position, and a tap
 * on its get button calls requestReward. That method builds a GameChallengeCompleteReq and sends
 * it through HXGameHttpUtil. On a successful claim the rule moves to state 2 and every row is
 * rebound, so the get button gives way to the received label. The progress value is a single
 * number set at construction and shown on every row.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameChallengeCompleteReq;
import com.qq.e.o.minigame.data.api.GameChallengeCompleteResp;
import com.qq.e.o.minigame.data.model.Rule;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RuleListAdapter extends RecyclerView.Adapter {

    private List<Rule> rules;
    private Context context;
    /**
     * The level progress shared by every row; it has no setter, so showing new progress takes a
     * new adapter.
     */
    private int progress;

    public RuleListAdapter(Context context, List<Rule> rules, int progress) {
        this.context = context;
        // A null list becomes empty so getItemCount returns 0 instead of throwing.
        this.rules = rules == null ? new ArrayList<Rule>() : rules;
        this.progress = progress;
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only RuleItemHolder instances.
        RuleItemHolder ruleHolder = (RuleItemHolder) holder;
        bindRule(ruleHolder, position);
    }

    @NonNull
    @Override
    public RuleItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_target"), parent, false);
        return new RuleItemHolder(context, view);
    }

    public void bindRule(@NonNull final RuleItemHolder holder, int position) {
        final Rule rule = rules.get(position);
        final int ruleId = rule.getRuleId();
        final double reward = rule.getRuleReward();
        // The cast truncates toward zero, so a condition of 5.0 shows as 达到5关 and 5.9 would also
        // show 5.
        int condition = (int) rule.getRuleConditionNumber();
        // The reward, formatted by Utils.formatDouble, is shown with a leading plus sign.
        holder.reward.setText(String.format(Locale.getDefault(), "+%s", Utils.formatDouble(reward)));
        holder.condition.setText(String.format(Locale.getDefault(), "达到%d关", condition));
        // Only the progress number sits inside the font tag, so with progress 3 and condition 5
        // the row reads 3/5 with just the 3 colored; Html.fromHtml turns the tag into styled text.
        String progressInfo = String.format(Locale.getDefault(),
                "<font color=\"#1166FF\">%d</font>/%d", this.progress, condition);
        holder.progressText.setText(Html.fromHtml(progressInfo));
        // State 0 shows the start button, 1 the get button, and any other value, including the 2
        // set after a claim, the received label; in every branch exactly one of the three is
        // visible.
        int state = rule.getState();
        if (state == 0) {
            holder.startButton.setVisibility(View.VISIBLE);
            holder.getButton.setVisibility(View.GONE);
            holder.receivedLabel.setVisibility(View.GONE);
        } else if (1 == state) {
            holder.startButton.setVisibility(View.GONE);
            holder.getButton.setVisibility(View.VISIBLE);
            holder.receivedLabel.setVisibility(View.GONE);
        } else {
            holder.startButton.setVisibility(View.GONE);
            holder.getButton.setVisibility(View.GONE);
            holder.receivedLabel.setVisibility(View.VISIBLE);
        }
        // The listener is set in every state, but a GONE view receives no taps, so a claim can
        // only begin from a row in state 1.
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReward(rule, ruleId, reward);
            }
        });

    }

    /**
     * Sends the claim to the server; only errorCode 0 updates the global gold count and marks the
     * rule received.
     */
    private void requestReward(final Rule rule, int ruleId, double goldNumber) {
        GameChallengeCompleteReq req = new GameChallengeCompleteReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        // The user id is read through Utils.getString under a fixed key string, while the media
        // user id and extra are read from static HXGameSDK fields at the moment of the tap.
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setRuleId(ruleId);
        req.setRewardGold(goldNumber);
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);
        // Three outcomes end in a failure toast: a transport failure with the throwable's message,
        // a reply JsonUtil cannot parse into a response, and a nonzero errorCode with the server's
        // message.
        HXGameHttpUtil.sendGameChallengeCompleteReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable throwable) {
                ToastUtil.show(context, "领取失败: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                GameChallengeCompleteResp resp = JsonUtil.parseObject(data, GameChallengeCompleteResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Overwrites the SDK-wide gold count with the total from the response
                        // rather than adding the reward locally.
                        HXGameSDK.goldNumber = resp.getGoldNumber();
                        // The rule itself is marked received, so its row shows it wherever it is
                        // bound now and on any later rebind.
                        rule.setState(2);
                        // Rebinds every row, not only the claimed one, so each row redraws from
                        // its rule object.
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, "领取失败: " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(context, "领取失败");
                }
            }
        });
    }

    static class RuleItemHolder extends RecyclerView.ViewHolder {
        TextView reward;
        TextView condition;
        TextView progressText;
        TextView startButton;
        TextView getButton;
        TextView receivedLabel;

        /**
         * The six views are found once per holder; bindRule toggles the visibility of the start,
         * get and received views on each bind.
         */
        public RuleItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            reward = itemView.findViewById(Utils.getIdByName(context, "target_reward"));
            condition = itemView.findViewById(Utils.getIdByName(context, "target_condition"));
            progressText = itemView.findViewById(Utils.getIdByName(context, "target_progress"));
            startButton = itemView.findViewById(Utils.getIdByName(context, "target_start"));
            getButton = itemView.findViewById(Utils.getIdByName(context, "target_get"));
            receivedLabel = itemView.findViewById(Utils.getIdByName(context, "target_received"));
        }
    }

}
