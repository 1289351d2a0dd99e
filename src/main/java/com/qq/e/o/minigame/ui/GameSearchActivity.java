/*
 * Runs a game search page with a hot-search grid, a locally stored search history and results
 * fetched from the server. The search text button and the keyboard's search action both call
 * search. That method hides the keyboard, records the keywords in history and sends a request
 * whose callback either fills the result list or shows the empty view. History lives as one
 * comma-joined string in SharedPreferences, which saveHistory, loadHistory and clearHistory read
 * and write. refreshHistory rebuilds the history chips on resume, after clearing and when the
 * input becomes empty.
 */
package com.qq.e.o.minigame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXBaseActivity;
import com.qq.e.o.minigame.adapter.GameDescriptionAdapter;
import com.qq.e.o.minigame.adapter.GameListAdapter;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameSearchReq;
import com.qq.e.o.minigame.data.api.GameSearchResp;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.dialog.BaseDialog;
import com.qq.e.o.minigame.dialog.InformationDialog;
import com.qq.e.o.minigame.views.HXFlowLayout;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameSearchActivity extends HXBaseActivity {

    /**
     * Separator between stored entries; every saved entry, including the last, is followed by it,
     * as in "b,a,".
     */
    private static final String HISTORY_SPLIT = ",";
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Upper bound on kept history entries; saveHistory drops the last entry once the list grows
     * past it.
     */
    private static final int MAX_NUM = 10;

    private ImageView backButton;
    private EditText searchInput;
    private ImageView clearInputButton;
    private TextView historyLabel;
    private RecyclerView hotSearchView;
    private HXFlowLayout historyLayout;
    private RecyclerView resultView;
    private TextView clearHistoryButton;
    private FrameLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_search"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        findViews();
        showHotSearch();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHistory();
    }

    /**
     * Resets the page to its idle state and fills a 4-column grid with at most the first 8
     * hot-search games from the SDK singleton, which is two rows. With 11 games, only indices 0 to
     * 7 are shown. Nothing is set up when the list is null or empty.
     */
    private void showHotSearch() {
        clearInputButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        List<GameInfo> gameList = HXGameSDK.getInstance().hotSearchList;
        if (gameList != null && gameList.size() > 0) {
            int gameNum = Math.min(gameList.size(), 8);
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            hotSearchView.setLayoutManager(manager);
            GameListAdapter adapter = new GameListAdapter(GameSearchActivity.this, gameList.subList(0, gameNum));
            hotSearchView.setAdapter(adapter);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSearchActivity.this.finish();
            }
        });

        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchInput.getText().toString().isEmpty()) {
                    clearInputButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    resultView.setVisibility(View.GONE);
                    refreshHistory();
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void findViews() {
        backButton = findViewById(Utils.getIdByName(this, "iv_return"));
        searchInput = findViewById(Utils.getIdByName(this, "et_search"));
        clearInputButton = findViewById(Utils.getIdByName(this, "iv_clear"));
        historyLabel = findViewById(Utils.getIdByName(this, "tv_history_label"));
        hotSearchView = findViewById(Utils.getIdByName(this, "rv_hot_search"));
        historyLayout = findViewById(Utils.getIdByName(this, "flow_layout"));
        resultView = findViewById(Utils.getIdByName(this, "rv_search_result"));
        clearHistoryButton = findViewById(Utils.getIdByName(this, "tv_clear_history"));
        emptyView = findViewById(Utils.getIdByName(this, "fl_empty"));

        // The search text button reuses search, so both entry points share the same empty check
        // and history update.
        findViewById(Utils.getIdByName(this, "tv_search")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchInput.getText().toString());
            }
        });

        // Clearing asks for confirmation first; only onConfirm removes the stored history and
        // rebuilds the chips, and refusing does nothing.
        findViewById(Utils.getIdByName(this, "tv_clear_history")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationDialog dialog = new InformationDialog(GameSearchActivity.this);
                dialog.setContent("清空历史后将不会恢复哦!");
                dialog.setButtonText("确定清理");
                dialog.setListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        clearHistory(GameSearchActivity.this);
                        refreshHistory();
                    }

                    @Override
                    public void onRefuse(Dialog dialog) {

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Hides the history label, chips and clear button together when nothing is stored; otherwise
     * it shows all three and rebuilds the chips.
     */
    private void refreshHistory() {
        List<String> history = loadHistory(GameSearchActivity.this);
        if (history.size() <= 0) {
            historyLabel.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            historyLabel.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            showHistory(history);
        }
    }

    /**
     * An exactly empty string returns before anything happens. Otherwise the keywords are saved to
     * history before the request is sent, so they are kept even if the request fails. The request
     * carries terminal info from TInfoUtil alongside the keywords.
     */
    private void search(String keywords) {
        if (keywords.isEmpty()) {
            return;
        }
        hideKeyboard();
        saveHistory(GameSearchActivity.this, keywords);
        GameSearchReq req = new GameSearchReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(getApplicationContext()));
        req.setKeywords(keywords);
        HXGameHttpUtil.sendGameSearchReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int statusCode, Throwable error) {
                // Any transport failure shows the empty view.
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // The result list is shown only when the body parses, the error code is 0 and the
                // list has at least one game; every other outcome shows the empty view.
                GameSearchResp resp = JsonUtil.parseObject(response, GameSearchResp.class);
                if (resp != null
                        && resp.getErrorCode() == 0) {
                    List<GameInfo> gameList = resp.getGameList();
                    if (gameList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        showSearchResults(gameList);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hideKeyboard() {
        // Either the focused view or the input manager may be null, in which case the keyboard is
        // left as it is.
        View v = getCurrentFocus();
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != v && null != m) {
            m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each call installs a new vertical layout manager and adapter, replacing the results of any
     * earlier search.
     */
    private void showSearchResults(List<GameInfo> gameList) {
        resultView.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultView.setLayoutManager(manager);
        GameDescriptionAdapter adapter = new GameDescriptionAdapter(GameSearchActivity.this, gameList);
        resultView.setAdapter(adapter);
    }

    private void clearHistory(Context context) {
        SharedPreferences pref = getHistoryPrefs(context);
        // Removes the key entirely, so the next loadHistory reads the default empty string.
        pref.edit().remove(SEARCH_HISTORY).apply();
    }

    /**
     * Builds the new history by reading the stored string, splitting it on the separator, removing
     * the first entry equal to query, inserting query at the front and dropping the last entry
     * when the count exceeds MAX_NUM. For example, stored "a,b," with query "b" splits to [a, b],
     * becomes [a], then [b, a], and is written back as "b,a,".
     */
    private void saveHistory(Context context, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        SharedPreferences pref = getHistoryPrefs(context);
        String temp = pref.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so the trailing separator adds no blank
        // entry; an empty stored string still yields one empty element.
        List<String> historyArray = new ArrayList<>(Arrays.asList(temp.split(HISTORY_SPLIT)));
        SharedPreferences.Editor editor = pref.edit();
        if (historyArray.size() > 0) {
            //排重
            for (int i = 0; i < historyArray.size(); i++) {
                if (query.equals(historyArray.get(i))) {
                    historyArray.remove(i);
                    break;
                }
            }
            //插入头部
            historyArray.add(0, query);
            //如果历史超过10条，移除最早的历史
            if (historyArray.size() > MAX_NUM) {
                historyArray.remove(historyArray.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (String queryWord : historyArray) {
                builder.append(queryWord).append(HISTORY_SPLIT);
            }
            editor.putString(SEARCH_HISTORY, builder.toString());
            editor.apply();
        } else {
            editor.putString(SEARCH_HISTORY, query + HISTORY_SPLIT);
            editor.commit();
        }
    }

    private SharedPreferences getHistoryPrefs(Context context) {
        // All three history methods go through this one preferences file, opened in private mode
        // on the application context under a name returned by Utils.getString.
        return context.getApplicationContext().getSharedPreferences(Utils.getString("aHhfbWluaV9nYW1l"), Context.MODE_PRIVATE);
    }

    /**
     * Returns a mutable list of stored entries, newest first. For an empty store, split yields a
     * single empty string, which is removed so callers see size 0.
     */
    private List<String> loadHistory(Context context) {
        SharedPreferences pref = getHistoryPrefs(context);
        String temp = pref.getString(SEARCH_HISTORY, "");
        List<String> historyArray = new ArrayList<>(Arrays.asList(temp.split(HISTORY_SPLIT)));
        if (historyArray.size() == 1
                && historyArray.get(0).equals("")) {
            //只有一个元素，其值是""
            historyArray.clear();
        }
        return historyArray;
    }

    /**
     * Replaces all chips in the flow layout with one single-line TextView per entry, in list
     * order. Sizes are converted from dp: each chip has 16 horizontal and 8 vertical padding, and
     * all chips share one LayoutParams with margins of 8 left and right and 4 top and bottom.
     */
    private void showHistory(List<String> historyArray) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int paddingHorizontal = DisplayUtil.dp2px(this, 16);
        int paddingVertical = DisplayUtil.dp2px(this, 8);
        int margin = DisplayUtil.dp2px(this, 4);
        params.setMargins(paddingVertical, margin, paddingVertical, margin);

        if (historyLayout != null) {
            historyLayout.removeAllViews();
        }

        for (int i = 0; i < historyArray.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setText(historyArray.get(i));
            // Each chip's width is capped at 10 ems, on a single line.
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(this, Utils.getColorByName(this, "hxg_color_666")));
            textView.setBackgroundResource(Utils.getDrawableByName(this, "hxg_bg_btn_task_start"));
            textView.setLayoutParams(params);

            historyLayout.addView(textView, params);
        }
    }
}
