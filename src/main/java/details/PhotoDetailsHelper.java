/*
 * Builds a multi-line text from the media path, giving the file name, the full path and the
 * formatted size, and adds a date line only when a date is known. The lines are joined with "\n"
 * in the form "label: value" and shown in a dialog with a single OK button.
 */
package details;

import android.app.Activity;
import android.text.format.DateFormat;

import androidx.appcompat.app.AlertDialog;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.themelibrary.MemorySizeUtils;
import com.ixrovel.video.downloader.R;

import java.io.File;

/** Shows a photo's details: its name, where it is, its size and when it was taken. */
public final class PhotoDetailsHelper {
    private PhotoDetailsHelper() {
    }

    public static void show(Activity activity, MediaStoreData media) {
        String details = activity.getString(R.string.photo_details_name) + ": " + new File(media.path).getName()
                + "\n" + activity.getString(R.string.photo_details_path) + ": " + media.path
                + "\n" + activity.getString(R.string.photo_details_size) + ": " + MemorySizeUtils.formatSize(media.size);
        // A dateTaken of 0 or less counts as unknown and is left out; any positive value is
        // formatted as milliseconds since the epoch in the device's medium date style.
        if (media.dateTaken > 0) {
            details += "\n" + activity.getString(R.string.photo_details_date) + ": "
                    + DateFormat.getMediumDateFormat(activity).format(media.dateTaken);
        }
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.photo_details)
                .setMessage(details)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
