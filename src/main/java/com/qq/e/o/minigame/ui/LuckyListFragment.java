/*
 * Shows the winners list fetched from the server in a vertical RecyclerView. onCreateView inflates
 * the layout and wires the error overlay and its retry view. Each onResume sends a fresh request,
 * so the list is reloaded whenever the fragment returns to the foreground. A reply with error code
 * 0 hides the overlay and installs a new LuckyListAdapter. A nonzero code or an unparseable reply
 * only shows a toast, while a transport failure shows the error overlay.
 */
package com.qq.e.o.minigame.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.adapter.LuckyListAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameLuckyListReq;
import com.qq.e.o.minigame.data.api.GameLuckyListResp;
import com.qq.e.o.minigame.data.model.Winning;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;

import java.util.List;

public class LuckyListFragment extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager adds it to
        // the container itself.
        View view = inflater.inflate(Utils.getLayoutByName(requireContext(), "hxg_fragment_lucky_list"), container, false);
        recyclerView = view.findViewById(Utils.getIdByName(requireContext(), "rv_lucky_list"));
        errorView = view.findViewById(Utils.getIdByName(requireContext(), "rl_error"));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件，防止穿透
            }
        });
        View retryView = view.findViewById(Utils.getIdByName(requireContext(), "tv_retry"));
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLuckyList();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground refetches the list, including after a retry has already
        // loaded it.
        loadLuckyList();
    }


    private void loadLuckyList() {
        GameLuckyListReq req = new GameLuckyListReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(requireContext()));
        HXGameHttpUtil.sendGameLuckyListReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // A screen left before the answer has nothing to show it in.
                if (!isAdded()) {
                    return;
                }
                GameLuckyListResp resp = JsonUtil.parseObject(responseString, GameLuckyListResp.class);
                if (resp != null) {
                    if (resp.getErrorCode() == 0) {
                        // Only this branch hides the error overlay, so an earlier failure stays
                        // visible after a reply with a nonzero code.
                        errorView.setVisibility(View.GONE);
                        List<Winning> list = resp.getWinningList();
                        // A new layout manager and adapter replace the old ones on every
                        // successful reply.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(new LuckyListAdapter(requireContext(), list));
                    } else {
                        // Server-side errors show the server's message in a toast and leave the
                        // current list and overlay as they were.
                        ToastUtil.show(requireContext(), "中奖名单请求失败:  " + resp.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(requireContext(), "中奖名单请求失败");
                }
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
                showError();
            }
        });
    }

    /**
     * It takes no arguments, so a fragment the system recreates through the empty constructor is
     * set up the same way.
     */
    public static LuckyListFragment newInstance() {
        return new LuckyListFragment();
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
    }
}
