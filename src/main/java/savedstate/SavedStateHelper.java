package savedstate;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a screen's saved state in memory under the screen's class name, so that a bundle too large
 * for the binder survives while the process lives. clearState drops it once the screen is gone.
 */
public final class SavedStateHelper {
    /**
     * Keyed by class name, so two live instances of one screen class share a slot, and the later
     * save replaces the earlier one.
     */
    private static final Map<String, Bundle> STATES = new HashMap<>();

    private SavedStateHelper() {
    }

    /**
     * Keeps the bundle itself rather than a copy; a null owner or bundle is ignored.
     */
    public static synchronized void saveState(Object owner, Bundle outState) {
        if (owner != null && outState != null) {
            STATES.put(owner.getClass().getName(), outState);
        }
    }

    /** Puts back what saveState kept for this screen into the bundle the system handed back. */
    public static synchronized void restoreState(Object owner, Bundle savedInstanceState) {
        if (owner == null || savedInstanceState == null) {
            return;
        }
        Bundle kept = STATES.get(owner.getClass().getName());
        // Skips putAll when the kept bundle is the one handed back, since copying a bundle into
        // itself changes nothing. Kept keys overwrite same-named keys the system restored.
        if (kept != null && kept != savedInstanceState) {
            savedInstanceState.putAll(kept);
        }
    }

    /**
     * Call when the screen finishes for good; otherwise its bundle stays for the life of the
     * process.
     */
    public static synchronized void clearState(Object owner) {
        if (owner != null) {
            STATES.remove(owner.getClass().getName());
        }
    }
}
