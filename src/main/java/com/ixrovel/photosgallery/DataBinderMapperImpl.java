/*
 * Maps layout resource IDs and root-view tags to data-binding classes for two layouts.
 * getDataBinder first turns the layout ID into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag is the exact string expected for
 * that layout before it builds the binding. getLayoutId goes the other way, from a tag to a
 * resource ID. convertBrIdToString and collectDependencies expose the variable-name table and the
 * mappers of other modules.
 */
package com.ixrovel.photosgallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

import bindings.PersistPermissionLayoutBinding;
import bindings.TryAgainLayoutBinding;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of this mapper's layouts".
   */
  private static final int LAYOUT_PERSISTPERMISSIONLAYOUT = 1;

  private static final int LAYOUT_TRYAGAINLAYOUT = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.persistPermissionLayout, LAYOUT_PERSISTPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tryAgainLayout, LAYOUT_TRYAGAINLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID missing from the table gives 0, which skips the block and returns null so
    // another mapper can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PERSISTPERMISSIONLAYOUT: {
          // The tag must equal the key registered in InnerLayoutIdLookup. Any other tag on a known
          // layout throws instead of returning null.
          if ("layout/persist_permission_layout_0".equals(tag)) {
            return new PersistPermissionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for persist_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRYAGAINLAYOUT: {
          if ("layout/try_again_layout_0".equals(tag)) {
            return new TryAgainLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for try_again_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only the first view's tag is checked,
    // and the method then returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A tag missing from the map gives 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // An ID not in the table returns null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrovel.customthemelib.DataBinderMapperImpl());
    result.add(new com.ixrovel.music.videoplayer.DataBinderMapperImpl());
    result.add(new com.ixrovel.themelibrary.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable IDs 0 and 1 map to "_all" and "themeList".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "themeList");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/persist_permission_layout_0", LayoutIds.persistPermissionLayout);
      sKeys.put("layout/try_again_layout_0", LayoutIds.tryAgainLayout);
    }
  }
}
