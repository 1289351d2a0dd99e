/*
 * Shows the current user's prize records and lets the host filter them. onResume, the retry view
 * and the public reload call all go through loadRecords. loadRecords resets the list to an empty
 * adapter, then requests the records, and a successful reply stores them in recordList and pushes
 * them into that adapter. filterRecords works only on the stored list, with no new request: it
 * opens a FilterDialog and shows either the matching records or, on cancel, the full list.
 * recordList and adapter are shared between the load and filter callbacks, so a filter applies to
 * whatever the last code-0 reply returned.
 */
package com.qq.e.o.minigame.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.adapter.LuckyRecordAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameLuckyRecordReq;
import com.qq.e.o.minigame.data.api.GameLuckyRecordResp;
import com.qq.e.o.minigame.data.model.LuckyRecord;
import com.qq.e.o.minigame.dialog.FilterDialog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LuckyRecordFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView noRecordText;
    /**
     * Replaced on every loadRecords call. The filter callbacks write into whichever adapter is
     * current at that moment.
     */
    private LuckyRecordAdapter adapter;
    /**
     * Holds the unfiltered records from the last code-0 reply. Filtering never modifies it; it
     * only builds new lists from it.
     */
    private List<LuckyRecord> recordList;
    private RelativeLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Utils.getLayoutByName(requireContext(), "hxg_fragment_lucky_record"), container, false);
        recyclerView = view.findViewById(Utils.getIdByName(requireContext(), "rv_lucky_record"));
        noRecordText = view.findViewById(Utils.getIdByName(requireContext(), "tv_no_record"));
        errorLayout = view.findViewById(Utils.getIdByName(requireContext(), "rl_error"));
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件，防止穿透
            }
        });
        View retryView = view.findViewById(Utils.getIdByName(requireContext(), "tv_retry"));
        retryView.setOnClickListener(new View.OnClickListener() {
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
        // reload, the retry view and this call all enter loadRecords, so the screen is reset the
        // same way each time.
        reload();
    }

    private void loadRecords() {
        noRecordText.setVisibility(View.GONE);
        //初始化adapter
        adapter = new LuckyRecordAdapter(requireContext(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        GameLuckyRecordReq req = new GameLuckyRecordReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(requireContext()));
        // Uses the same stored user-id key as the other user-scoped screens.
        req.setUserId(Utils.getString(requireContext(), "aHhfZ2FtZV91c2VyX2lk"));
        HXGameHttpUtil.sendGameLuckyRecordReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // A screen left before the answer has nothing to show it in.
                if (!isAdded()) {
                    return;
                }
                GameLuckyRecordResp resp = JsonUtil.parseObject(responseString, GameLuckyRecordResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        errorLayout.setVisibility(View.GONE);
                        // Stored even when null or empty. In that case filterRecords refuses to
                        // open the dialog afterwards.
                        recordList = resp.getRecordList();
                        if (recordList != null && recordList.size() > 0) {
                            adapter.setRecords(recordList);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // loadRecords never sets the list back to visible. After an empty
                            // reply it stays hidden until a later non-empty reply, a filter match
                            // or a cancel shows it.
                            recyclerView.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(requireContext(), "中奖记录请求失败:  " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(requireContext(), "中奖记录请求失败");
                }
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
                // Unlike the success path, a failure shows both the overlay and a toast. The
                // isAdded check stops requireContext from throwing once the fragment is detached.
                if (!isAdded()) {
                    return;
                }
                showError();
                ToastUtil.show(requireContext(), "中奖记录请求失败:  " + throwable.getMessage());
            }
        });
    }


    public static LuckyRecordFragment newInstance() {
        return new LuckyRecordFragment();
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry point that lets the host refresh the records. It takes the same path as the
     * retry view.
     */
    public void reload() {
        loadRecords();
    }


    /**
     * Public so the host can start filtering. It needs recordList from a successful load; without
     * one it only shows a toast.
     */
    public void filterRecords() {
        if (recordList == null || recordList.size() <= 0) {
            ToastUtil.show(requireContext(), "当前没有中奖记录，无法筛选");
            return;
        }
        FilterDialog dialog = new FilterDialog(requireContext());
        dialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // Cancel restores the full, unfiltered list and clears any no-record text left by
                // an earlier filter.
                adapter.setRecords(recordList);
                recyclerView.setVisibility(View.VISIBLE);
                noRecordText.setVisibility(View.GONE);
            }

            @Override
            public void onFilter(int status, String keyword, Dialog dialog) {
                List<LuckyRecord> filterList = new ArrayList<>();
                for (LuckyRecord filterRecord : recordList) {
                    // A status of -1 matches any state, so only the keyword is tested. For
                    // example, with keyword "coin", status -1 keeps every record whose prize name
                    // contains "coin", while status 2 keeps only those that also have state 2.
                    if (status == -1) {
                        // The keyword test is a case-sensitive substring match on the prize name.
                        if (filterRecord.getPrizeName().contains(keyword)) {
                            filterList.add(filterRecord);
                        }
                    } else {
                        if (filterRecord.getPrizeName().contains(keyword)
                                && status == filterRecord.getState()) {
                            filterList.add(filterRecord);
                        }
                    }
                }


                // An empty result hides the list and shows the no-record text. recordList itself
                // is left untouched, so cancel can bring every record back.
                if (filterList.size() > 0) {
                    adapter.setRecords(filterList);
                    recyclerView.setVisibility(View.VISIBLE);
                    noRecordText.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noRecordText.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }
}
