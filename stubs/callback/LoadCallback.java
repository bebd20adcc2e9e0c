// Stand-in for the crop view library's load callback (simplecropview, repackaged under callback.),
// which no registry here serves: told when CropImageView has its image.
package callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
