package analytics;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixrovel.music.hamburger.NetworkStreamActivity;

/**
 * The settings screen's online option: the network stream screen, which plays a copied link.
 */
public final class ClipboardHelper {

    public static void launch(FragmentActivity activity) {
        // Explicit intent: NetworkStreamActivity must be declared in the manifest, or
        // startActivity throws.
        activity.startActivity(new Intent(activity, NetworkStreamActivity.class));
    }
}
