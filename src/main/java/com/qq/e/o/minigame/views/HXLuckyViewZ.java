/*
 * Draws a three-by-three prize grid and runs a lucky-draw animation that moves a highlight through
 * the nine cells before stopping on a chosen one. onSizeChanged builds the cell rectangles from
 * the width, and onDraw paints the cell images, then the highlight on currentPosition, then a
 * caption strip on each cell. startAnimation drives currentPosition with a ValueAnimator and, when
 * the run ends, reports the final cell and its description to the listener. cancelAnimation and
 * release stop a run without that report, and luckNum is read when startAnimation builds the
 * animator.
 */
package com.qq.e.o.minigame.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HXLuckyViewZ extends View {
    private List<RectF> itemRects;
    private Paint paint;
    private Bitmap defaultBitmap;
    private Bitmap highlightBitmap;
    private List<Bitmap> bitmapList;

    /**
     * Side of one grid cell: a third of the width after it is trimmed to a multiple of 3.
     */
    private int itemSize;

    private ValueAnimator animator;

    /**
     * Blocks startAnimation while a run is active; startPosition is where the next run begins,
     * which is luckNum of the last completed run.
     */
    private boolean canStart = true;
    private int startPosition = 0;
    /**
     * -1 means no cell is highlighted yet.
     */
    private int currentPosition = -1;
    private int luckNum = 3;

    /**
     * One caption per cell, indexed like itemRects; drawPrizeText and the end callback both index
     * it by cell position.
     */
    private String[] prizeDescriptions = new String[]{"奖品1", "奖品2", "奖品3", "奖品4", "奖品5", "奖品6", "奖品7", "奖品8", "奖品9"};
    private LuckAnimationEndListener listener;

    public HXLuckyViewZ(Context context) {
        this(context, null);
    }

    public HXLuckyViewZ(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXLuckyViewZ(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps(context);
    }

    public int getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public String[] getPrizeDescription() {
        return prizeDescriptions;
    }

    public void setPrizeDescription(String[] prize) {
        this.prizeDescriptions = prize;
    }

    private void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Each animation step redraws, so the highlight follows the new cell.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the highlight is drawn over the cell images, and the captions over both.
        drawItemBitmaps(canvas);
        drawHighlight(canvas);
        drawPrizeText(canvas);
    }

    private void drawPrizeText(Canvas canvas) {
        for (int i = 0; i < itemRects.size(); i++) {
            RectF rectF = itemRects.get(i);
            //画文字背景
            paint.setStyle(Paint.Style.FILL);
            // Black at alpha 0x66, so the 20dp strip along each cell's bottom darkens the image
            // under the caption.
            paint.setColor(Color.parseColor("#66000000"));
            Rect mBgRect = new Rect((int) rectF.left, (int) (rectF.bottom - DisplayUtil.dp2px(getContext(), 20)), (int) rectF.right, (int) rectF.bottom);
            canvas.drawRect(mBgRect, paint);
            //画文字
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(DisplayUtil.sp2px(getContext(), 10));
            Rect textBounds = new Rect();
            paint.getTextBounds(prizeDescriptions[i], 0, prizeDescriptions[i].length(), textBounds);
            // The text is centered horizontally, and its baseline sits half the text height below
            // the strip's middle, 10dp above the bottom, which roughly centers it vertically in
            // the strip.
            canvas.drawText(prizeDescriptions[i], rectF.left + rectF.width() / 2, rectF.bottom - DisplayUtil.dp2px(getContext(), 10) + textBounds.height() / 2.0F, paint);
        }
    }

    private void drawItemBitmaps(Canvas canvas) {
        // Once a non-empty list is set, it is indexed per cell and null entries fall back to the
        // default image; before that, every cell uses the default.
        if (bitmapList != null && bitmapList.size() > 0) {
            for (int i = 0; i < itemRects.size(); i++) {
                RectF rectF = itemRects.get(i);
                Bitmap bitmap = bitmapList.get(i);
                if (bitmap == null)
                    bitmap = defaultBitmap;
                // Each image is rescaled to its cell's size on every draw, without filtering.
                bitmap = Bitmap.createScaledBitmap(bitmap, ((int) rectF.width()), ((int) rectF.height()), false);
                canvas.drawBitmap(bitmap, rectF.left, rectF.top, null);
            }
        } else {
            for (int i = 0; i < itemRects.size(); i++) {
                RectF rectF = itemRects.get(i);
                Bitmap bitmap = Bitmap.createScaledBitmap(defaultBitmap, ((int) rectF.width()), ((int) rectF.height()), false);
                canvas.drawBitmap(bitmap, rectF.left, rectF.top, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is trimmed so the three cells are equal: 1000 becomes 999, giving an itemSize
        // of 333. The height is ignored, and the grid is always three itemSize rows tall.
        w = w - (w % 3);
        itemSize = w / 3;
        // Clearing first keeps a later size change from adding a second set of nine rects.
        itemRects.clear();
        initItemRects(w);
    }

    private void initBitmaps(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        itemRects = new ArrayList<>();
        // Empty at first, since 9 is only the capacity, so the default image is drawn until
        // setBitmapList.
        bitmapList = new ArrayList<>(9);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), Utils.getDrawableByName(context, "hxg_bg_item_lucky"));
        highlightBitmap = BitmapFactory.decodeResource(getResources(), Utils.getDrawableByName(context, "hxg_bg_item_lucky_in"));
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
        invalidate();
    }

    // nine cells in clockwise order: top row, right middle, center, left middle, bottom row
    private void initItemRects(int width) {
        // Each cell is inset by margin on the left and right and by 2 * margin at the top, with no
        // inset at the bottom.
        int margin = DisplayUtil.dp2px(getContext(), 5);
        for (int i = 0; i < 3; i++) {
            RectF rectF = new RectF(itemSize * i + margin, margin * 2, itemSize * (i + 1) - margin, itemSize);
            itemRects.add(rectF);
        }
        itemRects.add(new RectF(width - itemSize + margin, itemSize + (margin * 2), width - margin, itemSize * 2));
        itemRects.add(new RectF(itemSize + margin, itemSize + (margin * 2), itemSize * 2 - margin, itemSize * 2));
        itemRects.add(new RectF(margin, itemSize + (margin * 2), itemSize - margin, itemSize * 2));
        // i = 3, 2, 1 gives the left, middle and right cells of the bottom row, indices 6, 7 and
        // 8; with a width of 999, i=3 starts at x = margin.
        for (int i = 3; i > 0; i--) {
            itemRects.add(new RectF(width - itemSize * i + margin, itemSize * 2 + (margin * 2), width - itemSize * (i - 1) - margin, itemSize * 3));
        }
    }

    public void cancelAnimation() {
        // The run stops where it is, reports no prize, and a new run may start.
        if (animator != null && animator.isStarted()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            canStart = true;
        }
    }

    /**
     * Stops the wheel for good when its screen goes away: no more updates, no end callback.
     */
    public void release() {
        // Unlike cancelAnimation, this leaves canStart as it is, and dropping the listener stops
        // any report until a new listener is set.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        listener = null;
    }

    private void drawHighlight(Canvas canvas) {
        for (int i = 0; i < itemRects.size(); i++) {
            RectF rectF = itemRects.get(i);
            // Only the cell equal to currentPosition gets the highlight image; -1 matches none.
            if (currentPosition == i) {
                Bitmap bitmap = Bitmap.createScaledBitmap(highlightBitmap, ((int) rectF.width()), ((int) rectF.height()), false);
                canvas.drawBitmap(bitmap, rectF.left, rectF.top, null);
            }
        }
    }

    public void startAnimation() {
        if (!canStart)
            return;
        // The value runs from startPosition to luckNum + 72 over 5 seconds, and each step shows
        // value % 9. Since 72 is eight laps of nine, the run ends on cell luckNum % 9: from 0 to
        // 75 with luckNum 3, it passes through eight full laps and then stops on cell 3.
        animator = ValueAnimator
                .ofInt(startPosition, luckNum + 72)
                .setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int p = (int) animation.getAnimatedValue();
                setCurrentPosition(p % 9);
                // Cleared on the first frame update, not when start is called.
                canStart = false;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                canStart = true;
                startPosition = luckNum;
                if (listener != null) {
                    // currentPosition is the last cell shown, which is luckNum % 9 for a run that
                    // completed.
                    listener.onLuckAnimationEnd(currentPosition, prizeDescriptions[currentPosition]);
                }
            }
        });
        animator.start();
    }

    public void setLuckAnimationEndListener(LuckAnimationEndListener listener) {
        this.listener = listener;
    }

    public interface LuckAnimationEndListener {
        void onLuckAnimationEnd(int position, String description);
    }
}
