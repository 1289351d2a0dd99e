/*
 * Shows a login dialog that binds a phone number to the game account. Tapping the get-code view
 * validates the typed number, asks the server for a verification code and, on success, starts a
 * 60-second countdown on that view. Confirm sends the phone and code and dismisses at once. A
 * successful bind updates static fields on HXGameSDK and stores the returned user id under the key
 * the exchange dialogs also read. bindContentView must run before any click handler, since every
 * input read goes through the views it looks up.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.BaseResp;
import com.qq.e.o.minigame.data.api.GameBindPhoneReq;
import com.qq.e.o.minigame.data.api.GameBindPhoneResp;
import com.qq.e.o.minigame.data.api.GameVerifyCodeReq;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.Locale;

/**
 * 绑定手机
 *
 */
public class BindPhoneDialog extends BaseDialog {

    private EditText phoneInput;

    private EditText codeInput;

    private TextView getCodeButton;

    /**
     * Non-null only while a countdown started by a successful code request is live; dismiss
     * cancels it and clears it.
     */
    private CountDownTimer countDownTimer;

    public BindPhoneDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Sends the trimmed phone and code with terminal info and the user id stored under the key
     * that a successful reply overwrites. onConfirmClick dismisses the dialog right after calling
     * this, so all feedback comes through toasts.
     */
    private void bindPhone(){
        GameBindPhoneReq req = new GameBindPhoneReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(getContext()));
        req.setUserId(Utils.getString(context, "aHhfZ2FtZV91c2VyX2lk"));
        req.setMobile(getPhone().trim());
        req.setCode(getCode().trim());
        HXGameHttpUtil.sendGameBindPhoneReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable error) {
                // error is dereferenced directly, so a null Throwable from the HTTP layer would
                // throw here.
                ToastUtil.show(getContext(), "登录失败 :" + error.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                // A null parse result is treated as a failure with no server message.
                GameBindPhoneResp resp = JsonUtil.parseObject(data, GameBindPhoneResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Reads the phone field again when the reply arrives rather than reusing
                        // the value that was sent.
                        HXGameSDK.phone = getPhone().trim();
                        HXGameSDK.userId = resp.getUserId();
                        // Persists the new user id under the same key the request read, replacing
                        // the previous id.
                        Utils.setString(context, "aHhfZ2FtZV91c2VyX2lk",resp.getUserId());
                        HXGameSDK.goldNumber = resp.getGoldNumber();
                        ToastUtil.show(getContext(), "登录成功");
                    } else {
                        ToastUtil.show(getContext(), "登录失败: " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(getContext(), "登录失败");
                }
            }
        });
    }

    private void onGetCodeClicked(){
        requestVerifyCode();
    }

    private String getCode(){
        return codeInput.getText().toString();
    }

    private String getPhone() {
        return phoneInput.getText().toString();
    }

    /**
     * Disables the get-code view before sending so repeated taps cannot fire a second request.
     * Each failure path below re-enables it; on success the countdown's onFinish does.
     */
    private void requestVerifyCode(){
        getCodeButton.setEnabled(false);
        GameVerifyCodeReq req = new GameVerifyCodeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(getContext()));
        req.setMobile(getPhone().trim());
        HXGameHttpUtil.sendGameVerifyCodeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable error) {
                getCodeButton.setEnabled(true);
                ToastUtil.show(getContext(), "获取验证码失败: " +  error.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                BaseResp resp = JsonUtil.parseObject(data, BaseResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Counts down 60 000 ms in 1 000 ms ticks and shows the whole seconds
                        // left. For example, 42 700 ms remaining shows 42, since the division
                        // truncates.
                        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                getCodeButton.setText(String.format(Locale.getDefault(), "%d",
                                        (int) (millisUntilFinished / 1000)));
                            }

                            @Override
                            public void onFinish() {
                                getCodeButton.setEnabled(true);
                                getCodeButton.setText("获取验证码");
                            }
                        };
                        countDownTimer.start();

                    } else {
                        getCodeButton.setEnabled(true);
                        ToastUtil.show(getContext(), "获取验证码失败: " + resp.getErrorMessage());
                    }
                } else {
                    getCodeButton.setEnabled(true);
                    ToastUtil.show(getContext(), "获取验证码失败");
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // cancel stops further ticks but does not call onFinish. So onFinish is called by hand to
        // re-enable the view and restore its label before the timer is dropped.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_bind_phone"), null);
    }

    @Override
    protected String getTitleText() {
        return "登录账号";
    }

    @Override
    protected String getButtonText() {
        return "立即登录";
    }

    /**
     * The four margins return 36 as given, while the exchange dialogs in this package pass theirs
     * through dpToPx.
     */
    @Override
    protected int getTopMargin() {
        return 36;
    }

    @Override
    protected int getBottomMargin() {
        return 36;
    }

    @Override
    protected int getLeftMargin() {
        return 36;
    }

    @Override
    protected int getRightMargin() {
        return 36;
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
        // bindPhone runs before dismiss so the request is built from the current inputs; dismiss
        // then also stops any running countdown.
        bindPhone();
        dismiss();
    }

    @Override
    protected void bindContentView(View contentView) {
        phoneInput = contentView.findViewById(Utils.getIdByName(context, "et_phone"));
        codeInput = contentView.findViewById(Utils.getIdByName(context, "et_code"));
        getCodeButton = contentView.findViewById(Utils.getIdByName(context, "tv_get_code"));
        getCodeButton.setEnabled(true);
        // Checks the phone before requesting a code: an empty field and a number PhoneValidator
        // rejects each get their own toast and stop there.
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验手机号
                if(TextUtils.isEmpty(getPhone())){
                    Toast.makeText(getContext(),"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }else if(!PhoneValidator.isValidPhone(getPhone())){
                    Toast.makeText(getContext(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                BindPhoneDialog.this.onGetCodeClicked();
            }
        });
    }

}
