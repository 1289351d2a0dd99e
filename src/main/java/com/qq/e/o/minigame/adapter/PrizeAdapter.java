/*
 * Shows prizes built from collected fragments. Each row has the prize icon and name, an
 * owned/total fragment count, a grid of fragment images and an exchange button. The button appears
 * only once owned fragments reach the total, and its click goes to PrizeClickListener, which opens
 * a dialog by prize type whose confirm listener calls exchangePrize. exchangePrize builds a
 * GameLuckyExchangeReq with terminal info, a stored user id, the prize id and any non-empty
 * contact fields, sends it through HXGameHttpUtil, and reports the outcome only by toast.
 */
package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.BaseResp;
import com.qq.e.o.minigame.data.api.GameLuckyExchangeReq;
import com.qq.e.o.minigame.data.model.Fragment;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrizeAdapter extends RecyclerView.Adapter {
    private List<Fragment> prizes;
    /**
     * Package-visible so the click and confirm listeners can use it for dialogs and toasts.
     */
    Context context;

    public PrizeAdapter(Context context, List<Fragment> prizes) {
        this.context = context;
        // A null list becomes empty, giving a count of 0.
        if (prizes == null) {
            prizes = new ArrayList<>();
        }
        this.prizes = prizes;
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrizeViewHolder viewHolder = (PrizeViewHolder) holder;
        bindPrize(viewHolder, position);
    }

    public void bindPrize(@NonNull PrizeViewHolder viewHolder, final int position) {
        final Fragment fragment = prizes.get(position);
        final int id = fragment.getPrizeId();
        final int type = fragment.getPrizeType();
        final String name = fragment.getPrizeName();
        List<Integer> ownFragments = fragment.getFragmentNoList();
        int ownCount = fragment.getOwnFragmentNumber();
        final int count = fragment.getCountFragmentNumber();
        HXGameSDK.getGameImageLoader()
                .loadImage(context, fragment.getPrizeIcon(), viewHolder.icon,
                        Utils.getDrawableByName(context, "hxg_bg_item_lucky"),
                        Utils.getDrawableByName(context, "hxg_bg_item_lucky"));
        viewHolder.prizeName.setText(name);
        // The owned count is wrapped in a blue font tag and rendered with Html.fromHtml. For
        // example, 3 owned of 9 shows 3/9 with the 3 in blue.
        String countStr = String.format(Locale.getDefault(),
                "已收集碎片：<font color=\"#1166FF\">%d</font>/%d", ownCount, count);
        viewHolder.fragmentCount.setText(Html.fromHtml(countStr));
        // Owned equal to or above the total shows the button, for example 9 of 9 or 10 of 9. Both
        // branches set visibility because rows are recycled.
        if (ownCount < count) {
            viewHolder.exchangeButton.setVisibility(View.GONE);
        } else {
            viewHolder.exchangeButton.setVisibility(View.VISIBLE);
        }
        // The listener keeps this row's holder so the confirm listeners can change its button and
        // count text. The fragment total is passed where the dialogs expect a price.
        viewHolder.exchangeButton.setOnClickListener(new PrizeClickListener(this, type, name, count,
                viewHolder, fragment, id));

        // The fragment grid is made roughly square: a count of 9 gives 3 columns, and 10 gives 4.
        // A count of 0 still gets one column, as GridLayoutManager takes no fewer.
        int num = Math.max(1, (int) Math.ceil(Math.sqrt(count)));
        GridLayoutManager manager = new GridLayoutManager(context, num);
        viewHolder.fragmentList.setLayoutManager(manager);
        // A new layout manager and grid adapter are set on every bind, so a recycled row never
        // keeps the grid of its previous prize.
        viewHolder.fragmentList.setAdapter(new ImageGridAdapter(context, ownFragments, manager,
                count));
    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = Utils.getLayoutByName(context, "hxg_item_chip");
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new PrizeViewHolder(context, view);
    }

    final void exchangePrize(int prizeId, String phone, String name, String address, String remark) {
        GameLuckyExchangeReq req = new GameLuckyExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        // The user id is read from a stored string under a fixed key, and whatever it returns is
        // sent as is.
        String id = Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk");
        req.setUserId(id);
        req.setPrizeId(prizeId);
        // Empty contact fields are left unset, so each confirm listener fills only what its dialog
        // collected. For example, the phone dialog sends just the phone.
        if (!phone.isEmpty()) req.setContactPhone(phone);
        if (!name.isEmpty()) req.setContactName(name);
        if (!address.isEmpty()) req.setContactAddress(address);
        if (!remark.isEmpty()) req.setContactRemark(remark);
        // Both outcomes only show a toast. Neither callback touches the row that the confirm
        // listener already changed.
        HXGameHttpUtil.sendGameLuckyExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable result) {
                ToastUtil.show(context, "兑换失败: " + result.getMessage());
            }

            @Override
            public void onSuccess(int code, String result) {
                // A reply that does not parse gives null and a plain failure toast. Error code 0
                // shows success, and any other code shows the server's error message.
                BaseResp baseResp = JsonUtil.parseObject(result, BaseResp.class);
                if (baseResp != null) {
                    if (baseResp.getErrorCode() == 0) {
                        ToastUtil.show(context, "兑换成功");
                    } else {
                        ToastUtil.show(context, "兑换失败: " + baseResp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(context, "兑换失败");
                }
            }
        });
    }

    static class PrizeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView exchangeButton;
        RecyclerView fragmentList;
        TextView prizeName;
        TextView fragmentCount;

        /**
         * Views are found by id names resolved through the context. The exchange button is the
         * view named exchange_start.
         */
        public PrizeViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getIdByName(context, "iv_prize_icon"));
            fragmentList = itemView.findViewById(Utils.getIdByName(context, "rv_fragment"));
            prizeName = itemView.findViewById(Utils.getIdByName(context, "tv_prize_name"));
            fragmentCount = itemView.findViewById(Utils.getIdByName(context, "tv_prize_fragment"));
            exchangeButton = itemView.findViewById(Utils.getIdByName(context, "exchange_start"));
        }
    }
}
