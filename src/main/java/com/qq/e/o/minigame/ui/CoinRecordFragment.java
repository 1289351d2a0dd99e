/*
 * Shows the current user's coin history as a vertical list inside a fragment. Each onResume, and
 * each tap on the retry view, calls loadRecords. loadRecords sends a record request carrying
 * terminal info and the stored user id through HXGameHttpUtil. The callback decides which view
 * shows: the error layout on a failed request, the list with a fresh CoinRecordAdapter when
 * records come back, or the empty text when the list is null or empty. A reply that cannot be
 * parsed or carries a nonzero error code only raises a toast and leaves the views as they were.
 * RecordActivity builds it through newInstance for record type 1003.
 */
package com.qq.e.o.minigame.ui;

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
import com.qq.e.o.minigame.adapter.CoinRecordAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameCoinRecordReq;
import com.qq.e.o.minigame.data.api.GameCoinRecordResp;
import com.qq.e.o.minigame.data.model.CoinRecord;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class CoinRecordFragment extends Fragment {

    /**
     * Covers the content after a failed request and stays visible until a later successful reply
     * hides it, so only a retry that succeeds clears it.
     */
    private RelativeLayout errorLayout;
    private RecyclerView recordList;
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Utils.getLayoutByName(requireContext(), "hxg_fragment_coin_record"), container, false);

        recordList = view.findViewById(Utils.getIdByName(requireContext(), "rv_coin_record"));
        emptyView = view.findViewById(Utils.getIdByName(requireContext(), "tv_no_record"));
        errorLayout = view.findViewById(Utils.getIdByName(requireContext(), "rl_error"));
        // The empty listener makes the error layout consume taps, so they do not reach the list
        // underneath it.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intercept click.
            }
        });
        view.findViewById(Utils.getIdByName(requireContext(), "tv_retry")).setOnClickListener(new View.OnClickListener() {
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
        // Loading here rather than in onCreateView refreshes the records each time the fragment
        // returns to the foreground, for example after the user comes back from another screen.
        loadRecords();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadRecords() {
        // Hides the empty text first so an earlier empty result does not linger during the new
        // request; the list and error layout keep their state until the reply arrives.
        emptyView.setVisibility(View.GONE);
        GameCoinRecordReq recordReq = new GameCoinRecordReq();
        recordReq.setTerminalInfo(TInfoUtil.getTInfo(requireContext()));
        recordReq.setUserId(Utils.getString(requireContext(), "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameCoinRecordReq(recordReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int id, Throwable t) {
                showError();
            }

            @Override
            public void onSuccess(int id, String data) {
                // A screen left before the answer has nothing to show it in.
                if (!isAdded()) {
                    return;
                }
                // A null parse result falls through to the generic toast at the end of this
                // method.
                GameCoinRecordResp recordResp = JsonUtil.parseObject(data, GameCoinRecordResp.class);
                if (recordResp != null) {
                    // Error code 0 marks success. Any other code shows the server's message in a
                    // toast and leaves the list and error layout as they were.
                    if (recordResp.getErrorCode() == 0) {
                        errorLayout.setVisibility(View.GONE);
                        List<CoinRecord> recordList = recordResp.getRecordList();
                        if (recordList != null && recordList.size() > 0) {
                            // The layout manager and adapter are created anew on each successful
                            // load, so a reload replaces the whole list instead of appending to
                            // it.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            CoinRecordFragment.this.recordList.setLayoutManager(linearLayoutManager);
                            CoinRecordFragment.this.recordList.setAdapter(new CoinRecordAdapter(requireContext(), recordList));
                            CoinRecordFragment.this.recordList.setVisibility(View.VISIBLE);
                        } else {
                            // Hiding the list matters here because an earlier load may have left
                            // it visible with old records.
                            CoinRecordFragment.this.recordList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(requireContext(), "金币记录请求失败:  " + recordResp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(requireContext(), "金币记录请求失败");
                }
            }
        });
    }

    public static CoinRecordFragment newInstance() {
        return new CoinRecordFragment();
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }
}
