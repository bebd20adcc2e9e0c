package banner;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Holds one shared banner for the whole app; showBanner() of each screen moves it into that
 * screen's container, so the banner is loaded once and not per screen.
 */
public final class BannerAdManager {
    private static BannerAdManager sInstance;

    private AdView mAdView;

    /**
     * Created lazily under the class lock, so two threads cannot make two managers.
     */
    public static synchronized BannerAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new BannerAdManager();
        }
        return sInstance;
    }

    public AdView getAdView() {
        return mAdView;
    }

    public void setAdView(AdView adView) {
        mAdView = adView;
    }

    /** Moves the shared banner out of its last container into this one. */
    public void setContainer(FrameLayout container) {
        if (container == null || mAdView == null) {
            return;
        }
        ViewParent parent = mAdView.getParent();
        // When the banner is already here, removing and re-adding it is skipped.
        if (parent == container) {
            return;
        }
        // A view can have only one parent; addView below throws if the old one still holds it.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mAdView);
        }
        // Leaves the banner as the container's only child.
        container.removeAllViews();
        container.addView(mAdView);
    }
}
