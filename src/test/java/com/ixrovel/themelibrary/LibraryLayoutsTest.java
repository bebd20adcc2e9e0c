/*
 * Checks that each layout in a fixed name list exists as a resource of the app and inflates in the
 * app's AppTheme, collecting all failures so one run reports every broken layout. Each name is
 * resolved to an id with getIdentifier, then LayoutBindings.inflate builds it into a new
 * FrameLayout parent under a themed context wrapper. A name with no resource fails the test at
 * once. An inflation failure is recorded with its innermost cause and reported in the single
 * assertion at the end.
 */
package com.ixrovel.themelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.ixrovel.video.downloader.LayoutBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that the former modules' R and the id tables name inflates in the app's theme, through
 * its binding class where the build has one.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryLayoutsTest {
    /**
     * Layout resource names without the .xml suffix. Each must exist in the app's package, or the
     * test fails on that name; the order only sets the order of reported failures, and a duplicate
     * would just be inflated twice.
     */
    static final String[] LAYOUTS = {
            "activity_about_us", "activity_allowed_permission", "activity_app_detail", "activity_base",
            "activity_countrycode_row", "activity_crop_result", "activity_deeplink",
            "activity_delete_video_file_progress", "activity_directory", "activity_distinct_video",
            "activity_exo_video_player", "activity_full_screen_photos", "activity_language_setting",
            "activity_legal_policy", "activity_network_stream", "activity_notes",
            "activity_notification_web_view", "activity_photo_album_detail", "activity_photo_deeplink",
            "activity_premium_pack_screen", "activity_privacy_policy", "activity_private_video",
            "activity_recent_add", "activity_selected_video", "activity_settings", "activity_simple_theme",
            "activity_tab_order", "activity_theme", "activity_video", "activity_video_player",
            "activity_whats_new", "activity_you_tube_player", "activity_ytube_region_screen", "ad_item",
            "ad_lottie", "album_item", "app_ad_close_dailog", "app_ad_dailog", "app_progessbar_dailog",
            "big_notification", "brightness_dialog", "brightness_settings_dialog", "bs_public_folder_info",
            "color_grid_item", "country_code_list", "country_code_row", "custom_exo_controller",
            "dialog_brightness", "dialog_equalizer", "dialog_message", "dialog_seek", "dialog_sleep_timer",
            "directory_item", "drawer_header", "drawer_item", "duplicate_item", "edit_activity",
            "edit_activity_toolbar", "eq_band_item", "exit_confirm_screen", "feedback_dialog_screen",
            "file_picker_dialog", "floating_player", "fragment_album", "fragment_app_detail",
            "fragment_duplicate_photo", "fragment_duplicate_video", "fragment_pattern", "fragment_photos",
            "fragment_pin_recovery", "fragment_region_item_list", "fragment_status_saver_video",
            "fragment_video_folder", "fragment_video_list", "fragment_video_player",
            "fragment_video_select_list", "fragment_ytube_data", "full_screen_photo_item",
            "gallery_app_install_screen", "gallery_detail", "gr_color_grid_item", "gr_fragment_theme",
            "home_pager", "icon", "image_strip", "item_directory_footer", "item_history_header",
            "item_new_videos", "item_text_icon", "item_video_folder", "item_video_grid", "item_video_list",
            "lang_bottom_itemview", "language_bottom_sheet", "layout_bottom_sheet_menu",
            "layout_history_detail", "layout_video_history_item", "layout_video_history_list", "list", "m",
            "main_content", "menu_folder", "music_volume_dialog", "n", "native_ad_grid", "native_ad_item",
            "native_ad_layout", "native_ad_layout_videolist", "native_ad_layout_ytube_video_grid",
            "native_ad_layout_ytube_videolist", "native_ad_list", "native_ad_view_grid",
            "native_ad_view_list", "network_stream_dialog", "network_stream_feedback", "overlay_card",
            "overlay_float_confirm_screen", "paid_version_dialog", "permission_fragment",
            "persist_permission_layout", "photo_album", "photo_grid_item", "pin_recovery_flow_fragment",
            "player_controller", "player_layout", "popup_label", "promo_grid", "promo_item", "promo_list",
            "rating_screen", "s", "search_list", "section_header", "seek_dialog", "sleep_dialog",
            "small_notification", "sort_bottom_sheet", "speed_settings_dialog", "spinner_row",
            "status_saver_screen", "theme_item", "title_item", "tr_multi_tab_item", "transfotmation_layout",
            "try_again_layout", "vd_video_item_layout", "vd_video_item_layout_list",
            "vd_video_item_layout_list_grid", "video_detail_sheet", "video_folder_sort_layout",
            "video_grid_item", "video_item", "video_list_item", "video_select_item", "volume_dialog",
            "volume_settings_dialog", "yregion_fragment_item", "ytube_playlist_item_list",
            "ytubet_video_grid_item", "ytubet_video_item", "zero_page"
    };

    @Test
    public void everyLibraryLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        // Wraps the application in AppTheme so the attributes the layouts take from the theme
        // resolve against it.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        for (String name : LAYOUTS) {
            // getIdentifier returns 0 when no layout has that name, which the next assertion turns
            // into a failure whose message is the name.
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            assertNotEquals(name, 0, id);
            // Catches Throwable, not just Exception, so errors such as a missing view class are
            // recorded with the rest instead of ending the loop.
            try {
                // A new FrameLayout parent for each layout, so no inflation sees another's views.
                LayoutBindings.inflate(inflater, new FrameLayout(themed), name, id);
            } catch (Throwable e) {
                // Inflation errors can wrap the failure that caused them; the innermost cause is
                // what gets recorded, so the message names the underlying problem rather than the
                // wrapper. The walk stops where getCause returns null.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        // The message lists every failed layout, one per line, and is empty when all pass.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
