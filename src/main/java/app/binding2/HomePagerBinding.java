/*
 * Base type for the home pager layout binding. It holds the included title binding, a ViewPager2,
 * a progress bar, a list and a frame as final fields set once by the constructor. The inflate
 * overloads build DpLayoutIds.homePager through inflateInternal with no parent, and the
 * one-argument form uses DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resids.DpLayoutIds;

public abstract class HomePagerBinding extends ViewDataBinding {
    @NonNull
    public final TitleBinding zeroPageBinding;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView pageList;
    @NonNull
    public final FrameLayout frameContainer;

    public HomePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBinding zeroPageBinding, ViewPager2 pager, ProgressBar progressBar,
            RecyclerView pageList, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zeroPageBinding = zeroPageBinding;
        this.pager = pager;
        this.progressBar = progressBar;
        this.pageList = pageList;
        this.frameContainer = frameContainer;
    }

    @NonNull
    public static HomePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HomePagerBinding)ViewDataBinding.<HomePagerBinding>inflateInternal(inflater, DpLayoutIds.homePager, null, false, component);
    }
}
