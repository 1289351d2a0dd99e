/*
 * Clips an image view to a rounded rectangle whose four corner radii can differ. Radii come from
 * XML attributes when the view is built, or from the setters later. onLayout records the laid-out
 * width and height. onDraw builds the outline from those sizes and radii and clips the canvas
 * before the image is painted. No clip is applied when the corners cannot fit inside the view.
 */
package com.qq.e.o.minigame.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.qq.e.o.minigame.R;

public class HXRoundImageView extends AppCompatImageView {

    /**
     * Allocated once in initAttrs and reused by every onDraw instead of being created for each
     * frame.
     */
    private Path clipPath;


    private int radius; // 圆角大小
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;

    /**
     * Both stay 0 until the first onLayout, so with non-negative radii the height test in onDraw
     * fails and nothing is clipped before layout.
     */
    private float viewHeight;
    private float viewWidth;


    public HXRoundImageView(Context context) {
        this(context, null);
    }

    public HXRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化属性
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        clipPath = new Path();

        // Canvas.clipPath is not supported on hardware-accelerated canvases below API 18, so on
        // those versions the view draws in software.
        if(Build.VERSION.SDK_INT < 18) {
            // 关闭硬件加速
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // An attribute that is not set reads as 0 px, and getDimensionPixelOffset truncates the
        // converted dimension to whole pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXRoundImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.HXRoundImageView_hxg_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.HXRoundImageView_hxg_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.HXRoundImageView_hxg_right_top_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.HXRoundImageView_hxg_left_bottom_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.HXRoundImageView_hxg_right_bottom_radius, 0);

        // A corner attribute of 0 falls back to the shared radius, so in XML one corner cannot be
        // made square while the shared radius is non-zero; the setters below have no such
        // fallback.
        if (leftTopRadius == 0) {
            leftTopRadius = radius;
        }
        if (rightTopRadius == 0) {
            rightTopRadius = radius;
        }
        if (rightBottomRadius == 0) {
            rightBottomRadius = radius;
        }
        if (leftBottomRadius == 0) {
            leftBottomRadius = radius;
        }
        // Recycled after the last read, so the array must not be used after this point.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The wider of the two left radii plus the wider of the two right radii gives the minimum
        // width, and the same rule on top and bottom gives the minimum height. With left-top 20,
        // left-bottom 10, right-top 30 and right-bottom 5, widthMin = 20 + 30 = 50 and heightMin =
        // 30 + 10 = 40. A view 50 wide and 40 high is therefore not clipped, because width may
        // equal its minimum but height must exceed it.
        int widthMin = (Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius));
        int heightMin = (Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius));
        if (viewWidth >= widthMin
                && viewHeight > heightMin) {// 当四个圆角尺寸大于控件大小时不切圆角
            // the outline of the view's current size alone
            clipPath.reset();
            //移动到左上角边上的点
            clipPath.moveTo(leftTopRadius, 0);
            // The outline runs clockwise from the top edge. Each corner is a quadratic curve whose
            // control point is the rectangle's corner, which approximates a quarter circle rather
            // than tracing an exact arc.
            clipPath.lineTo(viewWidth - rightTopRadius, 0);
            //绘制右上角
            clipPath.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            clipPath.lineTo(viewWidth, viewHeight - rightBottomRadius);
            //绘制右下角
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            clipPath.lineTo(leftBottomRadius, viewHeight);
            //绘制左下角
            clipPath.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            clipPath.lineTo(0, leftTopRadius);
            //绘制左上角
            clipPath.quadTo(0, 0, leftTopRadius, 0);
            // The clip limits only what ImageView.onDraw paints next, because View.draw paints the
            // background before onDraw and that background stays square.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cached for onDraw from the bounds this layout pass has just assigned.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * 设置左下角圆角尺寸
     */
    public void setLeftBottomRadius(int radius) {
        // Sets the corner directly, so 0 here gives a square corner even when the shared radius is
        // non-zero. postInvalidate schedules a redraw and may be called off the UI thread.
        this.leftBottomRadius = radius;
        postInvalidate();
    }

    /**
     * 设置左上角圆角尺寸
     */
    public void setLeftTopRadius(int radius) {
        this.leftTopRadius = radius;
        postInvalidate();
    }

    /**
     * 设置全部圆角尺寸
     */
    public void setRadius(int radius) {
        // Every corner takes the shared radius, as a corner left unset in XML does.
        this.radius = radius;
        leftTopRadius = rightTopRadius = rightBottomRadius = leftBottomRadius = radius;
        postInvalidate();
    }

    /**
     * 设置右下角圆角尺寸
     */
    public void setRightBottomRadius(int radius) {
        this.rightBottomRadius = radius;
        postInvalidate();
    }

    /**
     * 设置右上角圆角尺寸
     */
    public void setRightTopRadius(int radius) {
        this.rightTopRadius = radius;
        postInvalidate();
    }
}
