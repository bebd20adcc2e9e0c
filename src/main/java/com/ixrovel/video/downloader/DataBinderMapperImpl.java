/*
 * Resolves Android data binding requests for this module's layouts. Given a layout resource id and
 * its inflated root view, it picks and constructs the matching binding class. It also converts
 * between root-view tags and resource ids, and between binding-variable ids and their names. Three
 * static tables drive this: INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local
 * constant that selects a switch case, InnerLayoutIdLookup maps a tag string back to its resource
 * id, and InnerBrLookup maps variable ids to names. The tables are filled once, in static
 * initializers, and are only read afterwards; collectDependencies supplies further mappers for
 * layouts and variables outside these tables.
 */
package com.ixrovel.video.downloader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.databinding.ActivityBrowserSettingsBindingImpl;
import com.ixrovel.video.downloader.databinding.ActivityScreenshotBindingImpl;
import com.ixrovel.video.downloader.databinding.BookmarkBottomsheetBindingImpl;
import com.ixrovel.video.downloader.databinding.BookmarkDeleteDialogBindingImpl;
import com.ixrovel.video.downloader.databinding.BottomSheetForFinishBindingImpl;
import com.ixrovel.video.downloader.databinding.BrowseTabViewFmBindingImpl;
import com.ixrovel.video.downloader.databinding.BrowserBottomSheetFmBindingImpl;
import com.ixrovel.video.downloader.databinding.CardViewDesignBindingImpl;
import com.ixrovel.video.downloader.databinding.CleanMasterLayoutBindingImpl;
import com.ixrovel.video.downloader.databinding.DownloadBottomSheetLayoutBindingImpl;
import com.ixrovel.video.downloader.databinding.DownloadFileFragmentBindingImpl;
import com.ixrovel.video.downloader.databinding.DownloadNewBottomSheetBindingImpl;
import com.ixrovel.video.downloader.databinding.ExploreNewBindingImpl;
import com.ixrovel.video.downloader.databinding.FindPageLayoutBindingImpl;
import com.ixrovel.video.downloader.databinding.FragmentHistoryBindingImpl;
import com.ixrovel.video.downloader.databinding.FragmentMediaStorageBindingImpl;
import com.ixrovel.video.downloader.databinding.FragmentOnBoardingBindingImpl;
import com.ixrovel.video.downloader.databinding.GameLayoutBindingImpl;
import com.ixrovel.video.downloader.databinding.GridButtonItemBindingImpl;
import com.ixrovel.video.downloader.databinding.HistoryItemBindingImpl;
import com.ixrovel.video.downloader.databinding.HistoryItemViewBindingImpl;
import com.ixrovel.video.downloader.databinding.IconDesignAddBindingImpl;
import com.ixrovel.video.downloader.databinding.LayoutSpaceFreedBindingImpl;
import com.ixrovel.video.downloader.databinding.LoadActivityBindingImpl;
import com.ixrovel.video.downloader.databinding.NativeAdLayoutVideolistNewBindingImpl;
import com.ixrovel.video.downloader.databinding.NewClearHistoryBindingImpl;
import com.ixrovel.video.downloader.databinding.OfflinePageItemViewBindingImpl;
import com.ixrovel.video.downloader.databinding.OfflinePageViewFmBindingImpl;
import com.ixrovel.video.downloader.databinding.OnBoardingScreenBindingImpl;
import com.ixrovel.video.downloader.databinding.PasteAndDownloaderFragmentBindingImpl;
import com.ixrovel.video.downloader.databinding.ScriptTypeHelperBindingImpl;
import com.ixrovel.video.downloader.databinding.TopCategoryItemBindingImpl;
import com.ixrovel.video.downloader.databinding.VideoModelItemApiBindingImpl;
import com.ixrovel.video.downloader.databinding.ViewPagerItemFmBindingImpl;
import com.ixrovel.video.downloader.databinding.WebsiteHorizontalItemsBindingImpl;
import com.ixrovel.video.downloader.databinding.WebsiteVerticalItemsBindingImpl;
import com.ixrovel.video.downloader.databinding.WebsitesFragmentBindingImpl;
import com.ixrovel.video.downloader.databinding.WebsitesItemsBindingImpl;
import com.ixrovel.video.downloader.databinding.ZoomInOutLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method overrides one of the lookups of the data binding library's mapper base type.
 * Instances hold no fields of their own, so every answer comes from the static tables, and any
 * instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 so that 0, which SparseIntArray.get returns for a missing key, can mean
   * the layout is not handled here. These values only need to be distinct and positive; they are
   * unrelated to the resource ids they stand for.
   */
  private static final int LAYOUT_ACTIVITYBROWSERSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYSCREENSHOT = 2;

  private static final int LAYOUT_BOOKMARKBOTTOMSHEET = 3;

  private static final int LAYOUT_BOOKMARKDELETEDIALOG = 4;

  private static final int LAYOUT_BOTTOMSHEETFORFINISH = 5;

  private static final int LAYOUT_BROWSETABVIEWFM = 6;

  private static final int LAYOUT_BROWSERBOTTOMSHEETFM = 7;

  private static final int LAYOUT_CARDVIEWDESIGN = 8;

  private static final int LAYOUT_CLEANMASTERLAYOUT = 9;

  private static final int LAYOUT_DOWNLOADBOTTOMSHEETLAYOUT = 10;

  private static final int LAYOUT_DOWNLOADFILEFRAGMENT = 11;

  private static final int LAYOUT_DOWNLOADNEWBOTTOMSHEET = 12;

  private static final int LAYOUT_EXPLORENEW = 13;

  private static final int LAYOUT_FINDPAGELAYOUT = 14;

  private static final int LAYOUT_FRAGMENTEXPLORE = 15;

  private static final int LAYOUT_FRAGMENTHISTORY = 16;

  private static final int LAYOUT_FRAGMENTMEDIASTORAGE = 17;

  private static final int LAYOUT_FRAGMENTONBOARDING = 18;

  private static final int LAYOUT_GAMELAYOUT = 19;

  private static final int LAYOUT_GRIDBUTTONITEM = 20;

  private static final int LAYOUT_HISTORYITEM = 21;

  private static final int LAYOUT_HISTORYITEMVIEW = 22;

  private static final int LAYOUT_ICONDESIGNADD = 23;

  private static final int LAYOUT_LAYOUTSPACEFREED = 24;

  private static final int LAYOUT_LOADACTIVITY = 25;

  private static final int LAYOUT_NATIVEADLAYOUTVIDEOLISTNEW = 26;

  private static final int LAYOUT_NEWCLEARHISTORY = 27;

  private static final int LAYOUT_OFFLINEPAGEITEMVIEW = 28;

  private static final int LAYOUT_OFFLINEPAGEVIEWFM = 29;

  private static final int LAYOUT_ONBOARDINGSCREEN = 30;

  private static final int LAYOUT_PASTEANDDOWNLOADERFRAGMENT = 31;

  private static final int LAYOUT_SCRIPTTYPEHELPER = 32;

  private static final int LAYOUT_TOPCATEGORYITEM = 33;

  private static final int LAYOUT_VIDEOMODELITEMAPI = 34;

  private static final int LAYOUT_VIEWPAGERITEMFM = 35;

  private static final int LAYOUT_WEBSITEHORIZONTALITEMS = 36;

  private static final int LAYOUT_WEBSITEVERTICALITEMS = 37;

  private static final int LAYOUT_WEBSITESFRAGMENT = 38;

  private static final int LAYOUT_WEBSITESITEMS = 39;

  private static final int LAYOUT_ZOOMINOUTLAYOUT = 40;

  /**
   * Keyed by R.layout resource ids and valued by the LAYOUT_ constants above, so getDataBinder can
   * switch on fixed local values instead of resource ids. A capacity of 40 gives room for one
   * entry per constant without the arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is loaded. A second put with the same resource id replaces the
    // earlier value rather than adding another, so each layout must appear once. For example,
    // R.layout.game_layout is stored against 19, which later selects the LAYOUT_GAMELAYOUT case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser_settings, LAYOUT_ACTIVITYBROWSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screenshot, LAYOUT_ACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_bottomsheet, LAYOUT_BOOKMARKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_delete_dialog, LAYOUT_BOOKMARKDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_for_finish, LAYOUT_BOTTOMSHEETFORFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browse_tab_view_fm, LAYOUT_BROWSETABVIEWFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_bottom_sheet_fm, LAYOUT_BROWSERBOTTOMSHEETFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_design, LAYOUT_CARDVIEWDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clean_master_layout, LAYOUT_CLEANMASTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_bottom_sheet_layout, LAYOUT_DOWNLOADBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_file_fragment, LAYOUT_DOWNLOADFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_new_bottom_sheet, LAYOUT_DOWNLOADNEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_new, LAYOUT_EXPLORENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_page_layout, LAYOUT_FINDPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_storage, LAYOUT_FRAGMENTMEDIASTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_boarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_layout, LAYOUT_GAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_button_item, LAYOUT_GRIDBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item_view, LAYOUT_HISTORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_design_add, LAYOUT_ICONDESIGNADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_space_freed, LAYOUT_LAYOUTSPACEFREED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_activity, LAYOUT_LOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout_videolist_new, LAYOUT_NATIVEADLAYOUTVIDEOLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_clear_history, LAYOUT_NEWCLEARHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_page_item_view, LAYOUT_OFFLINEPAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_page_view_fm, LAYOUT_OFFLINEPAGEVIEWFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_boarding_screen, LAYOUT_ONBOARDINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paste_and_downloader_fragment, LAYOUT_PASTEANDDOWNLOADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.script_type_helper, LAYOUT_SCRIPTTYPEHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_category_item, LAYOUT_TOPCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_model_item_api, LAYOUT_VIDEOMODELITEMAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_item_fm, LAYOUT_VIEWPAGERITEMFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_horizontal_items, LAYOUT_WEBSITEHORIZONTALITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_vertical_items, LAYOUT_WEBSITEVERTICALITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.websites_fragment, LAYOUT_WEBSITESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.websites_items, LAYOUT_WEBSITESITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_in_out_layout, LAYOUT_ZOOMINOUTLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. The resource id is first
   * translated to a local constant; an id with no entry yields 0, and the method then returns null
   * without reading the view. For a known id, the root's tag must be present and must equal the
   * one string accepted for that layout; otherwise an exception is thrown instead of returning
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The one-argument SparseIntArray.get returns 0 for an absent key, and the > 0 test below
    // relies on that default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled here, so views of other layouts
      // are never checked by this method.
      final Object tag = view.getTag();
      // The id has already matched, so a missing tag is raised as an error rather than reported as
      // an unknown layout through null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal, so a null tag would simply
      // fail that test; the check above is what turns it into a RuntimeException. A few cases sit
      // out of constant order, which has no effect because a switch matches by value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSERSETTINGS: {
          // Worked case: for layoutId R.layout.activity_browser_settings the lookup gives 1, so
          // this case is taken. A root tagged "layout/activity_browser_settings_0" yields a new
          // ActivityBrowserSettingsBindingImpl built from the component and view. Any other tag
          // falls through to the throw.
          if ("layout/activity_browser_settings_0".equals(tag)) {
            return new ActivityBrowserSettingsBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag actually received, which
          // exposes a mismatch between the view passed in and the layoutId.
          throw new IllegalArgumentException("The tag for activity_browser_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENSHOT: {
          if ("layout/activity_screenshot_0".equals(tag)) {
            return new ActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKBOTTOMSHEET: {
          if ("layout/bookmark_bottomsheet_0".equals(tag)) {
            return new BookmarkBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKDELETEDIALOG: {
          if ("layout/bookmark_delete_dialog_0".equals(tag)) {
            return new BookmarkDeleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFORFINISH: {
          if ("layout/bottom_sheet_for_finish_0".equals(tag)) {
            return new BottomSheetForFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_for_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSETABVIEWFM: {
          if ("layout/browse_tab_view_fm_0".equals(tag)) {
            return new BrowseTabViewFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browse_tab_view_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSERBOTTOMSHEETFM: {
          if ("layout/browser_bottom_sheet_fm_0".equals(tag)) {
            return new BrowserBottomSheetFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_bottom_sheet_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWDESIGN: {
          if ("layout/card_view_design_0".equals(tag)) {
            return new CardViewDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_view_design is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEANMASTERLAYOUT: {
          if ("layout/clean_master_layout_0".equals(tag)) {
            return new CleanMasterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clean_master_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADBOTTOMSHEETLAYOUT: {
          if ("layout/download_bottom_sheet_layout_0".equals(tag)) {
            return new DownloadBottomSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADFILEFRAGMENT: {
          if ("layout/download_file_fragment_0".equals(tag)) {
            return new DownloadFileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_file_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADNEWBOTTOMSHEET: {
          if ("layout/download_new_bottom_sheet_0".equals(tag)) {
            return new DownloadNewBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_new_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPLORENEW: {
          if ("layout/explore_new_0".equals(tag)) {
            return new ExploreNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDPAGELAYOUT: {
          if ("layout/find_page_layout_0".equals(tag)) {
            return new FindPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_page_layout is invalid. Received: " + tag);
        }
        // Placed ahead of fragment_history even though its constant, 17, is larger than that
        // layout's 16.
        case  LAYOUT_FRAGMENTMEDIASTORAGE: {
          if ("layout/fragment_media_storage_0".equals(tag)) {
            return new FragmentMediaStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_on_boarding_0".equals(tag)) {
            return new FragmentOnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMELAYOUT: {
          if ("layout/game_layout_0".equals(tag)) {
            return new GameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDBUTTONITEM: {
          if ("layout/grid_button_item_0".equals(tag)) {
            return new GridButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_button_item is invalid. Received: " + tag);
        }
        // Likewise placed before the two history cases even though its constant is 23, above their
        // 21 and 22.
        case  LAYOUT_ICONDESIGNADD: {
          if ("layout/icon_design_add_0".equals(tag)) {
            return new IconDesignAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_design_add is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if ("layout/history_item_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEMVIEW: {
          if ("layout/history_item_view_0".equals(tag)) {
            return new HistoryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPACEFREED: {
          if ("layout/layout_space_freed_0".equals(tag)) {
            return new LayoutSpaceFreedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_space_freed is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADACTIVITY: {
          if ("layout/load_activity_0".equals(tag)) {
            return new LoadActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLAYOUTVIDEOLISTNEW: {
          if ("layout/native_ad_layout_videolist_new_0".equals(tag)) {
            return new NativeAdLayoutVideolistNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout_videolist_new is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCLEARHISTORY: {
          if ("layout/new_clear_history_0".equals(tag)) {
            return new NewClearHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_clear_history is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEPAGEITEMVIEW: {
          if ("layout/offline_page_item_view_0".equals(tag)) {
            return new OfflinePageItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_page_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEPAGEVIEWFM: {
          if ("layout/offline_page_view_fm_0".equals(tag)) {
            return new OfflinePageViewFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_page_view_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSCREEN: {
          if ("layout/on_boarding_screen_0".equals(tag)) {
            return new OnBoardingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_boarding_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PASTEANDDOWNLOADERFRAGMENT: {
          if ("layout/paste_and_downloader_fragment_0".equals(tag)) {
            return new PasteAndDownloaderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paste_and_downloader_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTTYPEHELPER: {
          if ("layout/script_type_helper_0".equals(tag)) {
            return new ScriptTypeHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for script_type_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPCATEGORYITEM: {
          if ("layout/top_category_item_0".equals(tag)) {
            return new TopCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOMODELITEMAPI: {
          if ("layout/video_model_item_api_0".equals(tag)) {
            return new VideoModelItemApiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_model_item_api is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERITEMFM: {
          if ("layout/view_pager_item_fm_0".equals(tag)) {
            return new ViewPagerItemFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_item_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITEHORIZONTALITEMS: {
          if ("layout/website_horizontal_items_0".equals(tag)) {
            return new WebsiteHorizontalItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for website_horizontal_items is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITEVERTICALITEMS: {
          if ("layout/website_vertical_items_0".equals(tag)) {
            return new WebsiteVerticalItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for website_vertical_items is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITESFRAGMENT: {
          if ("layout/websites_fragment_0".equals(tag)) {
            return new WebsitesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for websites_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITESITEMS: {
          if ("layout/websites_items_0".equals(tag)) {
            return new WebsitesItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for websites_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOMINOUTLAYOUT: {
          if ("layout/zoom_in_out_layout_0".equals(tag)) {
            return new ZoomInOutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_in_out_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id has no entry in the lookup, because every value stored
    // there has a case that either returns or throws. A null result tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. Null or empty input returns
   * null before any lookup, and only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here means an empty array is never indexed, and empty input gives the same null as
    // an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, so only resource ids registered in
    // INTERNAL_LAYOUT_ID_LOOKUP pass the > 0 test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 cannot be out of bounds because the length check above has already returned for
      // empty arrays. A null element at index 0 would still throw on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged still reaches the
      // final return null. In this method, a known id changes the outcome only by throwing when
      // that tag is null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction to getDataBinder: it turns a root-view tag string into the
   * R.layout id it was registered with, or 0 when nothing matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns the not-found value 0 without consulting the map at all.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, including the "layout/" prefix and "_0" suffix. For example,
    // "layout/zoom_in_out_layout_0" returns R.layout.zoom_in_out_layout, while
    // "zoom_in_out_layout" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, because unboxing the null returned for a missing
    // key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 4 give the five stored
   * names; any other id gives null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list, with a new instance of each related mapper, on every call. Through these
   * mappers, layouts and variables missing from this class's tables can still be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the number of mappers added below, so the list does not
    // need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base adapters mapper from the AndroidX data binding library comes first. The remaining
    // seven are classes of the same simple name from other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrovel.customthemelib.DataBinderMapperImpl());
    result.add(new com.ixrovel.dpgenerator.DataBinderMapperImpl());
    result.add(new com.ixrovel.music.videoplayer.DataBinderMapperImpl());
    result.add(new com.ixrovel.noteapp.DataBinderMapperImpl());
    result.add(new com.ixrovel.photosgallery.DataBinderMapperImpl());
    result.add(new com.ixrovel.themelibrary.DataBinderMapperImpl());
    result.add(new com.steelkiwi.cropiwa.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name pairs for binding variables that convertBrIdToString reads. Its table is
   * static and package-private, so every mapper instance shares the same data.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 5 matches the five entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is paired with "_all" and ids 1 to 4 with named variables. The numbering has no gaps,
      // so any id above 4 finds no entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemDetail");
      sKeys.put(2, "themeList");
      sKeys.put(3, "title");
      sKeys.put(4, "zrpVisibility");
    }

    /**
     * The class exists only to hold its static table, and the private constructor prevents
     * instances from being created outside it.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-resource-id table behind getLayoutId. Each key is the same literal that the matching
   * switch case in getDataBinder accepts. Editing one without the other would let getLayoutId
   * report a layout whose binding then fails the tag check.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 40 rounds up to 64
     * buckets with a resize threshold of 48, so the 40 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // The values name this package's R class in full, which is the same class the unqualified
      // R.layout references in INTERNAL_LAYOUT_ID_LOOKUP resolve to, so both tables agree on every
      // id.
      sKeys.put("layout/activity_browser_settings_0", com.ixrovel.video.downloader.R.layout.activity_browser_settings);
      sKeys.put("layout/activity_screenshot_0", com.ixrovel.video.downloader.R.layout.activity_screenshot);
      sKeys.put("layout/bookmark_bottomsheet_0", com.ixrovel.video.downloader.R.layout.bookmark_bottomsheet);
      sKeys.put("layout/bookmark_delete_dialog_0", com.ixrovel.video.downloader.R.layout.bookmark_delete_dialog);
      sKeys.put("layout/bottom_sheet_for_finish_0", com.ixrovel.video.downloader.R.layout.bottom_sheet_for_finish);
      sKeys.put("layout/browse_tab_view_fm_0", com.ixrovel.video.downloader.R.layout.browse_tab_view_fm);
      sKeys.put("layout/browser_bottom_sheet_fm_0", com.ixrovel.video.downloader.R.layout.browser_bottom_sheet_fm);
      sKeys.put("layout/card_view_design_0", com.ixrovel.video.downloader.R.layout.card_view_design);
      sKeys.put("layout/clean_master_layout_0", com.ixrovel.video.downloader.R.layout.clean_master_layout);
      sKeys.put("layout/download_bottom_sheet_layout_0", com.ixrovel.video.downloader.R.layout.download_bottom_sheet_layout);
      sKeys.put("layout/download_file_fragment_0", com.ixrovel.video.downloader.R.layout.download_file_fragment);
      sKeys.put("layout/download_new_bottom_sheet_0", com.ixrovel.video.downloader.R.layout.download_new_bottom_sheet);
      sKeys.put("layout/explore_new_0", com.ixrovel.video.downloader.R.layout.explore_new);
      sKeys.put("layout/find_page_layout_0", com.ixrovel.video.downloader.R.layout.find_page_layout);
      sKeys.put("layout/fragment_history_0", com.ixrovel.video.downloader.R.layout.fragment_history);
      sKeys.put("layout/fragment_media_storage_0", com.ixrovel.video.downloader.R.layout.fragment_media_storage);
      sKeys.put("layout/fragment_on_boarding_0", com.ixrovel.video.downloader.R.layout.fragment_on_boarding);
      sKeys.put("layout/game_layout_0", com.ixrovel.video.downloader.R.layout.game_layout);
      sKeys.put("layout/grid_button_item_0", com.ixrovel.video.downloader.R.layout.grid_button_item);
      sKeys.put("layout/history_item_0", com.ixrovel.video.downloader.R.layout.history_item);
      sKeys.put("layout/history_item_view_0", com.ixrovel.video.downloader.R.layout.history_item_view);
      sKeys.put("layout/icon_design_add_0", com.ixrovel.video.downloader.R.layout.icon_design_add);
      sKeys.put("layout/layout_space_freed_0", com.ixrovel.video.downloader.R.layout.layout_space_freed);
      sKeys.put("layout/load_activity_0", com.ixrovel.video.downloader.R.layout.load_activity);
      sKeys.put("layout/native_ad_layout_videolist_new_0", com.ixrovel.video.downloader.R.layout.native_ad_layout_videolist_new);
      sKeys.put("layout/new_clear_history_0", com.ixrovel.video.downloader.R.layout.new_clear_history);
      sKeys.put("layout/offline_page_item_view_0", com.ixrovel.video.downloader.R.layout.offline_page_item_view);
      sKeys.put("layout/offline_page_view_fm_0", com.ixrovel.video.downloader.R.layout.offline_page_view_fm);
      sKeys.put("layout/on_boarding_screen_0", com.ixrovel.video.downloader.R.layout.on_boarding_screen);
      sKeys.put("layout/paste_and_downloader_fragment_0", com.ixrovel.video.downloader.R.layout.paste_and_downloader_fragment);
      sKeys.put("layout/script_type_helper_0", com.ixrovel.video.downloader.R.layout.script_type_helper);
      sKeys.put("layout/top_category_item_0", com.ixrovel.video.downloader.R.layout.top_category_item);
      sKeys.put("layout/video_model_item_api_0", com.ixrovel.video.downloader.R.layout.video_model_item_api);
      sKeys.put("layout/view_pager_item_fm_0", com.ixrovel.video.downloader.R.layout.view_pager_item_fm);
      sKeys.put("layout/website_horizontal_items_0", com.ixrovel.video.downloader.R.layout.website_horizontal_items);
      sKeys.put("layout/website_vertical_items_0", com.ixrovel.video.downloader.R.layout.website_vertical_items);
      sKeys.put("layout/websites_fragment_0", com.ixrovel.video.downloader.R.layout.websites_fragment);
      sKeys.put("layout/websites_items_0", com.ixrovel.video.downloader.R.layout.websites_items);
      sKeys.put("layout/zoom_in_out_layout_0", com.ixrovel.video.downloader.R.layout.zoom_in_out_layout);
    }

    /**
     * Prevents instantiation, so the table is reached only through the static sKeys field.
     */
    private InnerLayoutIdLookup() {}
  }
}
