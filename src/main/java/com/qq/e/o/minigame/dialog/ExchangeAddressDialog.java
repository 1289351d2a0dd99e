/*
 * Collects a contact name, phone number and delivery address to exchange a goods item for in-game
 * currency. Callers set the goods id, name and price through the chained setters, and
 * bindContentView fills the price and name views from them and keeps the three inputs. Confirm
 * validates the inputs in order. submitExchange then sends them with the stored user id and
 * HXGameSDK's media user id and extra, and the dialog closes without waiting for the reply. A
 * successful reply replaces HXGameSDK.goldNumber with the server's value.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.graphics.Color;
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
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

/**
 * 提交兑换申请
 */

public class ExchangeAddressDialog extends BaseDialog {

    private EditText nameInput;

    private EditText phoneInput;

    private EditText addressInput;

    /**
     * currency and goodsName are copied into views only in bindContentView, so their setters must
     * run before the content is bound.
     */
    private double currency;

    private String goodsName;

    /**
     * Sent as the goods id; it stays zero until setGoodsId is called.
     */
    private int goodsId;

    public ExchangeAddressDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Sends name, phone and address exactly as typed, without the trimming BindPhoneDialog
     * applies.
     */
    private void submitExchange() {
        GameExchangeReq req = new GameExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setGoodsId(goodsId);
        req.setContactName(getName());
        req.setContactPhone(getPhone());
        req.setContactAddress(getAddress());
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);

        HXGameHttpUtil.sendGameExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable error) {
                ToastUtil.show(context, "兑换失败: " + error.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                GameExchangeResp resp = JsonUtil.parseObject(data, GameExchangeResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Overwrites the static gold count with the server's value instead of
                        // subtracting the price locally.
                        HXGameSDK.goldNumber = resp.getGoldNumber();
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

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_exchange_type2"), null);

    }

    @Override
    protected String getTitleText() {
        return "商品兑换";
    }

    @Override
    protected String getButtonText() {
        return "立即提交";
    }

    /**
     * Margins are given in dp and converted: 8 dp top and bottom, 24 dp at the sides.
     */
    @Override
    protected int getTopMargin() {
        return dpToPx(8);
    }

    @Override
    protected int getBottomMargin() {
        return dpToPx(8);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(24);
    }

    @Override
    protected int getFooterTextColor() {
        return Color.WHITE;
    }

    @Override
    protected String getFooterText() {
        return "";
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
        dismiss();
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        // Checks run in the order name, phone, address; the first failure shows a toast and
        // returns with the dialog still open. isEmpty does not trim, so a name of only spaces
        // passes.
        if (getName().isEmpty()) {
            Toast.makeText(getContext(), "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneValidator.isValidPhone(getPhone())) {
            Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (getAddress().isEmpty()) {
            Toast.makeText(getContext(), "请输入您的收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismisses straight after sending, so the result is reported only through the toasts in
        // the callback.
        submitExchange();
        dismiss();
    }

    public String getAddress() {
        return addressInput.getText().toString();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        nameInput = contentView.findViewById(Utils.getIdByName(context, "et_name"));
        phoneInput = contentView.findViewById(Utils.getIdByName(context, "et_phone"));
        addressInput = contentView.findViewById(Utils.getIdByName(context, "et_address"));
        TextView tvCurrencyValue = contentView.findViewById(Utils.getIdByName(context, "tvCurrencyValue"));
        TextView tvGoodNameValue = contentView.findViewById(Utils.getIdByName(context, "tvGoodNameValue"));
        // The price text comes from Utils.formatDouble of the set currency; goodsName is shown as
        // given.
        tvCurrencyValue.setText(Utils.formatDouble(currency));
        tvGoodNameValue.setText(goodsName);
    }

    /**
     * Returns this so the setters can be chained before the dialog is shown.
     */
    public ExchangeAddressDialog setCurrency(double currency) {
        this.currency = currency;
        return this;
    }

    public ExchangeAddressDialog setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public ExchangeAddressDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

}
