/*
 * Lets the data-binding runtime turn an inflated root view of one of four crop-screen layouts into
 * its generated binding. A layout resource id is first mapped to a private number from 1 to 4. The
 * root's tag, which must read "layout/<name>_0", is then checked before the matching binding class
 * is built. getLayoutId runs the other way, from tag to resource id. The base-adapters mapper is
 * returned as a dependency so the runtime also consults it.
 */
package com.steelkiwi.cropiwa;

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

import app.databinding.EditActivityBindingImpl;
import app.databinding.ItemRatioBindingImpl;
import app.databinding.ItemTextIconBindingImpl;
import app.databinding.WheelLayoutBindingImpl;

/**
 * Maps the crop module's data-bound layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMTEXTICON = 1;

  private static final int LAYOUT_EDITACTIVITY = 2;

  private static final int LAYOUT_EDITACTIVITYTOOLBAR = 3;

  private static final int LAYOUT_TRANSFOTMATIONLAYOUT = 4;

  /**
   * Maps layout resource ids to the private numbers below; any id not added here reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_icon, LAYOUT_ITEMTEXTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_activity, LAYOUT_EDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_activity_toolbar, LAYOUT_EDITACTIVITYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfotmation_layout, LAYOUT_TRANSFOTMATIONLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an unknown key, which is why the private numbers start at
    // 1; foreign layouts fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Any root of a known layout must carry a tag; a missing one throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTEXTICON: {
          // The tag must match exactly; a known layout whose root has another tag throws
          // IllegalArgumentException.
          if ("layout/item_text_icon_0".equals(tag)) {
            return new ItemTextIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITACTIVITY: {
          if ("layout/edit_activity_0".equals(tag)) {
            return new EditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITACTIVITYTOOLBAR: {
          if ("layout/edit_activity_toolbar_0".equals(tag)) {
            return new ItemRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_activity_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFOTMATIONLAYOUT: {
          if ("layout/transfotmation_layout_0".equals(tag)) {
            return new WheelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfotmation_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For this array form, a null or empty array returns null; for a known layout, a first view
    // without a tag throws, and every other case returns null.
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
    // Tags that are not among the four known ones give 0, like a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0, "_all", is registered; any other id returns null.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper so the runtime also searches its bindings.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_text_icon_0", R.layout.item_text_icon);
      sKeys.put("layout/edit_activity_0", R.layout.edit_activity);
      sKeys.put("layout/edit_activity_toolbar_0", R.layout.edit_activity_toolbar);
      sKeys.put("layout/transfotmation_layout_0", R.layout.transfotmation_layout);
    }
  }
}
