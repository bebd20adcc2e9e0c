package com.ixrovel.video.downloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.music.Setting.SettingsActivity;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.databinding.ActivityDownloaderSettingsScreenBinding;

/**
 * The downloader's settings screen: the app's settings list in the screen's container. A theme applied
 * from it is answered with RESULT_OK, on which the main screen
 * (RocksDownloaderMainScreen.RESTART_REQUEST_CODE) restarts in it.
 */
public class DownloaderSettingsScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the views inflated below take this theme.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        ActivityDownloaderSettingsScreenBinding binding = ActivityDownloaderSettingsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on a fresh start. After recreation the manager restores the fragment, and a second
        // replace would swap it for a new one and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), new SettingsActivity.SettingsFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result is ignored, and the screen stays open.
        if (requestCode == ThemeUtils.THEME_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Passes RESULT_OK on to the screen that opened this one, then closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
