/*
 * Nested scroll view that passes each scroll position change to at most one registered listener,
 * after the base class has handled it.
 */
package com.qq.e.o.minigame.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class HXScrollView extends NestedScrollView {

    private OnScrollChangedListener listener;

    public HXScrollView(Context context) {
        this(context, null);
    }

    public HXScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnScrollChanged(OnScrollChangedListener pListener) {
        listener = pListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
        // previous ones.
        super.onScrollChanged(l, t, oldl, oldt);

        if(listener != null) {
            listener.onScrollChanged(l,t,oldl,oldt);
        }

    }

    public interface OnScrollChangedListener{
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
