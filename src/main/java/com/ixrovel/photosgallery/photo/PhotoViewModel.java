/*
 * Runs MediaStoreLoader2 queries for images on a background thread and hands the result to the UI
 * through one LiveData. Both load methods build a loader from the same arguments, queue the query
 * and return the same media LiveData. A caller that observes it receives whichever load finishes
 * last.
 */
package com.ixrovel.photosgallery.photo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreLoader2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the photo grid's images off the main thread: the images of some buckets, of a folder, the
 * WhatsApp statuses, or (for the cleaner) only the images above a size.
 */
public class PhotoViewModel extends AndroidViewModel {

    private final MutableLiveData<List<MediaStoreData>> media = new MutableLiveData<>();
    /**
     * A single thread runs queued loads one after another. When two requests are made quickly, the
     * later one's list is posted last and is what observers end up with.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PhotoViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<MediaStoreData>> loadMedia(String[] bucketIds, boolean onlyStatuses, boolean onlyHidden, String albumPath) {
        MediaStoreLoader2 loader = loader(bucketIds, onlyStatuses, onlyHidden, albumPath);
        // postValue is needed because this runs off the main thread. The value reaches observers
        // on the main thread.
        executor.execute(() -> media.postValue(loader.getAllImages()));
        return media;
    }

    public LiveData<List<MediaStoreData>> loadMediaWithSizeLimit(String[] bucketIds, boolean onlyStatuses, boolean onlyHidden, String albumPath, long sizeLimit) {
        MediaStoreLoader2 loader = loader(bucketIds, onlyStatuses, onlyHidden, albumPath);
        executor.execute(() -> media.postValue(loader.getImagesLargerThan(sizeLimit)));
        return media;
    }

    private MediaStoreLoader2 loader(String[] bucketIds, boolean onlyStatuses, boolean onlyHidden, String albumPath) {
        return new MediaStoreLoader2(getApplication(), bucketIds, false, onlyHidden, onlyStatuses, FILE_MIME_TYPE.IMAGE, albumPath);
    }

    @Override
    protected void onCleared() {
        // Stops accepting new loads once the ViewModel is gone. A load already running may still
        // finish and post its value.
        executor.shutdown();
    }
}
