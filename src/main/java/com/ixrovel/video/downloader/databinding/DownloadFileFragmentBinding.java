/*
 * Declares the data-binding view of download_file_fragment, exposing four text views, a horizontal
 * scroll view and a ViewPager as public final fields. The constructor is called by a generated
 * subclass. Callers obtain instances through inflate or bind, which pass the
 * download_file_fragment layout id to ViewDataBinding so the library builds the subclass and
 * supplies the views. Overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class DownloadFileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView mFiles;
    
    @NonNull
    public final TextView mOfflinePage;
    
    @NonNull
    public final TextView mOfflinePdf;
    
    @NonNull
    public final TextView mScreenShot;
    
    @NonNull
    public final HorizontalScrollView mTabs;
    
    @NonNull
    public final ViewPager mViewPager;
    
    /**
     * View arguments must follow this order, which the subclass fills from its binding array.
     * _localFieldCount is how many observable fields the subclass watches.
     */
    public DownloadFileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mFiles, TextView mOfflinePage, TextView mOfflinePdf, TextView mScreenShot, HorizontalScrollView mTabs, ViewPager mViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFiles = mFiles;
        this.mOfflinePage = mOfflinePage;
        this.mOfflinePdf = mOfflinePdf;
        this.mScreenShot = mScreenShot;
        this.mTabs = mTabs;
        this.mViewPager = mViewPager;
    }
    
    @NonNull
    public static DownloadFileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DownloadFileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the created root is added to root, but the binding is returned
        // either way, not the parent.
        return ViewDataBinding.<DownloadFileFragmentBinding>inflateInternal(inflater, com.ixrovel.video.downloader.R.layout.download_file_fragment, root, attachToRoot, component);
    }
    
    @NonNull
    public static DownloadFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DownloadFileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the view detached, with no parent layout params applied.
        return ViewDataBinding.<DownloadFileFragmentBinding>inflateInternal(inflater, com.ixrovel.video.downloader.R.layout.download_file_fragment, null, false, component);
    }
    
    public static DownloadFileFragmentBinding bind(@NonNull View view) {
        // Same as the deprecated overload with the default component supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DownloadFileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a download_file_fragment layout.
        return (DownloadFileFragmentBinding)bind(component, view, com.ixrovel.video.downloader.R.layout.download_file_fragment);
    }
}
