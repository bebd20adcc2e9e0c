/*
 * Declares the data-binding view of download_bottom_sheet_layout. It has typed public final fields
 * for the views, set once by the constructor, and static factories that inflate or bind that
 * layout. Every factory passes the layout id to ViewDataBinding, which creates the concrete
 * subclass and supplies the views. Callers get this abstract type back and never call the
 * constructor themselves. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadBottomSheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeBtn;
    
    @NonNull
    public final TextView downloadBtn;
    
    @NonNull
    public final LinearLayout loader;
    
    @NonNull
    public final Group main;
    
    @NonNull
    public final FrameLayout nativeContainer;
    
    @NonNull
    public final RecyclerView photoRecyclerView;
    
    @NonNull
    public final TextView photoTxt;
    
    @NonNull
    public final RecyclerView qualityRecyclerView;
    
    @NonNull
    public final FrameLayout singleView;
    
    @NonNull
    public final FrameLayout singleViewImage;
    
    @NonNull
    public final View strip;
    
    @NonNull
    public final RecyclerView videoRecyclerView;
    
    @NonNull
    public final TextView videoTxt;
    
    @NonNull
    public final View view3;
    
    @NonNull
    public final View view4;
    
    /**
     * Subclasses must pass the views in exactly this parameter order. _localFieldCount is the
     * number of observable fields the subclass watches; it, bindingComponent and the root go
     * straight to ViewDataBinding.
     */
    public DownloadBottomSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeBtn, TextView downloadBtn, LinearLayout loader, Group main, FrameLayout nativeContainer, RecyclerView photoRecyclerView, TextView photoTxt, RecyclerView qualityRecyclerView, FrameLayout singleView, FrameLayout singleViewImage, View strip, RecyclerView videoRecyclerView, TextView videoTxt, View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.downloadBtn = downloadBtn;
        this.loader = loader;
        this.main = main;
        this.nativeContainer = nativeContainer;
        this.photoRecyclerView = photoRecyclerView;
        this.photoTxt = photoTxt;
        this.qualityRecyclerView = qualityRecyclerView;
        this.singleView = singleView;
        this.singleViewImage = singleViewImage;
        this.strip = strip;
        this.videoRecyclerView = videoRecyclerView;
        this.videoTxt = videoTxt;
        this.view3 = view3;
        this.view4 = view4;
    }
    
    @NonNull
    public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument overload with the default component, so a component
        // set globally through DataBindingUtil still applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the created root is added to root, but the binding is returned
        // either way, not the parent.
        return ViewDataBinding.<DownloadBottomSheetLayoutBinding>inflateInternal(inflater, com.ixrovel.video.downloader.R.layout.download_bottom_sheet_layout, root, attachToRoot, component);
    }
    
    @NonNull
    public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is created detached and gets no layout
        // params from a container.
        return ViewDataBinding.<DownloadBottomSheetLayoutBinding>inflateInternal(inflater, com.ixrovel.video.downloader.R.layout.download_bottom_sheet_layout, null, false, component);
    }
    
    public static DownloadBottomSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DownloadBottomSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding for the layout id. The cast relies on
        // view being the root of a download_bottom_sheet_layout.
        return (DownloadBottomSheetLayoutBinding)bind(component, view, com.ixrovel.video.downloader.R.layout.download_bottom_sheet_layout);
    }
}
