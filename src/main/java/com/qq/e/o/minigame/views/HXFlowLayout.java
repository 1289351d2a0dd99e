/*
 * Flow layout that measures every child with the parent's specs, then computes each child's bounds
 * row by row and reports the content size. onMeasure must run before onLayout: computeFlowLayout
 * stores each child's Rect as its view tag, and onLayout only copies those tags into child.layout,
 * so the tag slot of every child is taken by this layout.
 */
package com.qq.e.o.minigame.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays children out left to right and wraps to a new row when the next one does not fit. Children
 * get MarginLayoutParams, from XML or by default.
 */
public class HXFlowLayout extends ViewGroup {
    public HXFlowLayout(Context context) {
        super(context);
    }

    public HXFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because computeFlowLayout reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Subtracting the right padding makes a child wrap once its right margin edge would enter
        // the padding. Example with padding 10 on each side: width 300 gives parentW 290, and rows
        // start at x=10.
        Map<String, Integer> map = computeFlowLayout(widthSize - getPaddingRight());

        int width = 0;
        int height = 0;

        // UNSPECIFIED width measures as 0; AT_MOST (and an UNSPECIFIED height) uses the computed
        // content size.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = map.get("allChildWidth");
            }
        } else {
            width = widthSize;
        }
        // An EXACTLY height is used as given even if the rows need more or less; otherwise the
        // computed content height is used.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                height = map.get("allChildHeight");
            }
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    // places every child in rows and stores its bounds as the view tag; returns the total size
    private Map<String, Integer> computeFlowLayout(int parentW) {

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int maxRowHeight = 0;
        // Decides the reported width: the end of the last child when nothing wrapped, otherwise
        // the full parentW.
        boolean singleRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            childW += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            childH += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            // On wrap the row restarts at the left padding, below the tallest child of the row
            // before.
            if (left + childW > parentW) {
                // Example with parentW 290 and children of 120x40, 120x50 and 100x30 including
                // margins: the first two end at 130 and 250 with a row height of 50, and the third
                // would end at 350, so it wraps to left 10, top 10+50=60, and the row height
                // restarts at 30.
                singleRow = false;
                left = getPaddingLeft();
                top += maxRowHeight;
                // A first child wider than parentW also counts as a wrap: top grows by 0, so the
                // child stays on the first row, but singleRow turns false.
                maxRowHeight = childH;
            }
            maxRowHeight = Math.max(maxRowHeight, childH);
            left += childW;
            // The margins are taken back off, so the bounds match the child's measured size,
            // offset by its left and top margins.
            Rect rect = new Rect(left - childW + marginLayoutParams.leftMargin, top + marginLayoutParams.topMargin, left - marginLayoutParams.rightMargin, top + childH - marginLayoutParams.bottomMargin);
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        if (singleRow) {
            // A single-row width counts the left padding but not the right.
            map.put("allChildWidth", left);
        } else {
            map.put("allChildWidth", parentW);
        }
        // The last row's top plus its tallest child plus the bottom padding; in the example, 60 +
        // 30 + 10 = 100.
        map.put("allChildHeight", top + maxRowHeight + getPaddingBottom());
        return map;
    }
}
