/*
 * Grid view that measures to the full height of all its items instead of a scrollable window.
 */
package com.qq.e.o.simpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HxGridView extends GridView {

    public HxGridView(Context context) {
        super(context);
    }

    public HxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // 高度不受限，使GridView展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two:
        // 2147483647 >> 2 = 536870911, which fits in the size bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
