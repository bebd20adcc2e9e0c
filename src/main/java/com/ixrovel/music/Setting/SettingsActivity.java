/*
 * Builds the settings screen. The activity hosts a preference fragment whose onCreatePreferences
 * loads the preference tree, seeds the switches and lists from stored values, and then attaches
 * change and click listeners through the static helper methods. Each switch listener reads the
 * switch's state from before the change, stores its inverse under a fixed key, and most of them
 * also swap the summary text. List listeners turn the chosen value into its entry label. Click
 * listeners choose by preference key between other screens, dialogs, a web link or an email
 * chooser. A night-mode change, or a theme screen returning RESULT_OK, restarts the main activity
 * in a fresh task.
 */
package com.ixrovel.music.Setting;

import playlist.PlaylistHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.velvodor.fenster.activity.FeedbackActivity;
import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.music.constant.Constants;
import com.ixrovel.music.faq.PrivacyPolicy;
import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.music.legalpolicy.LegalPolicyActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.DialogUtils;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.RateusListener;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.SharedPrefs;
import app.prefs.DimenIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.TransitionAnimIds;
import app.prefs.ViewIds;

import analytics.AnalyticsLogger;
import analytics.ClipboardHelper;

import toast.ToastUtils;

/**
 * Hosts SettingsFragment and handles the theme screen's result. The static bind helpers act only
 * on the Preference, and on the FragmentActivity where one is passed, so the fragment can call
 * them without an activity instance.
 */
public class SettingsActivity extends BaseActivityParent implements RateusListener {


