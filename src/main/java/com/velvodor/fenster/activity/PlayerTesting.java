/*
 * Activity that applies the saved theme, shows the player layout, and turns the file path of the
 * queue entry chosen by the "POS" intent extra into a Uri taken from ExoPlayerDataHolder's video
 * list.
 */
package com.velvodor.fenster.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ThemeUtils;

import res.LayoutIds;

public class PlayerTesting extends AppCompatActivity {

    public int position;
    public Uri videoUri;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.PLAYER_LAYOUT);

        // Defaults to index 0 when the extra is missing.
        position = getIntent().getIntExtra("POS",0);
        videoUri = Uri.parse(ExoPlayerDataHolder.getVideoFiles().get(position).file_path);
    }
}
