/*
 * Permission gate shown before the main screen. Its button either asks for storage access again
 * or, after a permanent denial, opens the app's system settings page. The do_not_ask preference
 * and openSettingsMode decide which: onCreate enters settings mode when the preference is set and
 * the system offers no rationale, and onRequestPermissionsResult sets both after a denial with no
 * rationale. Returning from settings re-checks through storagePermission, and startApplication
 * opens BaseActivity, finishes this screen and clears the preference.
 */
package com.ixrovel.music.appDetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.elbelix.ThemeKt;

import app.prefs.DrawableRes2;
import app.prefs.ViewIds;
import app.prefs.LayoutRes;

public class AllowedPermissionScreen extends AppCompatActivity {

    private static final int SETTINGS_CODE = 120;
    private static final String DO_NOT_ASK = "do_not_ask";
    public BottomNavigationView bottomNavigation;
    public ImageView permissionImage;
    public Button openSettingsButton;
    public boolean openSettingsMode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setLanguage(this);
        setContentView(LayoutRes.activityAllowedPermission);
        permissionImage = findViewById(ViewIds.permissionImage);
        openSettingsButton = findViewById(ViewIds.openSettingsButton);
        bottomNavigation = findViewById(ViewIds.bottomNavigation);
        bottomNavigation.setItemIconTintList(null);


        if (openSettingsButton != null) {
            openSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openSettingsMode) {
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        i.setData(uri);
                        // Launching with SETTINGS_CODE lets onActivityResult recognise the return
                        // from the settings page.
                        startActivityForResult(i, SETTINGS_CODE);
                    } else {
                        storagePermission();
                    }
                }
            });
        }
        // Request mode is kept when the preference is unset, or when a rationale is still
        // available, meaning the user can be asked again; only the remaining case switches the UI
        // to settings mode.
        if (!AppThemePrefrences.GetBooleanSharedPreference(getApplicationContext(), DO_NOT_ASK, false) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        openSettingsMode = true;
        openSettingsButton.setText("Open Settings");
        findViewById(ViewIds.settingsHint).setVisibility(View.VISIBLE);
        permissionImage.setImageResource(DrawableRes2.permissionDeniedImage);
        return;
    }

    public final void startApplication() {
        startActivity(new Intent(this, BaseActivity.class));
        finish();
        // Clearing the preference means a later visit to this screen starts in request mode again.
        AppThemePrefrences.SetBooleanSharedPreference(getApplicationContext(), DO_NOT_ASK, false);
    }
    public final void requestPermission() {
    }
    public final void storagePermission() {
        // If access is already granted, the app proceeds at once without asking.
        if (ThemeKt.hasStoragePermission(this)) {
            startApplication();
        } else {
            requestPermission();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before reading the first entry.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startApplication();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openSettingsMode = true;
            openSettingsButton.setText("Open Settings");
            permissionImage.setImageResource(DrawableRes2.permissionDeniedImage);
            findViewById(ViewIds.settingsHint).setVisibility(View.VISIBLE);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "PERMISSION_SYSTEM_SETINSG", "PERMISSION_SYSTEM_SETINSG");
            AppThemePrefrences.SetBooleanSharedPreference(getApplicationContext(), DO_NOT_ASK, true);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "PERMISSION_somePermissionPermanentlyDenied", "PERMISSION_somePermissionPermanentlyDenied");
        } else {
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "PERMISSION_somePermissionPermanentlyDenied", "PERMISSION_somePermissionPermanentlyDenied");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The settings page returns no meaningful result code, so the permission is re-checked
        // directly whatever resultCode is.
        if (requestCode == SETTINGS_CODE)
            storagePermission();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
