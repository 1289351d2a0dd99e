/*
 * Runs a daily lucky-draw screen. On each resume it fetches the draw config (cost per draw, daily
 * and remaining counts, rules, prizes, fragments and winners) into fields, and showLuckyInfo
 * renders them. startLucky checks the remaining draws and gold, sends a draw request, maps the
 * returned prize id to a grid index, and starts the HXLuckyViewZ animation. When the animation
 * ends, the listener picks a dialog by the stored prizeType. That dialog either collects details
 * for submitExchange, which sends them with the stored recordId, or offers another draw. The start
 * button is disabled during a draw and re-enabled when the draw is refused, fails, or its
 * animation ends.
 */
package com.qq.e.o.m.a;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.R;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.PrizeAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.BaseResp;
import com.qq.e.o.minigame.data.api.GameLuckyConfigReq;
import com.qq.e.o.minigame.data.api.GameLuckyConfigResp;
import com.qq.e.o.minigame.data.api.GameLuckyExchangeReq;
import com.qq.e.o.minigame.data.api.GameLuckyReq;
import com.qq.e.o.minigame.data.api.GameLuckyResp;
import com.qq.e.o.minigame.data.model.Fragment;
import com.qq.e.o.minigame.data.model.Prize;
import com.qq.e.o.minigame.data.model.Winning;
import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.ContactFormDialog;
import com.qq.e.o.minigame.dialog.FragmentPrizeDialog;
import com.qq.e.o.minigame.dialog.InformationDialog;
import com.qq.e.o.minigame.dialog.PhoneFormDialog;
import com.qq.e.o.minigame.dialog.RemarkFormDialog;
import com.qq.e.o.minigame.dialog.RetryDrawDialog;
import com.qq.e.o.minigame.ui.GameMakeCoinActivity;
import com.qq.e.o.minigame.ui.GameRuleActivity;
import com.qq.e.o.minigame.ui.RecordActivity;
import com.qq.e.o.minigame.util.PhoneValidator;
import com.qq.e.o.minigame.views.HXLuckyViewZ;
import com.qq.e.o.minigame.views.HXScrollView;
import com.qq.e.o.tools.HXADTool;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LuckyDrawActivity extends HXBaseActivity {

    private FrameLayout nullLayout;
    private RelativeLayout titleBar;
    private HXScrollView scrollView;
    private TextView titleText;
    private ImageView returnButton;
    private ImageView ruleButton;
    private ImageView recordButton;
    private TextView startButton;
    private TextView consumeGoldText;
    private FrameLayout luckyListLayout;
    private TextView luckyListText;
    private TextView coinCountText;
    private TextView makeCoinButton;
    private HXLuckyViewZ luckyView;
    private RecyclerView chipList;

    /**
     * Rule text passed to GameRuleActivity; it stays empty until a config request succeeds.
     */
    private String prizeRule;
    /**
     * Set from the latest draw response and used only by the fragment prize dialog.
     */
    private String currentPrizeIcon;

    /**
     * Prize grid from the config. It needs at least nine entries before names and icons are shown,
     * and each draw result is mapped to an index in it.
     */
    private List<Prize> prizeList;
    private List<Winning> winningList;
    private List<Fragment> fragmentList;

    private int dailyJoinNumber;//每日可参与抽奖次数
    private int dailyJoinRemainNumber;//每日剩余抽奖次数
    /**
     * Gold cost of one draw. A draw is refused when this exceeds the current gold, unless no draw
     * has been used yet today.
     */
    private int singleConsumeGold;
    /**
     * Kind of the last draw's result: 1 phone form, 2 name/phone/address form, 3 retry offer, 4
     * fragment prize, 5 free-text remark form. Any other value shows no dialog.
     */
    private int prizeType;
    private int fragmentNo;
    private int fragmentCount;
    /**
     * Record id of the last draw, sent together with the form data in submitExchange.
     */
    private int recordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name, as are the view ids in findViews.
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_lucky"));
        //access the window decorview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // findViews must run first because initViews and bindClickListeners dereference the view
        // fields it sets.
        findViews();
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // findViewById returns null when the layout lacks the id, and in that case release is
        // skipped.
        if (luckyView != null) {
            luckyView.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is fetched again on every resume, which also refreshes the gold text and may
        // show the free-draw prompt again.
        loadLuckyConfig();
    }

    private void bindClickListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRuleActivity.start(LuckyDrawActivity.this, prizeRule);
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordActivity.start(LuckyDrawActivity.this, 1002);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLucky();
            }
        });
        // An empty listener makes the winners strip clickable, so it absorbs taps.
        luckyListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        makeCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LuckyDrawActivity.this, GameMakeCoinActivity.class));
            }
        });
        // Fires when the grid stops on the index set in startLucky. The prizeType, fragmentNo,
        // fragmentCount and currentPrizeIcon read here are the values the draw response stored.
        luckyView.setLuckAnimationEndListener(new HXLuckyViewZ.LuckAnimationEndListener() {
            @Override
            public void onLuckAnimationEnd(int prizeNo, final String prizeName) {
                // The button comes back before any dialog appears, and the gold text picks up the
                // value the draw response wrote to HXGameSDK.goldNumber.
                startButton.setEnabled(true);
                updateGoldNumber();
                // On a closing screen the result dialog is skipped, but the button and gold text
                // above are still updated.
                if (isFinishing()) {
                    return;
                }
                if (prizeType == 1) {
                    final PhoneFormDialog phoneDialog = new PhoneFormDialog(LuckyDrawActivity.this);
                    phoneDialog.setPrizeName(prizeName);
                    phoneDialog.setListener(new BaseDialog.DialogListener() {
                        @Override
                        public void onRefuse(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            String phone = phoneDialog.getPhone();
                            // An empty or invalid number keeps the dialog open and shows a toast;
                            // only a valid number reaches submitExchange.
                            if (phone.isEmpty() || !PhoneValidator.isValidPhone(phone)) {
                                ToastUtil.show(LuckyDrawActivity.this, "请输入正确的手机号码");
                                return;
                            }
                            // Empty strings mark the fields that submitExchange leaves unset on
                            // the request.
                            submitExchange(phone, "", "", "");
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so the form closes only through refuse or confirm.
                    phoneDialog.setCancelable(false);
                    phoneDialog.show();
                } else if (prizeType == 2) {
                    final ContactFormDialog contactDialog = new ContactFormDialog(LuckyDrawActivity.this);
                    contactDialog.setPrizeName(prizeName);
                    contactDialog.setListener(new BaseDialog.DialogListener() {
                        @Override
                        public void onRefuse(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            String name = contactDialog.getName();
                            String phone = contactDialog.getPhone();
                            String address = contactDialog.getAddress();
                            // Fields are checked in the order name, phone, address; the first
                            // failure shows a toast and keeps the dialog open.
                            if (name.isEmpty()) {
                                ToastUtil.show(LuckyDrawActivity.this, "请输入您的姓名");
                                return;
                            }
                            if (phone.isEmpty() || !PhoneValidator.isValidPhone(phone)) {
                                ToastUtil.show(LuckyDrawActivity.this, "请输入正确的手机号码");
                                return;
                            }
                            if (address.isEmpty()) {
                                ToastUtil.show(LuckyDrawActivity.this, "请输入您的地址");
                                return;
                            }
                            submitExchange(phone, name, address, "");
                            dialog.dismiss();
                        }
                    });
                    contactDialog.setCancelable(false);
                    contactDialog.show();
                } else if (prizeType == 3) {
                    final RetryDrawDialog retryDialog = new RetryDrawDialog(LuckyDrawActivity.this);
                    // Shows the remaining draws, already counted down in startLucky for this draw.
                    retryDialog.setPrizeName(prizeName).setDrawCount(dailyJoinRemainNumber);
                    retryDialog.setListener(new BaseDialog.DialogListener() {
                        @Override
                        public void onRefuse(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // startLucky repeats its checks, so confirming with no draws left
                            // shows the limit dialog instead of drawing.
                            startLucky();
                            dialog.dismiss();
                        }
                    });
                    retryDialog.setCancelable(false);
                    retryDialog.show();
                } else if (prizeType == 4) {
                    final FragmentPrizeDialog prizeDialog = new FragmentPrizeDialog(LuckyDrawActivity.this);
                    // fragmentNo and fragmentCount come from the draw response's fragment number
                    // and total fragment count.
                    prizeDialog.setImageUrl(currentPrizeIcon).setPrizeName(prizeName)
                            .setShardNumber(fragmentNo).setFragmentCount(fragmentCount)
                            .setDrawCount(dailyJoinRemainNumber);
                    prizeDialog.setListener(new BaseDialog.DialogListener() {
                        @Override
                        public void onRefuse(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            startLucky();
                            dialog.dismiss();
                        }
                    });
                    prizeDialog.setCancelable(false);
                    prizeDialog.show();
                } else if (prizeType == 5) {
                    final RemarkFormDialog remarkDialog = new RemarkFormDialog(LuckyDrawActivity.this);
                    remarkDialog.setPrizeName(prizeName);
                    remarkDialog.setListener(new BaseDialog.DialogListener() {
                        @Override
                        public void onRefuse(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            String remark = remarkDialog.getRemark();
                            if (remark.isEmpty()) {
                                ToastUtil.show(LuckyDrawActivity.this, "请输入您的收货信息");
                                return;
                            }
                            // Only the remark is sent; phone, name and address stay unset.
                            submitExchange("", "", "", remark);
                            dialog.dismiss();
                        }
                    });
                    remarkDialog.setCancelable(false);
                    remarkDialog.show();
                }
            }
        });
    }

    private void findViews() {
        nullLayout = findViewById(Utils.getIdByName(this, "fl_null"));
        titleBar = findViewById(Utils.getIdByName(this, "rl_title_bar"));
        scrollView = findViewById(Utils.getIdByName(this, "scroll_view"));
        titleText = findViewById(Utils.getIdByName(this, "tv_title"));
        returnButton = findViewById(Utils.getIdByName(this, "iv_return"));
        ruleButton = findViewById(Utils.getIdByName(this, "iv_rule"));
        recordButton = findViewById(Utils.getIdByName(this, "iv_record"));
        startButton = findViewById(Utils.getIdByName(this, "tv_start"));
        consumeGoldText = findViewById(Utils.getIdByName(this, "tv_consume_gold"));
        luckyListLayout = findViewById(Utils.getIdByName(this, "fl_lucky_list"));
        luckyListText = findViewById(Utils.getIdByName(this, "tv_lucky_list"));
        coinCountText = findViewById(Utils.getIdByName(this, "tv_coin_count"));
        makeCoinButton = findViewById(Utils.getIdByName(this, "tv_make_coin"));
        luckyView = findViewById(Utils.getIdByName(this, "lucky_view"));
        chipList = findViewById(Utils.getIdByName(this, "rv_chip"));
    }


    private void updateGoldNumber() {
        // HXGameSDK.goldNumber is shared state written by the draw response, so this method only
        // re-renders it.
        coinCountText.setText(Utils.formatDouble(HXGameSDK.goldNumber));
    }

    private void showLuckyInfo() {
        // For example, a cost of 10 is shown as 10金币/次.
        consumeGoldText.setText(String.format(Locale.getDefault(), "%d金币/次", singleConsumeGold));
        updateGoldNumber();

        // The free-draw prompt appears only when no draw has been used today, meaning remaining
        // equals the daily total, and the first-lucky flag is unset. Refusing sets the flag;
        // confirming starts a draw, and startLucky sets the flag as well.
        if (dailyJoinNumber == dailyJoinRemainNumber && !Utils.getBoolean(LuckyDrawActivity.this, "first-lucky")) {
            InformationDialog informationDialog = new InformationDialog(this);
            informationDialog.setContent("恭喜你获得每日免费抽奖机会一次");
            informationDialog.setButtonText("立即抽取");
            informationDialog.setListener(new BaseDialog.DialogListener() {
                @Override
                public void onRefuse(Dialog dialog) {
                    Utils.setBoolean(LuckyDrawActivity.this, "first-lucky",true);
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    startLucky();
                }
            });
            informationDialog.setCancelable(false);
            informationDialog.show();
        }
        // Joins each winner's user info, prize name and time, with wide gaps between entries, into
        // a single line for the winners text.
        if (winningList != null && winningList.size() > 0) {
            StringBuilder builder = new StringBuilder("中奖名单：");
            for (Winning t : winningList) {
                builder.append(t.getUserInfo());
                builder.append("  ");
                builder.append(t.getPrizeName());
                builder.append("  ");
                builder.append(t.getCreateTime());
                builder.append("        ");
            }
            luckyListText.setText(builder.toString());
        }

        // Only the first nine prizes are shown. With fewer than nine, the grid gets no names and
        // no icons.
        if (prizeList != null && prizeList.size() >= 9) {
            luckyView.setPrizeDescription(new String[]{
                    prizeList.get(0).getPrizeName(),
                    prizeList.get(1).getPrizeName(),
                    prizeList.get(2).getPrizeName(),
                    prizeList.get(3).getPrizeName(),
                    prizeList.get(4).getPrizeName(),
                    prizeList.get(5).getPrizeName(),
                    prizeList.get(6).getPrizeName(),
                    prizeList.get(7).getPrizeName(),
                    prizeList.get(8).getPrizeName(),
            });
            // Pre-filled with nine nulls so that set(position) works whatever order the icons
            // arrive in.
            final List<Bitmap> bitmapList = new ArrayList<>(Collections.nCopies(9, (Bitmap) null));
            // A one-element array serves as a counter the callbacks can change. The list is handed
            // to the view only when the ninth icon arrives, whatever the order of arrival.
            final int[] arrived = {0};
            for (int i = 0; i < 9; i++) {
                final int position = i;
                // Icons load asynchronously and may finish in any order. position is captured so
                // each bitmap is set at its prize's index.
                HXADTool.getURLImageBitmapAsync(this, prizeList.get(i).getPrizeIcon(), new HXADTool.Task.InterfaceIMG() {
                    @Override
                    public void result(Bitmap bitmap) {
                        bitmapList.set(position, bitmap);
                        if (++arrived[0] == 9) {
                            luckyView.setBitmapList(bitmapList);
                        }
                    }
                });
            }
        }

        // Rebuilt on each config load, so the fragment list always shows the latest response.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chipList.setLayoutManager(manager);
        PrizeAdapter adapter = new PrizeAdapter(LuckyDrawActivity.this, fragmentList);
        chipList.setAdapter(adapter);
    }

    private void initViews() {
        titleText.setText("幸运抽奖");
        ruleButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);

        prizeRule = "";
        // The grid is a square as wide as the screen minus 16dp. For example, a 1080px screen at
        // density 3 gives 1080 − 48 = 1032px per side.
        int w = DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        // Uses the compiled R id, unlike the name lookups elsewhere, to place the grid below the
        // coin count.
        params.addRule(RelativeLayout.BELOW, R.id.tv_coin_count);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DisplayUtil.dp2px(this, 8);
        params.bottomMargin = DisplayUtil.dp2px(this, 8);
        luckyView.setLayoutParams(params);
        scrollView.setOnScrollChanged(new HXScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The bars stay transparent for scroll offsets under 50px and turn solid from 50
                // on; for example, t = 49 is transparent and t = 50 is coloured.
                if (t < 50) {
                    nullLayout.setBackgroundResource(Utils.getColorByName(LuckyDrawActivity.this, "hxg_color_transparent"));
                    titleBar.setBackgroundResource(Utils.getColorByName(LuckyDrawActivity.this, "hxg_color_transparent"));

                } else {
                    nullLayout.setBackgroundResource(Utils.getColorByName(LuckyDrawActivity.this, "hxg_color_1166ff"));
                    titleBar.setBackgroundResource(Utils.getColorByName(LuckyDrawActivity.this, "hxg_color_1166ff"));
                }
            }
        });
    }

    private void startLucky() {
        // Disabled first so repeated taps cannot send overlapping draws; each early return below
        // re-enables it.
        startButton.setEnabled(false);
        // Checked before gold, so the daily limit message wins when both checks would fail.
        if (dailyJoinRemainNumber <= 0) {
            InformationDialog informationDialog = new InformationDialog(LuckyDrawActivity.this);
            informationDialog.setContent("当日抽奖次数不足");
            informationDialog.setButtonText("确定");
            informationDialog.show();
            startButton.setEnabled(true);
            return;
        }
        // Gold is checked only once a draw has been used today; while remaining equals the daily
        // total, the draw goes ahead even with too little gold. For example, with a cost of 10 and
        // gold of 5, 3 of 3 left is allowed but 2 of 3 is refused.
        if (singleConsumeGold > HXGameSDK.goldNumber && dailyJoinNumber != dailyJoinRemainNumber) {
            InformationDialog informationDialog = new InformationDialog(LuckyDrawActivity.this);
            informationDialog.setContent("金币不足");
            informationDialog.setButtonText("去赚金币");
            informationDialog.setListener(new BaseDialog.DialogListener() {
                @Override
                public void onRefuse(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    startActivity(new Intent(LuckyDrawActivity.this, GameMakeCoinActivity.class));
                }
            });
            informationDialog.show();
            startButton.setEnabled(true);
            return;
        }
        // Marks the free-draw prompt as seen, so showLuckyInfo won't offer it again.
        Utils.setBoolean(this, "first-lucky",true);
        // Counted down locally before the request so the result dialogs show the new remaining
        // count; the next config load overwrites it.
        dailyJoinRemainNumber--;
        GameLuckyReq req = new GameLuckyReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        req.setUserId(Utils.getString(LuckyDrawActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        req.setMediaUserId(HXGameSDK.mediaUserId);
        req.setExtra(HXGameSDK.extra);
        HXGameHttpUtil.sendGameLuckyReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable throwable) {
                startButton.setEnabled(true);
                ToastUtil.show(LuckyDrawActivity.this, "抽奖失败: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(int code, String data) {
                GameLuckyResp resp = JsonUtil.parseObject(data, GameLuckyResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Updates the shared gold count from the response; the text is refreshed
                        // when the animation ends.
                        HXGameSDK.goldNumber = resp.getGoldNumber();
                        int prizeId = resp.getPrizeId();
                        currentPrizeIcon = resp.getPrizeIcon();
                        prizeType = resp.getPrizeType();
                        recordId = resp.getRecordId();
                        fragmentNo = resp.getFragmentNo();
                        fragmentCount = resp.getCountFragmentNumber();
                        // Finds the index of the prize whose id matches, and falls back to index 0
                        // when none does. For example, an id matching the third prize gives pos =
                        // 2.
                        int pos = 0;
                        for (int i = 0; i < prizeList.size(); i++) {
                            if (prizeId == prizeList.get(i).getPrizeId()) {
                                pos = i;
                                break;
                            }
                        }
                        // The result fields above must be stored before the animation starts,
                        // because its end listener reads them.
                        luckyView.setLuckNum(pos);
                        luckyView.startAnimation();
                    } else {
                        startButton.setEnabled(true);
                        ToastUtil.show(LuckyDrawActivity.this, "抽奖失败: " + resp.getErrorMessage());

                    }
                } else {
                    startButton.setEnabled(true);
                    ToastUtil.show(LuckyDrawActivity.this, "抽奖失败");
                }
            }
        });
    }

    /**
     * 加载抽奖配置信息
     */
    private void loadLuckyConfig() {
        GameLuckyConfigReq req = new GameLuckyConfigReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        req.setUserId(Utils.getString(LuckyDrawActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameLuckyConfigReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable throwable) {
                ToastUtil.show(LuckyDrawActivity.this, "获取抽奖配置失败: " + throwable.getMessage());

            }

            @Override
            public void onSuccess(int code, String data) {

                GameLuckyConfigResp resp = JsonUtil.parseObject(data, GameLuckyConfigResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Overwrites every config field, including the locally counted-down
                        // remaining number, before showLuckyInfo renders them.
                        singleConsumeGold = resp.getSingleConsumeGold();
                        dailyJoinNumber = resp.getDailyJoinNumber();
                        dailyJoinRemainNumber = resp.getDailyJoinRemainNumber();
                        prizeRule = resp.getPrizeRule();
                        prizeList = resp.getPrizeList();
                        fragmentList = resp.getFragmentList();
                        winningList = resp.getWinningList();
                        showLuckyInfo();
                    } else {
                        ToastUtil.show(LuckyDrawActivity.this, "获取抽奖配置失败: " + resp.getErrorMessage());

                    }
                } else {
                    ToastUtil.show(LuckyDrawActivity.this, "获取抽奖配置失败");
                }
            }
        });
    }

    /**
     * 用户兑换
     */
    private void submitExchange(String phone, String name, String address, String remark) {
        // Only non-empty arguments are set on the request; each dialog passes empty strings for
        // the fields it does not collect.
        GameLuckyExchangeReq req = new GameLuckyExchangeReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        req.setUserId(Utils.getString(LuckyDrawActivity.this, "aHhfZ2FtZV91c2VyX2lk"));
        // recordId belongs to the most recent draw, so this must follow the draw whose dialog
        // supplied the details.
        req.setRecordId(recordId);
        if (!phone.isEmpty()) {
            req.setContactPhone(phone);
        }
        if (!name.isEmpty()) {
            req.setContactName(name);
        }
        if (!address.isEmpty()) {
            req.setContactAddress(address);
        }
        if (!remark.isEmpty()) {
            req.setContactRemark(remark);
        }
        HXGameHttpUtil.sendGameLuckyExchangeReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable throwable) {
                ToastUtil.show(LuckyDrawActivity.this, "提交失败: " + throwable.getMessage());

            }
            @Override
            public void onSuccess(int code, String data) {
                // The outcome is only reported by a toast; no screen state changes on success or
                // failure.
                BaseResp resp = JsonUtil.parseObject(data, BaseResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        ToastUtil.show(LuckyDrawActivity.this, "提交成功");
                    } else {
                        ToastUtil.show(LuckyDrawActivity.this, "提交失败: " + resp.getErrorMessage());

                    }
                } else {
                    ToastUtil.show(LuckyDrawActivity.this, "提交失败");
                }
            }
        });
    }
}
