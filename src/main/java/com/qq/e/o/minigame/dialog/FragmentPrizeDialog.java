/*
 * Shows a prize-fragment win: the prize image, a message naming the prize and the fragment won, a
 * grid of fragment slots, and a footer counting the draws left today. Callers chain the setters
 * before the content is bound, because bindContentView reads prizeName, imageUrl, shardNumber and
 * fragmentCount at that moment, and getFooterText reads drawCount. The grid is a RecyclerView
 * whose column count comes from fragmentCount. Its adapter receives a one-element list holding
 * only the fragment just won, together with the total count.
 */
package com.qq.e.o.minigame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.adapter.ImageGridAdapter;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;

public class FragmentPrizeDialog extends BaseDialog {

    private String prizeName;
    private String imageUrl;
    /**
     * Number of the fragment just won. It is shown in red as "N号碎片" and passed to the grid adapter
     * as the only list entry.
     */
    private int shardNumber;
    /**
     * Total number of fragments for the prize; it sizes the grid and is handed to the adapter. It
     * must be at least 1, because GridLayoutManager throws IllegalArgumentException for a span
     * count below 1.
     */
    private int fragmentCount;
    /**
     * Remaining draws shown in the footer. It stays 0 unless setDrawCount is called, giving
     * "今日还可抽0次".
     */
    private int drawCount = 0;

    public FragmentPrizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getBottomMargin() {
        return dpToPx(16);
    }

    @Override
    protected int getRightMargin() {
        return dpToPx(60);
    }

    @Override
    protected int getLeftMargin() {
        return dpToPx(60);
    }

    @Override
    protected int getTopMargin() {
        return dpToPx(16);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(Utils.getLayoutByName(context,"hxg_dialog_lucky_type4"), null);
    }

    @Override
    protected String getFooterText() {
        return "今日还可抽" + drawCount + "次";
    }

    @Override
    protected int getFooterTextColor() {
        return getContext().getResources().getColor(Utils.getColorByName(context,"hxg_color_999"));
    }

    @Override
    protected void bindContentView(View contentView) {
        ImageView prizeIconView = contentView.findViewById(Utils.getIdByName(context,"iv_prize_icon"));
        RecyclerView recyclerView = contentView.findViewById(Utils.getIdByName(context,"rv_fragment"));

        // The same drawable resource is passed for both trailing arguments of the loader call.
        HXGameSDK.getGameImageLoader().loadImage(context,
                imageUrl,
                prizeIconView,
                Utils.getDrawableByName(context,"hxg_bg_item_lucky"),
                Utils.getDrawableByName(context,"hxg_bg_item_lucky")
        );

        TextView tvDialogContent = contentView.findViewById(Utils.getIdByName(context,"tv_winning"));
        tvDialogContent.setText(Html.fromHtml("恭喜你获得 "+ prizeName +"<br/><font color=\"#ff2a2a\">" + shardNumber + "号碎片</font>"));

        // Only the current fragment goes into this list; fragments won earlier are not passed
        // here.
        ArrayList<Integer> shardList = new ArrayList<>();
        shardList.add(shardNumber);

        // Square grid just large enough to hold every fragment
        int spanCount = (int) Math.ceil(Math.sqrt(fragmentCount));
        // Worked example: fragmentCount 9 gives sqrt 3.0 and 3 columns. A count of 10 gives about
        // 3.16, rounded up to 4 columns, so 16 cells hold the 10 fragments. A count of 0 gives 0
        // columns, which GridLayoutManager rejects.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // The same layoutManager is handed to the adapter as well as set on the RecyclerView.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, shardList, layoutManager, fragmentCount);
        recyclerView.setAdapter(imageGridAdapter);
    }

    public FragmentPrizeDialog setPrizeName(String prizeName) {
        this.prizeName = prizeName;
        return this;
    }

    public FragmentPrizeDialog setShardNumber(int shardNumber) {
        this.shardNumber = shardNumber;
        return this;
    }

    public FragmentPrizeDialog setDrawCount(int drawCount) {
        this.drawCount = drawCount;
        return this;
    }

    public FragmentPrizeDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public FragmentPrizeDialog setFragmentCount(int fragmentCount) {
        this.fragmentCount = fragmentCount;
        return this;
    }

    public FragmentPrizeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String getButtonText() {
        return "再抽一次";
    }

    @Override
    protected String getTitleText() {
        return "中奖啦";
    }
}
