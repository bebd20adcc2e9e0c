package com.ixrovel.video.downloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.music.Setting.SettingsActivity;
import com.ixrovel.video.downloader.databinding.ActivityDownloaderSettingsScreenBinding;

/** The downloader's settings screen: the app's settings list in the screen's container. */
public class DownloaderSettingsScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDownloaderSettingsScreenBinding binding = ActivityDownloaderSettingsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), new SettingsActivity.SettingsFragment()).commit();
        }
    }
}
