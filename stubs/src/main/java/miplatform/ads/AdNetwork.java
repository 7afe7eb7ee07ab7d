// Stand-in for the MI platform's ad network, which can't be had here: no server, no ad content.
// It loads an ad for any id once started (answering on the main thread), gives a plain banner view,
// and plays a full-screen ad once by answering shown, then (for a rewarded ad) rewarded, then closed.
package miplatform.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdNetwork {
    public interface LoadListener {
        void onLoaded(FullScreenAd ad);

        void onFailed(String reason);
    }

    public interface ShowListener {
        void onShown();

        void onRewarded();

        void onClosed();

        void onShowFailed(String reason);
    }

    public static final class FullScreenAd {
        private final boolean rewarded;
        private boolean played;

        private FullScreenAd(boolean rewarded) {
            this.rewarded = rewarded;
        }

        public void show(Activity activity, ShowListener listener) {
            if (played) {
                listener.onShowFailed("already shown");
                return;
            }
            played = true;
            listener.onShown();
            if (rewarded)
                listener.onRewarded();
            listener.onClosed();
        }
    }

    private static boolean started;

    private AdNetwork() {
    }

    public static void init(Context context, String appId) {
        started = appId != null && !appId.isEmpty();
    }

    public static void load(String adId, final boolean rewarded, final LoadListener listener) {
        final boolean ok = started && adId != null && !adId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok)
                listener.onLoaded(new FullScreenAd(rewarded));
            else
                listener.onFailed(started ? "no ad id" : "not started");
        });
    }

    public static TextView bannerView(Context context, String adId) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return banner;
    }
}
