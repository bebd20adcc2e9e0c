/*
 * Concrete binding for the paste-and-download screen. A static table maps twelve view ids to slots
 * 1 to 12, and mapBindings walks the view tree into a thirteen-slot array with the root ScrollView
 * in slot 0. The constructor casts each slot to its view type and passes them to the parent in its
 * parameter order. The layout binds no variables or observable fields, so the rebind methods only
 * set and clear one dirty flag, and setVariable reports any variable as accepted without storing
 * it.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PasteAndDownloaderFragmentBindingImpl extends PasteAndDownloaderFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must agree with the bindings indexes used in the constructor. For
        // example, web_box goes to slot 6, which is cast to AppCompatEditText and passed as the
        // last argument, webBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.back_icon, 1);
        // The title view's slot is keyed by the id constant from androidx.media's R class; slot 2
        // becomes the title TextView.
        sViewsWithIds.put(androidx.media.R.id.title, 2);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.browser_app, 3);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.app_icon_type, 4);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.browse, 5);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.web_box, 6);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.open_app, 7);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.paste_url, 8);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.downloads_url, 9);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.native_ad_container, 10);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.video_view, 11);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.bg_avoid, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public PasteAndDownloaderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root plus the twelve ids listed in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PasteAndDownloaderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding watches no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the tag the layout put on the root for mapping; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, and the constructor's invalidateAll replaces it with 1 while
     * requestRebind schedules a pass. After that pass, executeBindings sets it to 0 and
     * hasPendingBindings turns false.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
