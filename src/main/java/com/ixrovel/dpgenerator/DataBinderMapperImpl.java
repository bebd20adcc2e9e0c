package com.ixrovel.dpgenerator;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ActivityDoneAcitivityBinding;
import app.binding2.ActivityDpGenratorBinding;
import app.binding2.DpDataItemHolderBinding;
import app.binding2.DpGeneratorEditFragmentBinding;
import app.binding2.DpGenratorItemViewBinding;
import app.binding2.FragmentDpApiDataBinding;
import app.binding2.FragmentScreenSlidePageBinding;
import app.binding2.ZeroPageBinding;
import app.resids.DpLayoutIds;

/**
 * Data-binding mapper of the DP generator's layouts: each layout's root tag names the binding
 * class built for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (getLayoutName(layoutId) == null) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + getLayoutName(layoutId) + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + getLayoutName(layoutId) + " is invalid. Received: " + tag);
    }
    if (layoutId == DpLayoutIds.homePager) {
      return new FragmentDpApiDataBinding(component, view);
    } else if (layoutId == DpLayoutIds.overlayCard) {
      return new ActivityDpGenratorBinding(component, view);
    } else if (layoutId == DpLayoutIds.imageStrip) {
      return new ActivityDoneAcitivityBinding(component, view);
    } else if (layoutId == DpLayoutIds.galleryDetail) {
      return new DpGeneratorEditFragmentBinding(component, view);
    } else if (layoutId == DpLayoutIds.list) {
      return new FragmentScreenSlidePageBinding(component, view);
    } else if (layoutId == DpLayoutIds.titleItem) {
      return new DpGenratorItemViewBinding(component, view);
    } else if (layoutId == DpLayoutIds.icon) {
      return new DpDataItemHolderBinding(component, view);
    }
    return new ZeroPageBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is a merge layout bound from several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static String getLayoutName(int layoutId) {
    for (java.util.Map.Entry<String, Integer> entry : InnerLayoutIdLookup.sKeys.entrySet()) {
      if (entry.getValue() == layoutId) {
        return entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/home_pager_0", DpLayoutIds.homePager);
      sKeys.put("layout/overlay_card_0", DpLayoutIds.overlayCard);
      sKeys.put("layout/image_strip_0", DpLayoutIds.imageStrip);
      sKeys.put("layout/gallery_detail_0", DpLayoutIds.galleryDetail);
      sKeys.put("layout/list_0", DpLayoutIds.list);
      sKeys.put("layout/title_item_0", DpLayoutIds.titleItem);
      sKeys.put("layout/icon_0", DpLayoutIds.icon);
      sKeys.put("layout/zero_page_0", DpLayoutIds.zeroPage);
    }
  }
}
