/*
 * Resolves the theme library's one data-bound layout, adframe_layout, to AdframeLayoutBindingImpl.
 * The layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, then the
 * root view's tag is checked against the expected tag. Layouts this mapper does not know yield
 * null, and collectDependencies adds the base adapters mapper.
 */
package com.ixrovel.themelibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ixrovel.themelibrary.databinding.AdframeLayoutBindingImpl;

/**
 * Maps the theme library's data-bound layout, the ad frame that other layouts include, to its
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADFRAMELAYOUT = 1;

  /**
   * Maps an R.layout id to a local constant. A SparseIntArray returns 0 for an unknown id, which
   * is why the local constants start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adframe_layout, LAYOUT_ADFRAMELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of 0 means the layout is not one of this library's, and null is returned so that
    // another mapper can be tried.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADFRAMELAYOUT: {
          // The tag must be exactly "layout/adframe_layout_0". Any other non-null tag throws
          // IllegalArgumentException with the tag received.
          if ("layout/adframe_layout_0".equals(tag)) {
            return new AdframeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adframe_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For the multi-root variant, the only check made is that the first view has a tag. Null is
    // returned whether or not the layout is known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP: it goes from a tag to an R.layout id,
    // giving 0 for a null or unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that its bindings are found alongside this library's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR id 0 is the "_all" field that every binding has.
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/adframe_layout_0", R.layout.adframe_layout);
    }
  }
}
