/*
 * Maps layout resource ids and view tags to generated binding classes for four layouts, and lists
 * the binding mappers of other modules this one depends on. A layout id is first turned into a
 * small key from 1 to 4 through layoutIdsByKey. getDataBinder then checks the root view's tag
 * against the expected "layout/..._0" string before it builds the binding. getLayoutId goes the
 * other way, from a tag string to a layout id through LayoutIdMap. All three tables are filled in
 * static initializers and are only read afterwards.
 */
package com.ixrovel.music.videoplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.LayoutRes;

import app.databinding2.CountryCodeListBindingImpl;
import app.databinding2.CountryCodeRowBindingImpl;
import app.databinding2.CountryRowTextBindingImpl;
import app.databinding2.RecyclerPanelBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    /**
     * Returns one mapper for each of three dependent modules, so layouts that are not listed here
     * can be looked up in them.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixrovel.customthemelib.DataBinderMapperImpl());
        result.add(new com.ixrovel.themelibrary.DataBinderMapperImpl());
        return result;
    }

    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than 0 or 1.
        return BrIdNames.brIdNames.get(brId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unmapped layout id, so any layout not in the table
        // takes the null return below.
        int bindingKey = layoutIdsByKey.get(layoutId);
        if(bindingKey <= 0) {
            return null;
        } else {
            // The tag holds the "layout/<name>_0" string that confirms the view was inflated from
            // the expected layout.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each key accepts only its own tag. For example, key 2 requires
                // "layout/activity_language_setting_0" and builds CountryCodeListBindingImpl; any
                // other tag throws.
                switch(bindingKey) {
                    case 1:
                        if("layout/activity_countrycode_row_0".equals(tag)) {
                            return new CountryCodeRowBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_countrycode_row is invalid. Received: " + tag);
                    case 2:
                        if("layout/activity_language_setting_0".equals(tag)) {
                            return new CountryCodeListBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
                    case 3:
                        if("layout/lang_bottom_itemview_0".equals(tag)) {
                            return new CountryRowTextBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for lang_bottom_itemview is invalid. Received: " + tag);
                    case 4:
                        if("layout/language_bottom_sheet_0".equals(tag)) {
                            return new RecyclerPanelBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for language_bottom_sheet is invalid. Received: " + tag);
                    default:
                        return null;
                }
            }
        }
    }

    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // An unknown tag gets null from the map and so returns 0, the same value returned for
            // a null tag.
            Integer layoutId = (Integer)LayoutIdMap.layoutIdsByTag.get(tag);
            return layoutId != null?layoutId.intValue():0;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-view form never builds a binding. It throws only when the layout is known here
        // and the first view has no tag; otherwise it returns null.
        if(views != null && views.length != 0 && layoutIdsByKey.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    /**
     * Keys 1 to 4 are the switch cases in getDataBinder, and the initial capacity matches the four
     * entries.
     */
    public static final SparseIntArray layoutIdsByKey = new SparseIntArray(4);

    static {
        layoutIdsByKey.put(LayoutRes.activity_countrycode_row, 1);
        layoutIdsByKey.put(LayoutRes.activity_language_setting, 2);
        layoutIdsByKey.put(LayoutRes.lang_bottom_itemview, 3);
        layoutIdsByKey.put(LayoutRes.language_bottom_sheet, 4);
    }

    public static class BrIdNames {
        /**
         * Binding variable ids to names: id 0 is "_all" and id 1 is "themeList".
         */
        public static final SparseArray<String> brIdNames = new SparseArray(2);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "themeList");
        }
    }

    public static class LayoutIdMap {
        /**
         * Reverse lookup for getLayoutId, from the same four tag strings checked in getDataBinder
         * to their layout ids.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap(4);

        static {
            layoutIdsByTag.put("layout/activity_countrycode_row_0", LayoutRes.activity_countrycode_row);
            layoutIdsByTag.put("layout/activity_language_setting_0", LayoutRes.activity_language_setting);
            layoutIdsByTag.put("layout/lang_bottom_itemview_0", LayoutRes.lang_bottom_itemview);
            layoutIdsByTag.put("layout/language_bottom_sheet_0", LayoutRes.language_bottom_sheet);
        }
    }
}
