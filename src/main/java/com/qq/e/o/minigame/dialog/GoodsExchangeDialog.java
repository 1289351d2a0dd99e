/*
 * Shows a goods exchange form on the BaseDialog frame: a fixed title, a submit label, dp-scaled
 * button margins, and a content layout with the price, the goods name and a remark box. On submit,
 * an empty remark shows a toast and leaves the dialog open. Otherwise an exchange request is sent
 * and the dialog is dismissed at once, and the network result arrives later as a toast. Price,
 * goods id and name must be set through the chained setters before show(), because the content is
 * bound during onCreate.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameExchangeReq;
import com.qq.e.o.minigame.data.api.GameExchangeResp;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

public class GoodsExchangeDialog extends BaseDialog {
    private double price;
    private String goodsName;
    private int goodsId;
    /**
     * Assigned in bindContentView; it is null until the dialog is created, so getRemark throws
     * before then.
     */
    private EditText remarkInput;

    public GoodsExchangeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 8dp above and below and 24dp on each side, converted to pixels at the device density.
     */
    @Override
    protected int getBottomMargin() {
        return dpToPx(8f);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(24f);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(24f);
    }

    @Override
    protected String getButtonText() {
        return "立即提交";
    }

    /**
     * An empty footer hides the footer view, and -1 keeps its layout color.
     */
    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    protected int getFooterTextColor() {
        return -1;
    }

    @Override
    protected int getTopMargin() {
        return dpToPx(8f);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_exchange_type3"), null);
    }

    @Override
    protected String getTitleText() {
        return "商品兑换";
    }

    /**
     * Close only dismisses; BaseDialog then reports onRefuse to any listener.
     */
    @Override
    public void onCloseClick() {
        super.onCloseClick();
        dismiss();
    }

    /**
     * BaseDialog calls this before notifying its listener field, and it notifies that listener
     * even when this method returns early.
     */
    @Override
    public void onConfirmClick() {
        super.onConfirmClick();

        // 验证输入信息
        if (getRemark().isEmpty()) {
            Toast.makeText(getContext(), "请输入您的收货信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提交兑换请求
        submitExchange();
        // Dismissal does not wait for the response; the callback later toasts on the stored
        // context.
        dismiss();
    }


    public String getRemark() {
        return remarkInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        remarkInput = contentView.findViewById(Utils.getIdByName(context, "et_remark"));
        TextView priceText = contentView.findViewById(Utils.getIdByName(context, "tvCurrencyValue"));
        TextView goodsNameText = contentView.findViewById(Utils.getIdByName(context, "tvGoodNameValue"));
        // A price that was never set is formatted from 0.0, and a goods name that was never set
        // leaves the view blank.
        priceText.setText(Utils.formatDouble(this.price));
        goodsNameText.setText(this.goodsName);
    }

    public GoodsExchangeDialog setPrice(double price) {
        this.price = price;
        return this;
    }

    public GoodsExchangeDialog setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public GoodsExchangeDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * Builds the request from terminal info, a user id stored under a fixed key, the goods id, the
     * remark, and the SDK's static media user id and extra.
     */
    private void submitExchange() {
        GameExchangeReq req = new GameExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setGoodsId(goodsId);
        req.setContactRemark(getRemark());
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);
        HXGameHttpUtil.sendGameExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int i, Throwable throwable) {
                ToastUtil.show(context, "兑换失败: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(int i, String data) {
                GameExchangeResp resp = JsonUtil.parseObject(data, GameExchangeResp.class);
                if (resp != null) {
                    // Error code 0 means success; the returned gold count then replaces the SDK's
                    // static balance.
                    if (resp.getErrorCode() == 0) {
                        HXGameSDK.goldNumber = resp.getGoldNumber();
                        ToastUtil.show(context, "兑换成功");
                    } else {
                        ToastUtil.show(context, "兑换失败: " + resp.getErrorMessage());
                    }
                } else {
                    // Reached when parsing gives null.
                    ToastUtil.show(context, "兑换失败");
                }
            }
        });
    }
}
