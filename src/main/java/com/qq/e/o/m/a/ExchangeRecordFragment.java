/*
 * Shows the current user's exchange records. The view is inflated from resources looked up by
 * name. Every resume and every retry tap sends a record request. A response with error code 0
 * either fills the list through a vertical adapter or, when the list is null or empty, hides it
 * and shows the no-record text. A transport failure reveals the error layout, and its retry button
 * repeats the same request. The three view fields are set in onCreateView and read by the request
 * callbacks, so loadRecords needs the view to exist first.
 */
package com.qq.e.o.m.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.adapter.ExchangeRecordAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameExchangeRecordReq;
import com.qq.e.o.minigame.data.api.GameExchangeRecordResp;
import com.qq.e.o.minigame.data.model.ExchangeRecord;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;

/**
 * Description:获取兑换记录
 */

public class ExchangeRecordFragment extends Fragment {

    /**
     * Becomes visible only when the server returns a non-empty record list; it is hidden when the
     * list is empty.
     */
    private RecyclerView recordList;
    private TextView noRecordText;
    /**
     * Shown by showError on a failed request and hidden again only after a response with error
     * code 0; a non-zero code or an unreadable body leaves it as it was.
     */
    private RelativeLayout errorLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and ids are resolved by name at runtime, so renaming a resource breaks the
        // lookup at runtime rather than at compile time.
        View view = inflater.inflate(Utils.getLayoutByName(requireContext(), "hxg_fragment_exchange_record"), container, false);
        recordList = view.findViewById(Utils.getIdByName(requireContext(), "rv_exchange_record"));
        noRecordText = view.findViewById(Utils.getIdByName(requireContext(), "tv_no_record"));
        errorLayout = view.findViewById(Utils.getIdByName(requireContext(), "rl_error"));
        // An empty listener still makes the error layout clickable, so taps on it are absorbed
        // instead of reaching the views underneath.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Retry reuses loadRecords, which clears the no-record text before sending the new
        // request.
        View button = view.findViewById(Utils.getIdByName(requireContext(), "tv_retry"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecords();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records are reloaded on every resume, not just the first, so coming back to this screen
        // refreshes the list.
        loadRecords();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 加载兑换信息信息列表
     */
    private void loadRecords() {
        // Hidden up front so that an earlier empty result does not stay visible while the new
        // request is in flight.
        noRecordText.setVisibility(View.GONE);
        GameExchangeRecordReq req = new GameExchangeRecordReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(requireContext()));
        // The user id is read from stored preferences under a fixed key; LuckyDrawActivity reads
        // the same key for its requests.
        req.setUserId(Utils.getString(requireContext(), "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameExchangeRecordReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable throwable) {
                showError();
            }

            @Override
            public void onSuccess(int code, String data) {
                // A screen left before the answer has nothing to show it in.
                if (!isAdded()) {
                    return;
                }
                // A body that parseObject cannot read yields null, which the outer else branch
                // reports with a plain toast.
                GameExchangeRecordResp resp = JsonUtil.parseObject(data, GameExchangeRecordResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        errorLayout.setVisibility(View.GONE);
                        List<ExchangeRecord> list = resp.getRecordList();
                        if (list != null && list.size() > 0) {
                            // The layout manager and adapter are rebuilt on each successful load,
                            // replacing whatever list was shown before.
                            LinearLayoutManager manager = new LinearLayoutManager(requireContext());
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recordList.setLayoutManager(manager);
                            ExchangeRecordAdapter adapter = new ExchangeRecordAdapter(requireContext(), list);
                            recordList.setAdapter(adapter);
                            recordList.setVisibility(View.VISIBLE);
                        } else {
                            recordList.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(requireContext(), "兑换记录请求失败:  " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(requireContext(), "兑换记录请求失败");
                }
            }
        });
    }

    public static ExchangeRecordFragment newInstance() {
        return new ExchangeRecordFragment();
    }

    /**
     * Only the error layout changes here; the list and the no-record text keep their current
     * visibility.
     */
    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }
}
