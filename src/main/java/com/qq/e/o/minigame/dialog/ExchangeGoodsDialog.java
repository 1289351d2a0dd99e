/*
 * Asks only for a phone number to exchange a goods item for in-game currency. Chained setters
 * supply the goods id, name and price, and bindContentView shows the price and name and keeps the
 * phone input. Confirm checks the phone with PhoneValidator. exchangeGoods then sends it with the
 * stored user id and HXGameSDK's media user id and extra, and the dialog closes without waiting
 * for the reply. A successful reply replaces HXGameSDK.goldNumber with the server's count.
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

public class ExchangeGoodsDialog extends BaseDialog{

    private EditText phoneInput;

    /**
     * currency and goodsName reach the views only in bindContentView, so their setters must be
     * called before that runs.
     */
    private double currency;

    private String goodsName;

    private int goodsId;


    public ExchangeGoodsDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the same request type as the address dialog, but leaves contact name and address
     * unset.
     */
    private void exchangeGoods(){
        GameExchangeReq req = new GameExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(context));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setGoodsId(goodsId);
        req.setContactPhone(getPhone());
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);
        HXGameHttpUtil.sendGameExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable error) {
                ToastUtil.show(context,"兑换失败: "+error.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                GameExchangeResp resp = JsonUtil.parseObject(data,GameExchangeResp.class);
                if(resp!=null){
                    if(resp.getErrorCode()==0){
                        // Takes the gold count from the reply rather than computing it locally.
                        HXGameSDK.goldNumber = resp.getGoldNumber();
                        ToastUtil.show(context,"兑换成功");
                    }else{
                        ToastUtil.show(context,"兑换失败: "+resp.getErrorMessage());
                    }
                }else{
                    ToastUtil.show(context,"兑换失败");
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context, "hxg_dialog_exchange_type1"), null);

    }

    @Override
    protected String getTitleText() {
        return "商品兑换";
    }

    @Override
    protected String getButtonText() {
        return "确认充值";
    }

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
        // An invalid phone shows a toast and returns, leaving the dialog open; a valid one is sent
        // and the dialog is then dismissed.
        if(!PhoneValidator.isValidPhone(getPhone())){
            Toast.makeText(getContext(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            return;
        }
        exchangeGoods();
        dismiss();
    }

    public String getPhone() {
        return  phoneInput.getText().toString();
    }

    @Override
    protected void bindContentView(View contentView) {
        phoneInput = contentView.findViewById(Utils.getIdByName(context, "et_phone"));
        TextView tvCurrencyValue = contentView.findViewById(Utils.getIdByName(context,"tvCurrencyValue"));
        TextView tvGoodNameValue = contentView.findViewById(Utils.getIdByName(context,"tvGoodNameValue"));
        // The price is formatted by Utils.formatDouble; the goods name is shown as given.
        tvCurrencyValue.setText(Utils.formatDouble(currency));
        tvGoodNameValue.setText(goodsName);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public ExchangeGoodsDialog setCurrency(double currency) {
        this.currency = currency;
        return this;
    }

    public  ExchangeGoodsDialog setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public  ExchangeGoodsDialog setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

}
