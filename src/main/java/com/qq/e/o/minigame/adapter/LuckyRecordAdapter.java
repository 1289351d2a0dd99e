/*
 * Shows lucky-draw records in a RecyclerView and submits exchange requests for them. Each bound
 * row gets an ExchangeClickListener that carries the row's values. The dialogs and callbacks that
 * the listener opens end in submitExchange, which builds a GameLuckyExchangeReq, sends it and
 * reports the outcome with a toast.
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

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.BaseResp;
import com.qq.e.o.minigame.data.api.GameLuckyExchangeReq;
import com.qq.e.o.minigame.data.model.LuckyRecord;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LuckyRecordAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so ExchangeClickListener and the input callbacks can build dialogs and show
     * toasts with it.
     */
    Context context;

    private List<LuckyRecord> records;

    public LuckyRecordAdapter(Context context, List<LuckyRecord> records) {

        this.context = context;

        // A null list becomes an empty one, so getItemCount and bindRecordHolder never dereference
        // null.
        this.records = null == records ? new ArrayList<LuckyRecord>() : records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only creator of holders here and always
        // returns a LuckyRecordViewHolder.
        bindRecordHolder((LuckyRecordViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public LuckyRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(Utils.getLayoutByName(context, "hxg_item_lucky_record"), viewGroup, false);
        return new LuckyRecordViewHolder(context,view);
    }

    public void bindRecordHolder(@NonNull LuckyRecordViewHolder holder, int position) {

        final LuckyRecord record = records.get(position);

        final int recordId = record.getRecordId();
        final String prizeName = record.getPrizeName();
        final int state = record.getState();
        final int prizeType = record.getPrizeType();

        holder.nameText.setText(prizeName);
        holder.dateText.setText(record.getCreateTime());

        // State 1, or prize type 3 or 4, hides the details link and uses hxg_color_545454.
        // Otherwise the link shows and the state text color follows the state: 3 gives ff2a2a, 2
        // gives 1166ff, and any other value, including 0, gives e13ef9.
        if (state == 1 || prizeType == 3 || prizeType == 4) {
            holder.detailsText.setVisibility(View.GONE);
            holder.stateText.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_545454")));
        } else {
            holder.detailsText.setVisibility(View.VISIBLE);
            if (3 == state) {
                holder.stateText.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_ff2a2a")));
            } else if (2 == state) {
                holder.stateText.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_1166ff")));
            } else {
                holder.stateText.setTextColor(ContextCompat.getColor(context, Utils.getColorByName(context, "hxg_color_e13ef9")));
            }
        }
        holder.stateText.setText(record.getStateName());

        // A new listener is attached on every bind, replacing the one left from the holder's
        // earlier record when the holder is recycled.
        holder.detailsText.setOnClickListener(new ExchangeClickListener(this, state, prizeType, prizeName, recordId, record));
    }

    /**
     * An empty string means "not given": each contact field is set on the request only when it is
     * non-empty, so callers pass "" for the fields their form does not collect. The user id is
     * read through Utils.getString with a fixed key. The outcome only produces a toast; the list
     * is not refreshed.
     */
    final void submitExchange(int recordId, String contactPhone, String contactName, String contactAddress, String contactRemark) {

        GameLuckyExchangeReq req = new GameLuckyExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setRecordId(recordId);

        if (!contactPhone.isEmpty()) {
            req.setContactPhone(contactPhone);
        }
        if (!contactName.isEmpty()) {
            req.setContactName(contactName);
        }
        if (!contactAddress.isEmpty()) {
            req.setContactAddress(contactAddress);
        }
        if (!contactRemark.isEmpty()) {
            req.setContactRemark(contactRemark);
        }

        HXGameHttpUtil.sendGameLuckyExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int errorCode, Throwable throwable) {
                // A transport failure shows the throwable's message after the failure prefix.
                ToastUtil.show(context, "兑换失败: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(int responseCode, String body) {
                BaseResp resp = JsonUtil.parseObject(body, BaseResp.class);
                // A body that parses to null gets the plain failure toast. Error code 0 means
                // success, and any other code shows the server's error message.
                if (null != resp) {
                    if (0 == resp.getErrorCode()) {
                        ToastUtil.show(context, "兑换成功");
                    } else {
                        ToastUtil.show(context, "兑换失败: " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(context, "兑换失败");
                }
            }
        });
    }

    /**
     * Replaces the list reference without the null guard the constructor applies, then redraws
     * every row.
     */
    public void setRecords(List<LuckyRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    static class LuckyRecordViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView dateText;
        TextView stateText;
        TextView detailsText;

        public LuckyRecordViewHolder(Context context,@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(Utils.getIdByName(context, "tv_name"));
            dateText = itemView.findViewById(Utils.getIdByName(context, "tv_date"));
            stateText = itemView.findViewById(Utils.getIdByName(context, "tv_state"));
            detailsText = itemView.findViewById(Utils.getIdByName(context, "tv_details"));
        }
    }

}
