/*
 * Provides a template for one-button dialogs. onCreate inflates a shared layout, and setupViews
 * reads the title, button text, footer text and color, button margins and a center view from the
 * subclass hooks, then fills the shared views with them. Subclasses react to taps by overriding
 * onConfirmClick and onCloseClick, which run before the optional DialogListener is told. All hooks
 * are read during onCreate, so any subclass state they return must be set before the dialog is
 * first shown.
 */
package com.qq.e.o.minigame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.o.utils.Utils;

public abstract class BaseDialog extends Dialog {

    /**
     * Optional and public, so subclasses and callers can assign it directly; when it is null, taps
     * only run the override hooks.
     */
    public DialogListener listener;

    /**
     * The constructor's context, used for every by-name resource lookup in this dialog and its
     * subclasses.
     */
    public Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, Utils.getStyleByName(context, "hxg_dialog_custom"));
        this.context = context;
    }

    // 获取按钮文字
    protected abstract String getButtonText();

    // 获取底部文字
    protected abstract String getFooterText();

    /**
     * Return -1 to keep the footer color from the layout; any other value is applied as a color
     * int.
     */
    protected abstract int getFooterTextColor();

    // 获取对应边距
    protected abstract int getTopMargin();

    /**
     * Margins are pixel values applied to the confirm button's layout params; subclasses that want
     * density scaling convert through dpToPx.
     */
    protected abstract int getBottomMargin();

    protected abstract int getRightMargin();

    protected abstract int getLeftMargin();

    // 获取内容容器
    protected abstract View createContentView();

    /**
     * Called once, right after the view from createContentView has been added to the center
     * container.
     */
    protected abstract void bindContentView(View contentView);

    // 获取标题
    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(context, "hxg_dialog_base"));
        // Must follow setContentView, because setupViews finds its views in that layout.
        setupViews();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 24dp at density 2.75 gives 66.0
     * + 0.5 = 66.5, cast to 66; 7dp at density 1.5 gives 10.5 + 0.5 = 11.
     */
    public int dpToPx(float dip) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Runs first when the button is tapped, before the listener; the default does nothing and does
     * not dismiss.
     */
    public void onConfirmClick() {

    }

    /**
     * Runs first when the close icon is tapped, before the listener's onRefuse; the default does
     * not dismiss.
     */
    public void onCloseClick() {

    }

    /**
     * Reads every hook up front, then looks up the shared views by resource name; each id must
     * exist in the shared layout or the calls below throw.
     */
    public void setupViews() {
        String title = getTitleText();
        String buttonText = getButtonText();
        String footerText = getFooterText();
        int marginTop = getTopMargin();
        int marginBottom = getBottomMargin();
        int marginLeft = getLeftMargin();
        int marginRight = getRightMargin();
        int footerTextColor = getFooterTextColor();

        ImageView close = findViewById(Utils.getIdByName(context, "img_close"));
        TextView start = findViewById(Utils.getIdByName(context, "tv_start"));
        RelativeLayout rl_center = findViewById(Utils.getIdByName(context, "rl_center"));
        TextView tv_title = findViewById(Utils.getIdByName(context, "tv_title"));
        TextView tvBottom = findViewById(Utils.getIdByName(context, "tv_bottom"));

        // A null or empty title hides the title view instead of leaving blank space.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        // A null or empty label falls back to the built-in default text.
        if (TextUtils.isEmpty(buttonText)) {
            start.setText("我知道了");
        } else {
            start.setText(buttonText);
        }

        if (TextUtils.isEmpty(footerText)) {
            tvBottom.setVisibility(View.GONE);
        } else {
            tvBottom.setText(footerText);
            // -1 keeps the layout's color.
            if (footerTextColor != -1) {
                tvBottom.setTextColor(footerTextColor);
            }
        }

        // The cast assumes the button's parent is a RelativeLayout; setLayoutParams is what makes
        // the new margins take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) start.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        start.setLayoutParams(layoutParams);

        // The view is built, attached and centered before binding, so bindContentView gets a view
        // already in the hierarchy.
        View contentView = createContentView();
        rl_center.addView(contentView);
        rl_center.setGravity(Gravity.CENTER);
        bindContentView(contentView);


        // The hook runs before the listener, so a subclass that dismisses here has done so by the
        // time onConfirm is delivered.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
                if (listener != null) {
                    listener.onConfirm(BaseDialog.this);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
                if (listener != null) {
                    listener.onRefuse(BaseDialog.this);
                }
            }
        });
    }

    /**
     * Both callbacks receive the dialog itself, so one listener can dismiss or inspect whichever
     * dialog fired.
     */
    public interface DialogListener {
        void onRefuse(Dialog dialog);

        void onConfirm(Dialog dialog);
    }
}
