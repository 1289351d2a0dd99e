/*
 * Builds a filter panel with a three-column grid of single-choice status chips, a search box with
 * a clear button, and close, cancel and confirm buttons. The chosen status is kept in
 * selectedFilter as the chip's state code. Confirm hands that code and the trimmed search text to
 * the FilterListener and then dismisses. Cancel calls onCancel and dismisses, while the close icon
 * only dismisses. Cancel and confirm also hide the soft keyboard, which requires the dialog's
 * context to be an Activity.
 */
package com.qq.e.o.minigame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.qq.e.o.minigame.adapter.StateAdapter;
import com.qq.e.o.minigame.adapter.StateBean;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends Dialog {

    private Context context;
    private FilterListener listener;
    private StateAdapter adapter;

    /**
     * Positions in this list match the adapter's positions, which the chip click handler relies
     * on.
     */
    private List<StateBean> filterItems;

    /**
     * Equals the code of the first chip, which initFilterItems marks checked, so confirming
     * without touching the chips reports -1.
     */
    private int selectedFilter = -1; // 初始选中全部

    /**
     * No listener is set here; without setListener, confirm and cancel only dismiss.
     */
    public FilterDialog(@NonNull Context context) {
        super(context, Utils.getStyleByName(context, "hxg_dialog_custom"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化布局
        setContentView(Utils.getLayoutByName(context, "hxg_dialog_filter"));
        initViews();
    }

    /**
     * Reuses the existing list when there is one, so the adapter keeps the same reference; must
     * run after the adapter is created, because it ends by handing the list to it.
     */
    private void initFilterItems() {
        if (filterItems == null) {
            filterItems = new ArrayList<>();
        } else {
            filterItems.clear();
        }

        // 添加筛选项
        filterItems.add(new StateBean(-1, "全部", true));
        filterItems.add(new StateBean(0, "待兑奖", false));
        filterItems.add(new StateBean(1, "审核中", false));
        filterItems.add(new StateBean(2, "发放成功", false));
        filterItems.add(new StateBean(3, "发放失败", false));

        adapter.setItems(filterItems);
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {

        RecyclerView rv = findViewById(Utils.getIdByName(context, "rv_state"));
        EditText editText = findViewById(Utils.getIdByName(context, "et_search"));
        ImageView imgClear = findViewById(Utils.getIdByName(context, "iv_clear"));
        // 设置Recyclerview布局
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(layoutManager);
        // Created with no items; initFilterItems supplies the list just after.
        adapter = new StateAdapter(context, null);
        rv.setAdapter(adapter);

        initFilterItems();
        adapter.setListener(new StateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every chip and then checks the tapped one, so exactly one stays selected;
                // for example, tapping position 2 checks the chip with code 1 and sets
                // selectedFilter to 1.
                for (StateBean item : filterItems) {
                    item.setChecked(false);
                }
                StateBean state = filterItems.get(position);
                state.setChecked(true);
                selectedFilter = state.getState();
                // A full refresh redraws both the previously checked chip and the new one.
                adapter.notifyDataSetChanged();
            }
        });

        // 设置输入文本监听
        imgClear.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });


        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which hides this button again.
                editText.getText().clear();
            }
        });


        // Dismisses without notifying the listener, unlike cancel.
        findViewById(Utils.getIdByName(context, "img_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(Utils.getIdByName(context, "tv_refuse")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity cast throws ClassCastException if the dialog was built with a
                // non-Activity context.
                hideKeyboard((Activity) context, editText);
                editText.clearFocus();

                if (listener != null) {
                    listener.onCancel(FilterDialog.this);
                }

                dismiss();
            }
        });

        findViewById(Utils.getIdByName(context, "tv_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard((Activity) context, editText);
                editText.clearFocus();

                if (listener != null) {
                    // 获取搜索文本
                    String searchText = editText.getText().toString().trim();
                    // Sent even when nothing was changed, as -1 with empty text.
                    listener.onFilter(selectedFilter, searchText, FilterDialog.this);
                }

                dismiss();
            }
        });
    }

    /**
     * Returns this, so it can be chained before show().
     */
    public FilterDialog setListener(FilterListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does nothing when the activity has no focused view; otherwise hides the keyboard using the
     * edit box's window token.
     */
    private void hideKeyboard(Activity activity, EditText editText) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // 使用InputMethodManager隐藏键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 筛选结果监听
    public interface FilterListener {
        void onFilter(int state, String searchText, Dialog dialog);
        // 用户选择取消时调用
        void onCancel(Dialog dialog);
    }

}
