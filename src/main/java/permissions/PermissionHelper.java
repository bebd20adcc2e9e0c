/*
 * Wraps EasyPermissions under several names: each check, result handler and permanently-denied
 * test forwards to a single library call, so callers use whichever name they hold. The result
 * handlers pass the grant results to the receivers that implement the library's callbacks, which
 * then hear which permissions were granted and which denied.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/** Runtime permissions, through EasyPermissions: checks, results sent on to the callbacks, and denials. */
public class PermissionHelper {

    /** Told which of the requested permissions were granted and which denied. */
    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    /**
     * Same contract as PermissionCallbacks under a singular name; either one can receive results.
     */
    public interface PermissionCallback extends EasyPermissions.PermissionCallbacks {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // True only when all listed permissions are granted.
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static boolean hasPermission(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // Takes the host's onRequestPermissionsResult arguments unchanged; grant results are
        // matched to the permissions array by index.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handleRequestResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // Permanently denied means the user chose not to be asked again, so a new request shows no
        // dialog and only the settings screen can grant it.
        return EasyPermissions.somePermissionPermanentlyDenied(activity, perms);
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(fragment, perms);
    }

    public static boolean isPermanentlyDenied(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }

    public static boolean isPermanentlyDenied(Fragment fragment, List<String> perms) {
        return somePermissionPermanentlyDenied(fragment, perms);
    }

    public static boolean hasPermanentlyDenied(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }

    public static boolean hasPermanentlyDenied(Fragment fragment, List<String> perms) {
        return somePermissionPermanentlyDenied(fragment, perms);
    }
}