    public static void bindAutoPlayListener(final Preference mAutoplayPre) {

        mAutoplayPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // The framework calls onPreferenceChange before the switch takes its new value, so
                // isChecked() still gives the old state. For example, tapping a switch that is on
                // gives val true, so the summary becomes summaryOff and AUTO_PLAY is written as
                // false.
                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                if (val){
                    preference.setSummary(StringIds.summaryOff);
                } else {
                    preference.setSummary(StringIds.summaryOn);
                }

                // initPreferenceStates reads this key back with a default of true, so a missing
                // value shows the switch as on.
                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"AUTO_PLAY",!val);
                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS","AUTOPLAY_SETTINGS");
                // Returning true lets the framework apply and persist the new checked state, so
                // the UI matches the inverse written above.
                return true;
            }
        });
    }



    /**
     * Uses the same old-state inversion as the auto-play listener, under REMEMBER_BRIGHTNESS. It
     * logs no analytics event.
     */
    public static void bindBrightnessListener(final Preference mBrightPre) {

        mBrightPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                if (val){
                    preference.setSummary(StringIds.summaryOff);
                } else {
                    preference.setSummary(StringIds.summaryOn);
                }

                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"REMEMBER_BRIGHTNESS",!val);
                return true;
            }
        });
    }


    /**
     * Uses the same old-state inversion under PINCH_TO_ZOOM. initPreferenceStates seeds this key
     * with a default of true.
     */
    public static void bindPinchZoomListener(final Preference mZoomPre) {

        mZoomPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                if (val){
                    preference.setSummary(StringIds.summaryOff);
                } else {
                    preference.setSummary(StringIds.summaryOn);
                }

                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"PINCH_TO_ZOOM",!val);
                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS_ZOOM","VIDEO_ZOOM_SETTINGS");
                return true;
            }
        });
    }



    public static void bindResumePlayListener(Preference mResumePlayPre) {

        // The cast runs at bind time, so the preference bound here must be a ListPreference, or
        // binding throws ClassCastException.
        final ListPreference listPreference = (ListPreference) mResumePlayPre;

        mResumePlayPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                String stringValue = newValue.toString();
                // findIndexOfValue returns -1 for a value that is not among the entry values, and
                // indexing getEntries() with -1 would throw. The new value must therefore be one
                // of the list's own values.
                int index = listPreference.findIndexOfValue(stringValue);
                CharSequence resumeSummery= listPreference.getEntries()[index];
                preference.setSummary(resumeSummery);
                // The index is applied by hand because the listener returns false below, which
                // stops the framework from applying newValue itself.
                listPreference.setValueIndex(index);

                // The entry values must parse as integers. A stored 0 is treated as unset by
                // initPreferenceStates, which replaces it with 1.
                AppThemePrefrences.SetIntSharedPreference(preference.getContext(), "RESUME_PLAY",Integer.parseInt(stringValue));

                // The event name carries the chosen value; a choice of "2" logs RESUME_SETTINGS_2.
                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS","RESUME_SETTINGS_"+stringValue);
                return false;
            }
        });
    }


    /**
     * Stores the inverse of the old state under RESUME_STATUS. Unlike the other switches, it
     * leaves the summary unchanged and logs nothing.
     */
    public static void bindResumeStatusListener(final Preference mResumeStatusPre) {

        mResumeStatusPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"RESUME_STATUS",!val);
                return true;
            }
        });
    }


    public static void bindOrientationListener(Preference mOrientationPref) {

        mOrientationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // The cast happens inside the callback, so a non-list preference fails only when
                // the user changes it.
                ListPreference options = ((ListPreference) preference);

                String stringValue = newValue.toString();

                int index = options.findIndexOfValue(stringValue);
                CharSequence blah = options.getEntries()[index];
                preference.setSummary(blah);
                options.setValueIndex(index);

                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS","ORINTATION_SETTINGS");

                // The position of the entry is stored under "rotate", not its value.
                // initPreferenceStates feeds that number back to setValueIndex, so the order of
                // the entries must stay stable across releases.
                AppThemePrefrences.SetRotateSharedPreference(preference.getContext(), "rotate", index);
                // Returns false because setValueIndex above has already applied the choice.
                return false;
            }
        });
    }


    /**
     * Stores the inverse of the old state under show_hidden_files. initPreferenceStates reads it
     * with a default of false, and no summary is kept for this switch.
     */
    public static void bindHiddenFilesListener(Preference mHiddenFilePreference) {

        mHiddenFilePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"show_hidden_files",!val);

                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS_HIDDEN_SHOW_FILES","HIDDEN_SHOW_FILES");
                return true;
            }
        });
    }


    public static void bindUrlClickListener(Preference sourcePref, final String url, final String title) {

        sourcePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The key is compared case-insensitively with the more-apps key string; any other
                // key bound here takes the in-app page branch.
                if (preference.getKey().equalsIgnoreCase(preference.getContext().getResources().getString(StringIds.keyMoreApps)))
                {
                    try{
                        // ACTION_VIEW passes the URL to whichever app handles it. If none can, the
                        // exception lands in the catch block and a toast is shown.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        preference.getContext().startActivity(i);
                        AnalyticsLogger.logEvent(preference.getContext().getApplicationContext(),"SETTINGS_MORE_APPS","SETTINGS_MORE_APPS");
                    }
                    catch (Exception e)
                    {
                        ToastUtils.makeToast(preference.getContext()," This option can not open in your device").show();
                    }
                }
                else
                {
                    // Other pages open in PrivacyPolicy, which receives the title and address
                    // through the "toolbar" and "url" extras.
                    Intent in = new Intent(preference.getContext(),PrivacyPolicy.class);
                    in.putExtra("toolbar",title);
                    in.putExtra("url",url);
                    preference.getContext().startActivity(in);
                }

                // Returning false leaves the click to the framework's default handling after this
                // listener has run.
                return false;
            }
        });
    }


    /**
     * Uses the same inversion under BATTERY_TIME, but with the battery-time summary strings, and
     * its default in initPreferenceStates is false.
     */
    public static void bindBatteryTimeListener(Preference mBatteryTimePref) {

        mBatteryTimePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                if (val){
                    preference.setSummary(StringIds.batteryTimeOffSummary);
                } else {
                    preference.setSummary(StringIds.batteryTimeOnSummary);
                }

                AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"BATTERY_TIME",!val);

                AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS_BATTERY_TIME","BATTERY_TIME");
                return true;
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, so that the window and
        // the inflated views use it.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activitySettings);
        // replace keeps a single SettingsFragment in the container. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved, at the cost of that change
        // possibly not being restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.settingsContainer, new SettingsFragment())
                .commitAllowingStateLoss();

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // Both action-bar calls are guarded because getSupportActionBar() returns null when no bar
        // has been set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.settingsTitle);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }



    /**
     * Runs from the WeltaNex preference's click listener and passes the activity on so the email
     * chooser can start from it.
     */
    public static void openWeltaNex(FragmentActivity activity)
    {
        sendWeltaNexEmail(activity);
    }


    @Override
    public void onClickRemindMeLatter() {

    }

    @Override
    public void onClickNothanks() {

    }

    /**
     * onActivityCreateSetTheme is called when the selected theme is not the dark theme index, and
     * again when it is gradient dark, so a theme matching both conditions is applied twice. Any
     * exception ends the theme step quietly, and onCreate goes on.
     */
    public final void applyTheme() {
        try
        {
            if(!ThemeUtils.checkThemeIsDark(ThemeUtils.indexOfDarkTheme,ThemeUtils.getSeletedTheme(this)))
            {
                ThemeUtils.onActivityCreateSetTheme(this);
            }

            if(ThemeUtils.checkThemeIsGradientDark(ThemeUtils.getSeletedTheme(this)))
            {
                ThemeUtils.onActivityCreateSetTheme(this);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Static nested fragment, so it holds no reference to an outer SettingsActivity instance and
     * reaches its activity only through getActivity().
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Lets the anonymous night-mode listener restart through the enclosing fragment instance.
         */
        public static void triggerRestart(SettingsFragment settingsFragment) {
            settingsFragment.restartApp();
        }

        /**
         * Reads the installed package's versionName. If the package lookup fails, it returns an
         * empty string, so the version row shows a blank summary.
         */
        public static String getVersionName(Context context) {
            String versionName;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            return versionName;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Needed for the fragment to receive menu callbacks such as onOptionsItemSelected.
            setHasOptionsMenu(true);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // The tree must be loaded first, because initPreferenceStates and every bind call
            // below find their preferences in it.
            setPreferencesFromResource(DimenIds.value, rootKey);
            initPreferenceStates();

            bindClickActions(findPreference(getString(StringIds.keyTheme)),getActivity());

            // The language row is shown and given a click action only when the remote-config flag
            // returns true.
            if(RemotConfigUtils.getDisableLanguageFlag(getActivity()))
            {
                findPreference(getString(StringIds.keyLanguage)).setVisible(true);
                bindClickActions(findPreference(getString(StringIds.keyLanguage)),getActivity());
            }

            // These calls pass findPreference results straight to helpers that dereference them,
            // so each of these keys must exist in the loaded resource.
            bindHiddenFilesPreference(findPreference(getString(StringIds.keyHiddenFiles)));
            bindNightModeListener(findPreference(getString(StringIds.keyNightMode)));

            bindClickActions(findPreference(getString(StringIds.keyOnlineOption)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyTabOrder)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyRateUs)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyFeedback)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyWeltaNex)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyLegalPolicy)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyWhatsNew)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyLogout)),getActivity());

            bindAutoPlayPreference(findPreference(getString(StringIds.keyAutoPlay)));
            bindHistoryListener(findPreference(getString(StringIds.keyHomeHistory)));
            bindResumePlayPreference(findPreference(getString(StringIds.keyResumePlay)));
            bindPinchZoomPreference(findPreference(getString(StringIds.keyPinchZoom)));

            bindResumeStatusPreference(findPreference(getString(StringIds.keyResumeStatus)));
            bindBrightnessPreference(findPreference(getString(StringIds.keyRememberBrightness)));
            bindBatteryTimePreference(findPreference(getString(StringIds.keyBatteryTime)));

            // Orientation is the only preference checked for null here, so the screen still builds
            // when the resource leaves it out.
            Preference mOrientationPref=findPreference(getString(StringIds.keyOrientation));

            if (mOrientationPref != null)
            {
                bindOrientationPreference(findPreference(getString(StringIds.keyOrientation)));
            }

            bindClickActions(findPreference(getString(StringIds.keyFaq)),getActivity());
            bindClickActions(findPreference(getString(StringIds.keyWeltaNex)),getActivity());
            // The policy page uses its own key string as the toolbar title; the other two pages
            // use dedicated title strings.
            bindUrlPreference(findPreference(getString(StringIds.keyPolicyPage)), Constants.policyPageUrl,getActivity().getResources().getString(StringIds.keyPolicyPage));
            bindUrlPreference(findPreference(getString(StringIds.keyInfoPage)), Constants.infoPageUrl,getActivity().getResources().getString(StringIds.infoPageTitle));
            bindUrlPreference(findPreference(getString(StringIds.keyMoreApps)),Constants.moreAppsUrl, getActivity().getResources().getString(StringIds.moreAppsTitle));
            Preference appVersionPref = findPreference(getString(StringIds.keyAppVersion));
            // The version row has no listener; it only shows the version name as its summary.
            appVersionPref.setSummary(getVersionName(appVersionPref.getContext()));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return super.onOptionsItemSelected(item);
        }


        /**
         * The restart is posted 200 ms ahead on a Handler tied to the calling thread's looper. By
         * the time it runs the activity may already be gone, hence the alive check.
         */
        public final void restartApp() {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (ThemeUtils.getActivityIsAlive(getActivity())) {
                        // The activity is finished first, then used to start BaseActivity.
                        // CLEAR_TOP together with CLEAR_TASK makes BaseActivity the root of a
                        // fresh task, so older screens are not left under it.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), BaseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Replaces the default transition with the given enter and exit animations
                        // for this switch.
                        getActivity().overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
                    }
                }
            }, 200);

        }

        @Override
        public void setDivider(Drawable divider) {
            super.setDivider(divider);
        }


        public final void bindNightModeListener(Preference sourcePref) {

            sourcePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // isChecked() again gives the state before the change, so the value written
                    // below is the new state.
                    boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                    if (val){
                        preference.setSummary(StringIds.summaryOff);
                    } else {
                        preference.setSummary(StringIds.summaryOn);
                    }

                    // Night mode goes through SharedPrefs rather than AppThemePrefrences, and
                    // initPreferenceStates reads it back with readBooleanOr and a default of
                    // false.
                    SharedPrefs.writeBoolean(preference.getContext(), "NIGHT_MODE", !val);

                    // The event name ends with the old state, so turning night mode off logs
                    // NIGHT_MODEtrue.
                    AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS_NIGHT_MODE","NIGHT_MODE"+val);

                    // Restarting rebuilds the activities so the new mode takes effect across the
                    // app.
                    triggerRestart(SettingsFragment.this);
                    return true;
                }
            });



        }

        /**
         * Stores the inverse of the old state under HISTORY_ON_HOME. initPreferenceStates does not
         * seed this switch, so its checked state comes from the framework's own persisted value.
         */
        public final void bindHistoryListener(Preference mHistoryPre) {

            mHistoryPre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    boolean val = ((SwitchPreferenceCompat) preference).isChecked();

                    if (val){
                        preference.setSummary(StringIds.summaryOff);
                    } else {
                        preference.setSummary(StringIds.summaryOn);
                    }

                    AppThemePrefrences.SetBooleanSharedPreference(preference.getContext(),"HISTORY_ON_HOME",!val);
                    AnalyticsLogger.logEvent(preference.getContext(),"SETTINGS","HOME_HISTORY_SETTINGS");
                    return true;
                }
            });


        }

        /**
         * Syncs the switches with values stored outside the preference framework. Defaults: hidden
         * files false, night mode false, auto-play true, pinch zoom true, battery time false,
         * brightness true. Each result is cast and used without a null check, so these keys must
         * exist with the right preference types.
         */
        public final void initPreferenceStates() {

            SwitchPreferenceCompat mHiddenFilePreference=(SwitchPreferenceCompat) findPreference(getString(StringIds.keyHiddenFiles));
            mHiddenFilePreference.setChecked(AppThemePrefrences.GetBooleanSharedPreference(getContext(), "show_hidden_files",false));

            boolean nightModeState=SharedPrefs.readBooleanOr(getContext(), "NIGHT_MODE",false);

            SwitchPreferenceCompat mNightModePreference= (SwitchPreferenceCompat) findPreference(getString(StringIds.keyNightMode));
            mNightModePreference.setChecked(nightModeState);

            // Night-mode summary follows the stored state directly, whereas its change listener
            // chooses the summary from the old state.
            if (nightModeState){
                mNightModePreference.setSummary(StringIds.summaryOn);
            } else {
                mNightModePreference.setSummary(StringIds.summaryOff);
            }

            SwitchPreferenceCompat mAutoplayPre=(SwitchPreferenceCompat) findPreference(getString(StringIds.keyAutoPlay));
            boolean autoplay = AppThemePrefrences.GetBooleanSharedPreference(mAutoplayPre.getContext(), "AUTO_PLAY",true);

            if (!autoplay){
                mAutoplayPre.setSummary(StringIds.summaryOff);
            } else {
                mAutoplayPre.setSummary(StringIds.summaryOn);
            }

            mAutoplayPre.setChecked(autoplay);

            SwitchPreferenceCompat mZoomPre=(SwitchPreferenceCompat) findPreference(getString(StringIds.keyPinchZoom));
            // Reading through the auto-play preference's context works because all preferences in
            // this fragment share one context.
            boolean pinchToZoom = AppThemePrefrences.GetBooleanSharedPreference(mAutoplayPre.getContext(), "PINCH_TO_ZOOM",true);
            if (!pinchToZoom){
                mZoomPre.setSummary(StringIds.summaryOff);
            } else {
                mZoomPre.setSummary(StringIds.summaryOn);
            }

            mZoomPre.setChecked(pinchToZoom);

            SwitchPreferenceCompat mBatteryPref=(SwitchPreferenceCompat) findPreference(getString(StringIds.keyBatteryTime));

            boolean batteryTime = AppThemePrefrences.GetBooleanSharedPreference(mAutoplayPre.getContext(), "BATTERY_TIME",false);

            if (!batteryTime){
                mBatteryPref.setSummary(StringIds.batteryTimeOffSummary);
            } else {
                mBatteryPref.setSummary(StringIds.batteryTimeOnSummary);
            }

            mBatteryPref.setChecked(batteryTime);

            SwitchPreferenceCompat mBrightPre=(SwitchPreferenceCompat) findPreference(getString(StringIds.keyRememberBrightness));

            boolean brightEnable = AppThemePrefrences.GetBooleanSharedPreference(mBrightPre.getContext(), "REMEMBER_BRIGHTNESS",true);

            if (!brightEnable){
                mBrightPre.setSummary(StringIds.summaryOff);
            } else {
                mBrightPre.setSummary(StringIds.summaryOn);
            }

            mBrightPre.setChecked(brightEnable);

            ListPreference mResumePlayPre=(ListPreference) findPreference(getString(StringIds.keyResumePlay));

            // A stored 0 counts as unset and is replaced with 1. Only the stored value changes,
            // not the list's displayed selection.
            int val=AppThemePrefrences.GetIntSharedPreference(mResumePlayPre.getContext(),"RESUME_PLAY");
            if(val==0)
            {
                AppThemePrefrences.SetIntSharedPreference(mResumePlayPre.getContext(), "RESUME_PLAY",1);
            }

            // Any exception is swallowed and the list keeps its inflated value. That covers an
            // orientation preference left out of the resource, or a stored index outside its
            // entries.
            try{
                ListPreference mOrientationPref=(ListPreference) findPreference(getString(StringIds.keyOrientation));

                int orientType = AppThemePrefrences.GetRotateSharedPreference(mOrientationPref.getContext(), "rotate");
                mOrientationPref.setValueIndex(orientType);
            }
            catch (Exception e)
            {}
        }
    }


    /**
     * Kept as a public entry point; it only forwards to bindHiddenFilesListener, and the other
     * bind…Preference methods below forward the same way.
     */
    public static void bindHiddenFilesPreference(Preference mHiddenPreference) {
        bindHiddenFilesListener(mHiddenPreference);
    }


    public static void bindAutoPlayPreference(Preference mAutoplay) {
        bindAutoPlayListener(mAutoplay);
    }


    public static void bindResumePlayPreference(Preference mResumePlay) {
        bindResumePlayListener(mResumePlay);
    }


    public static void bindPinchZoomPreference(Preference mpinch) {
        bindPinchZoomListener(mpinch);
    }


    public static void bindResumeStatusPreference(Preference mResumeStatus) {
        bindResumeStatusListener(mResumeStatus);
    }

    public static void bindBrightnessPreference(Preference mBright) {
        bindBrightnessListener(mBright);
    }



    //Battery time
    public static void bindBatteryTimePreference(Preference mBatteryTime) {

        bindBatteryTimeListener(mBatteryTime);
    }


    public static void bindOrientationPreference(Preference mOrientation) {
        bindOrientationListener(mOrientation);
    }


    /**
     * Forwards to bindClickActionsTo, which picks the click behaviour from the preference key.
     */
    public static void bindClickActions(Preference mThemePreference, FragmentActivity activity) {

        bindClickActionsTo(mThemePreference,activity);
    }


    //Bind URL
    public static void bindUrlPreference(Preference sourcePref, String url, String title) {

        bindUrlClickListener(sourcePref,url,title);
    }



    /**
     * Returns early when activity is null, which getActivity() gives for a detached fragment.
     * Theme and language are checked as separate ifs, and FAQ starts the else-if chain. A key that
     * matches none of them gets no click listener.
     */
    public static void bindClickActionsTo(final Preference mPreference, final FragmentActivity activity) {

        if (activity == null)
            return;

        if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyTheme)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Returning true marks the click as handled, so the framework takes no further
                    // default action.
                    PlaylistHelper.openThemeScreen(activity);
                    AnalyticsLogger.logEvent(activity.getApplicationContext(),"SETTINGS","THEME_SETTINGS");
                    return true;
                }
            });
        }

        if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyLanguage)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    PlaylistHelper.openLanguageScreen(activity);

                    AnalyticsLogger.logEvent(activity.getApplicationContext(),"SETTINGS_LANGUAGE","SETTINGS_LANGUAGE");
                    // Settings is finished after the language screen opens, so it is not left
                    // underneath it.
                    activity.finish();
                    return true;
                }
            });
        }

        if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyFaq)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DialogUtils.openHelpScreen(activity);

                    AnalyticsLogger.logEvent(activity.getApplicationContext(),"SETTINGS","FAQ_SETTINGS");
                    return true;
                }
            });
        }

        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyOnlineOption)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens only with a network connection; otherwise a centered toast explains
                    // why nothing happened.
                    if(ThemeUtils.networkConnectivity(preference.getContext())) {
                        ClipboardHelper.launch(activity);
                    } else {
                        Toast toast = ToastUtils.makeToast(preference.getContext(), "No internet connection");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    return true;
                }
            });
        }

        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyTabOrder)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent in=new Intent(activity,TabOrderActivity.class);
                    activity.startActivity(in);

                    AnalyticsLogger.logEvent(activity.getApplicationContext(),"SETTINGS","TAB_ORDER_SETTINGS");
                    // Returns false after starting TabOrderActivity, so the framework may still
                    // apply its default click handling.
                    return false;
                }
            });
        }


        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyFeedback)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent in=new Intent(activity,FeedbackActivity.class);
                    // The "CF" extra tells FeedbackActivity that it was opened from settings.
                    in.putExtra("CF", "SETTINGS");
                    activity.startActivity(in);
                    return false;
                }
            });
        }

        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyRateUs)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // The bottom sheet needs a live activity window, so a finishing or destroyed
                    // activity shows nothing.
                    if( ThemeUtils.getActivityIsAlive(activity)) {
                        RateUs.showRateUsBottomSheet(activity);
                    }
                return false;

                }
            });
        }
		
        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyWeltaNex)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openWeltaNex(activity);

                    // The event is logged even when no email chooser opens, for example when no
                    // PIN has been created.
                    AnalyticsLogger.logEvent(activity.getApplicationContext(),"SETTINGS","PIN_RECOVERY_SETTINGS");
                    return false;

                }
            });
        }
        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyLegalPolicy)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent=new Intent(activity, LegalPolicyActivity.class);
                    activity.startActivity(intent);
                    return false;

                }
            });
        }
        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyWhatsNew)))
        {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent=new Intent(activity,WhatsNewActivity.class);
                    activity.startActivity(intent);
                    return false;

                }
            });
        }
        else if (mPreference.getKey().equalsIgnoreCase(activity.getString(StringIds.keyLogout)))
        {
            // The logout option is always hidden here
            if(TextUtils.isEmpty(""))
            {
                mPreference.setVisible(false);
            }
            else {
                mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        PlaylistHelper.logout(preference, activity);

                        AnalyticsLogger.logEvent(activity.getApplicationContext(), "SETTINGS", "LOGOUT_SETTINGS");
                        return false;

                    }
                });
            }
        }
    }


    public static void sendWeltaNexEmail(FragmentActivity activity) {

        // The user id and the PIN are read through the application context. The activity is needed
        // only to start the chooser.
        String userId=AppThemePrefrences.getUserId(MyApplication.getInstance().getApplicationContext());
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        // ACTION_SEND with text/plain, a fixed recipient and a fixed subject. createChooser below
        // always asks the user which email app to use.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"pin.recovery@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "APP RECOVERY PIN");

        String pin = AppThemePrefrences.GetSharedPreference(MyApplication.getInstance().getApplicationContext(), "YOU_KNOW_THE");
        // Falls back to the PIN_VALUE key when the first key holds no PIN.
        if (TextUtils.isEmpty(pin))
            pin = AppThemePrefrences.GetSharedPreference(MyApplication.getInstance(), "PIN_VALUE");

        // The mail is offered only when one of the two keys holds a PIN; otherwise a toast says
        // none has been created.
        if(!TextUtils.isEmpty(pin))
        {
            // Only the user id goes in the mail: the PIN would show in it to whoever holds the device.
            email.putExtra(Intent.EXTRA_TEXT, "USER ID -  "+userId+"\n\n @note - please do not change USER ID");
            try {
                activity.startActivity(Intent.createChooser(email, "Send email using..."));
            } catch (android.content.ActivityNotFoundException ex) {
                // A missing email handler produces a toast. Any other failure is wrapped with
                // context and passed to ExtensionKt.logException.
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ExtensionKt.logException(new Throwable("Error in pin recovery settings",ex));
            }
        }
        else
        {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "There is no pin created yet.", Toast.LENGTH_SHORT).show();
        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the theme request restarts the app; super is still called for
        // every result.
        if (requestCode == ThemeUtils.THEME_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK)
        {
            relaunchMainActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; super.onOptionsItemSelected is still called,
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Does the same restart as restartApp, but immediately, with no delay, alive check or custom
     * transition.
     */
    public final void relaunchMainActivity() {
        finish();
        Intent intent = new Intent(this, BaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
