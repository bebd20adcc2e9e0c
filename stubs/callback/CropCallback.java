// Stand-in for the crop view library's crop callback (simplecropview, repackaged under callback.),
// which no registry here serves: receives the cropped bitmap.
package callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
