// Stand-in for the third-party ad networks' SDKs (gdt, tt, bd, ow, sigmob, jt, hyadx, plb), which
// can't be had here: one plain placeholder ad for all of them. A network fills a position id that
// starts with its own name ("gdt-banner") and has no ad for any other (empty, "nofill"). The ad is
// a solid shape in the network's colour with its name and a close control, in the container or
// full screen over the activity. It reports load, show, click (a tap on the shape) and close; a
// video completes, and a reward video rewards, after PLAY_MILLIS; a splash times over after it.
package adnetwork;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAds {
    private static final String BANNER = "banner";
    private static final String NATIVE = "native";
    private static final String SPLASH = "splash";
    public static final long PLAY_MILLIS = 3000;

    public interface Listener {
        /** An ad was filled; ad is its view. */
        void onLoad(View ad);

        void onNoAd(int code, String message);

        void onShow();

        void onClick();

        void onClose();

        /** The video played to its end, or the splash ran out its time. */
        void onComplete();

        void onReward();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String kind;
    private final Listener listener;
    private FrameLayout view;
    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            if (SPLASH.equals(kind))
                remove();
            listener.onComplete();
            if ("reward".equals(kind))
                listener.onReward();
        }
    };

    private StandInAds(String kind, Listener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * Asks the network for an ad of that kind ("banner", "native", "splash", "interstitial",
     * "reward" or "fullscreen"); the answer comes on the main thread.
     */
    public static StandInAds load(final Activity activity, final String network, final String kind, final String posId,
                                  final int widthDp, final int heightDp, final Listener listener) {
        final StandInAds ad = new StandInAds(kind, listener);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || !posId.startsWith(network + "-")) {
                    listener.onNoAd(5004, "no ad for position '" + posId + "'");
                    return;
                }
                ad.view = ad.build(activity, network, widthDp, heightDp);
                listener.onLoad(ad.view);
            }
        });
        return ad;
    }

    private FrameLayout build(Activity activity, String network, int widthDp, int heightDp) {
        float dp = activity.getResources().getDisplayMetrics().density;
        FrameLayout shape = new FrameLayout(activity);
        shape.setBackgroundColor(colour(network));
        shape.setLayoutParams(new ViewGroup.LayoutParams(widthDp > 0 ? (int) (widthDp * dp) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * dp) : inContainer() ? (int) ((BANNER.equals(kind) ? 60 : 160) * dp) : ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(activity);
        label.setText(network + " " + kind + " ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        shape.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        TextView close = new TextView(activity);
        close.setText(SPLASH.equals(kind) ? "跳过" : "关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        shape.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return shape;
    }

    /** Without a container, a banner or native ad stays where the app put it; the others cover the screen. */
    private boolean inContainer() {
        return BANNER.equals(kind) || NATIVE.equals(kind);
    }

    private static int colour(String network) {
        switch (network) {
            case "gdt": return 0xFF1E88E5;
            case "tt": return 0xFFE53935;
            case "bd": return 0xFF3949AB;
            case "ow": return 0xFF00897B;
            case "sigmob": return 0xFF8E24AA;
            case "jt": return 0xFFF4511E;
            case "hyadx": return 0xFF6D4C41;
            default: return 0xFF43A047;
        }
    }

    /**
     * Shows the loaded ad: in the container, or full screen over the activity when there is none.
     * A native ad whose view the app placed itself is shown where it stands.
     */
    public void show(Activity activity, ViewGroup container) {
        if (view == null)
            return;
        if (container == null && !inContainer())
            container = (ViewGroup) activity.findViewById(android.R.id.content);
        if (view.getParent() == null && container != null)
            container.addView(view);
        listener.onShow();
        if (!inContainer() && !"interstitial".equals(kind))
            MAIN.postDelayed(played, PLAY_MILLIS);
    }

    /** The user closes the ad (the close control). */
    public void close() {
        remove();
        listener.onClose();
    }

    /** Takes the ad away without telling the app. */
    public void destroy() {
        remove();
        view = null;
    }

    private void remove() {
        MAIN.removeCallbacks(played);
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
