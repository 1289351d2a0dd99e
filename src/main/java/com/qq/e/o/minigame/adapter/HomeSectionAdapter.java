package com.qq.e.o.minigame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.o.minigame.ui.GameMoreActivity;
import com.qq.e.o.minigame.data.model.GameSection;
import com.qq.e.o.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // the native ad view of each ad slot (slot i is the i-th ad block), shown whenever that block
    // is bound
    private Map<Integer, View> adViews = new HashMap<>();
    /**
     * Kept by reference; positions used by adSlot and addNativeView are indices into this list, so
     * it must not change without the adapter being notified.
     */
    private List<GameSection> sections;

    private Context context;

    public HomeSectionAdapter(Context context, List<GameSection> sections) {
        this.context = context;
        this.sections = sections == null ? new ArrayList<GameSection>() : sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same value picks the layout in onCreateViewHolder and the ad check in isAd, so the
        // three must agree on which styles are ads.
        return sections.get(position).getStyle();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameSection section = sections.get(position);
        // getGs must not return null, since size() is called on it straight away; the raw List is
        // handed to the child adapters unchecked.
        final List items = section.getGs();
        final String title = section.getMn();
        int len = items.size();
        if (holder instanceof SectionHolder1) {
            SectionHolder1 sectionHolder1 = (SectionHolder1) holder;
            sectionHolder1.title.setText(title);
            // With 10 games this shows 8, as two rows of 4; subList is a view of the section's
            // list, while the "more" button passes the whole list.
            int count = Math.min(len, 8);
            GridLayoutManager layoutManager1 = new GridLayoutManager(context, 4);
            sectionHolder1.list.setLayoutManager(layoutManager1);
            // A new child adapter is made on every bind, so a recycled holder never keeps the
            // previous section's games.
            sectionHolder1.list.setAdapter(new GameListAdapter(context, items.subList(0, count)));
            sectionHolder1.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameMoreActivity.start(context, items, title);
                }
            });
        } else if (holder instanceof SectionHolder2) {
            SectionHolder2 sectionHolder2 = (SectionHolder2) holder;
            sectionHolder2.title.setText(title);
            // The first three games go into a 3-column grid via RankAdapter; the rest, if any, go
            // into the second list below.
            int count = Math.min(len, 3);
            GridLayoutManager layoutManager2 = new GridLayoutManager(context, 3);
            sectionHolder2.list1.setLayoutManager(layoutManager2);
            sectionHolder2.list1.setAdapter(new RankAdapter(context, items.subList(0, count)));
            if (len > 3) {
                int end = Math.min(len, 11);
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
                layoutManager3.setOrientation(RecyclerView.VERTICAL);
                sectionHolder2.list2.setLayoutManager(layoutManager3);
                // The second list goes on from index 3, numbered from 04 by CategoryAdapter; with
                // 11 or more, end 11 shows indices 3..10.
                sectionHolder2.list2.setAdapter(new CategoryAdapter(context, items.subList(3, end)));
            } else {
                // Clearing the adapter matters for a recycled holder, which would otherwise still
                // show the previous section's second list.
                sectionHolder2.list2.setAdapter(null);
            }
        } else if (holder instanceof SectionHolder3) {
            SectionHolder3 sectionHolder3 = (SectionHolder3) holder;
            sectionHolder3.title.setText(title);
            // At most three games in a vertical list, and this block has no "more" button.
            int count = Math.min(len, 3);
            LinearLayoutManager layoutManager4 = new LinearLayoutManager(context);
            layoutManager4.setOrientation(RecyclerView.VERTICAL);
            sectionHolder3.list.setLayoutManager(layoutManager4);
            sectionHolder3.list.setAdapter(new IconListAdapter(context, items.subList(0, count)));


        } else if (holder instanceof SectionHolder4) {
            SectionHolder4 sectionHolder4 = (SectionHolder4) holder;
            sectionHolder4.title.setText(title);
            // Up to nine games in a vertical list; the "more" button still gets the full list.
            int count = Math.min(len, 9);
            LinearLayoutManager layoutManager5 = new LinearLayoutManager(context);
            layoutManager5.setOrientation(RecyclerView.VERTICAL);
            sectionHolder4.list.setLayoutManager(layoutManager5);
            sectionHolder4.list.setAdapter(new GameDescriptionAdapter(context, items.subList(0, count)));
            sectionHolder4.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameMoreActivity.start(context, items, title);
                }
            });
        } else if (holder instanceof SectionHolder5) {
            SectionHolder5 sectionHolder5 = (SectionHolder5) holder;
            sectionHolder5.title.setText(title);
            // Up to nine games in a 3-column grid, so at most three rows.
            int count = Math.min(len, 9);
            GridLayoutManager layoutManager6 = new GridLayoutManager(context, 3);
            sectionHolder5.list.setLayoutManager(layoutManager6);
            sectionHolder5.list.setAdapter(new GamePlayingAdapter(context, items.subList(0, count)));
            sectionHolder5.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameMoreActivity.start(context, items, title);
                }
            });
        } else if (holder instanceof NativeAdHolder) {
            // A recycled container lets go of the ad it showed and takes this block's, if it came.
            FrameLayout container = ((NativeAdHolder) holder).container;
            container.removeAllViews();
            // The map is keyed by ad slot, not by position: with styles 1, 6, 2, 6 the ad blocks
            // at positions 1 and 3 read slots 0 and 1. If no view has arrived yet, the container
            // stays empty until addNativeView rebinds it.
            View view = adViews.get(adSlot(position));
            if (view != null) {
                // A view can have only one parent, and Android throws if it is added while still
                // attached, so it is first taken out of whatever container showed it before.
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Only 1 to 5 get section layouts; every other value, including 0 and negatives, falls
        // through to the ad layout, as isAd expects.
        if (1 == viewType) {
            View view1 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_1"), parent, false);
            holder = new SectionHolder1(context, view1);
        } else if (2 == viewType) {
            View view2 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_2"), parent, false);
            holder = new SectionHolder2(context, view2);
        } else if (3 == viewType) {
            View view3 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_3"), parent, false);
            holder = new SectionHolder3(context, view3);
        } else if (4 == viewType) {
            View view4 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_4"), parent, false);
            holder = new SectionHolder4(context, view4);
        } else if (5 == viewType) {
            View view5 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_5"), parent, false);
            holder = new SectionHolder5(context, view5);
        } else {
            View view6 = inflater.inflate(Utils.getLayoutByName(context, "hxg_item_type_6"), parent, false);
            holder = new NativeAdHolder(context, view6);
        }

        return holder;
    }

    /**
     * Keeps the view as the ad of the i-th ad block and shows it there; an index past the blocks
     * is never shown.
     */
    public void addNativeView(int i, View view) {
        // A second call with the same i replaces the earlier view. The loop rebinds every ad block
        // whose slot is i, and since adSlot scans from the start each time, the whole call costs
        // time quadratic in the number of sections.
        adViews.put(i, view);
        for (int position = 0; position < sections.size(); position++) {
            if (isAd(position) && adSlot(position) == i)
                notifyItemChanged(position);
        }
    }

    // a style other than 1 to 5 is an ad block, as in onCreateViewHolder
    private boolean isAd(int position) {
        int style = getItemViewType(position);
        // For example style 6 or 0 counts as an ad, while 3 does not.
        return style < 1 || style > 5;
    }

    // how many ad blocks come before that position
    private int adSlot(int position) {
        int slot = 0;
        // Only positions strictly before the given one are counted, so the first ad block is slot
        // 0; this scan runs on each bind of an ad block.
        for (int i = 0; i < position; i++) {
            if (isAd(i))
                slot++;
        }
        return slot;
    }

    /**
     * Style 5 block: title, "more" button and a grid list.
     */
    static class SectionHolder5 extends RecyclerView.ViewHolder {

        TextView title;
        TextView moreView;
        RecyclerView list;

        public SectionHolder5(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            moreView = itemView.findViewById(Utils.getIdByName(context, "item_more"));
            list = itemView.findViewById(Utils.getIdByName(context, "rv_sub_5"));
        }
    }

    /**
     * Style 4 block: title, "more" button and a vertical list.
     */
    static class SectionHolder4 extends RecyclerView.ViewHolder {
        TextView title;
        TextView moreView;
        RecyclerView list;

        public SectionHolder4(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            moreView = itemView.findViewById(Utils.getIdByName(context, "item_more"));
            list = itemView.findViewById(Utils.getIdByName(context, "rv_sub_4"));
        }
    }

    /**
     * Ad block: a single container that receives the ad view.
     */
    static class NativeAdHolder extends RecyclerView.ViewHolder {

        FrameLayout container;

        public NativeAdHolder(Context context, @NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(Utils.getIdByName(context, "native_container"));
        }
    }

    /**
     * Style 3 block: title and a vertical list, with no "more" button.
     */
    static class SectionHolder3 extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView list;

        public SectionHolder3(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            list = itemView.findViewById(Utils.getIdByName(context, "rv_sub_3"));
        }
    }

    /**
     * Style 2 block: a ranked grid in list1 and a numbered continuation in list2.
     */
    static class SectionHolder2 extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView list1;
        RecyclerView list2;


        public SectionHolder2(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            list1 = itemView.findViewById(Utils.getIdByName(context, "rv_sub_2_1"));
            list2 = itemView.findViewById(Utils.getIdByName(context, "rv_sub_2_2"));
        }
    }

    /**
     * Style 1 block: title, "more" button and a 4-column grid.
     */
    static class SectionHolder1 extends RecyclerView.ViewHolder {
        TextView title;
        TextView moreView;
        RecyclerView list;

        public SectionHolder1(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(Utils.getIdByName(context, "item_name"));
            moreView = itemView.findViewById(Utils.getIdByName(context, "item_more"));
            list = itemView.findViewById(Utils.getIdByName(context, "rv_sub_1"));
        }


    }
}
