/*
 * Lets the user enter a media URL and play it either as a YouTube video or as a direct network
 * stream. onCreate prefills the input from the clipboard when it holds a valid URL, and otherwise
 * from the saved "url" preference. The play button branches on the checkbox: when checked it
 * requires an extractable YouTube id and opens YTubePlayerActivity. When unchecked it goes
 * playFromInput, then validateInput, then playNetworkStream, which checks connectivity and URL
 * validity and hands a one-item list to the ExoPlayer activity. A launch on either branch saves
 * the URL under "url", so it is prefilled next time.
 */
package com.ixrovel.music.hamburger;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import toast.ToastUtils;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.ytube.YTubePlayerActivity;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;

import com.ixrovel.video.downloader.utils.Utils;

import app.files.PrefsHelper;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

public class NetworkStreamActivity extends BaseActivityParent {
    public Button playButton;

    public Button clearButton;
    public EditText urlInput;
    public CheckBox checkBox;

    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(bundle);
        setContentView(LayoutRes.activityNetworkStream);
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(getResources().getString(StringIds.networkStreamTitle));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(ViewIds.hiddenView).setVisibility(View.GONE);

        this.urlInput = findViewById(ViewIds.urlInput);
        checkBox = findViewById(ViewIds.youtubeCheckBox);
        // The saved URL is only a fallback; a valid clipboard URL takes priority over it.
        String sharedPreference = ThemeUtils.GetSharedPreference(getApplicationContext(), "url");

        String copiedURL = Utils.readFromClipboard(getApplicationContext());
        // Clipboard text is used only if it is non-empty and passes isValidUrl; for example,
        // clipboard text "hello" is ignored and the saved URL is shown instead.
        if (!TextUtils.isEmpty(copiedURL) && ThemeUtils.isValidUrl(copiedURL)) {
            this.urlInput.setText(copiedURL);
        } else if (sharedPreference != null) {
            TextView input = this.urlInput;
            if (input != null) {
                input.setText(sharedPreference);
            }
        }
        this.clearButton = findViewById(ViewIds.clearButton);
        this.playButton = findViewById(ViewIds.playButton);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reaches the activity's fields through the static accessors defined
                // at the bottom of the class.
                boolean isChecked = NetworkStreamActivity.getCheckBox(NetworkStreamActivity.this).isChecked();

                if (isChecked) {
                    // An empty id means the text is not recognised as a YouTube link; a warning is
                    // shown and nothing is launched or saved.
                    String youtubeId = PrefsHelper.extractYoutubeId(
                            NetworkStreamActivity.getUrlInput(NetworkStreamActivity.this).getText().toString());
                    if (TextUtils.isEmpty(youtubeId)) {
                        Toast networkNotEnableToast = ToastUtils.warning(getApplicationContext(), getResources().getString(StringIds.invalidYoutubeUrl));
                        networkNotEnableToast.setGravity(17, 0, 0);
                        networkNotEnableToast.show();
                        return;
                    }

                    // The event is sent only after the id check passes, so rejected YouTube links
                    // are not counted.
                    FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "NETWORK_STREAM_YOUTUBE_URL", "TAP_NETWORK_STREAM_YOUTUBE_URL");

                    Intent intent = new Intent(NetworkStreamActivity.this, YTubePlayerActivity.class);
                    // The player receives the full input text, not the extracted id.
                    String obj = NetworkStreamActivity.getUrlInput(NetworkStreamActivity.this).getText().toString();
                    intent.putExtra("yURL", obj);
                    startActivity(intent);
                    // The URL is saved only after the player activity has been started.
                    ThemeUtils.SetSharedPreference(getApplicationContext(), "url", obj);
                } else
                    NetworkStreamActivity.playFromInput(NetworkStreamActivity.this);

            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties only the field; the saved "url" preference is left unchanged.
                NetworkStreamActivity.getUrlInput(NetworkStreamActivity.this).setText("");
            }
        });
        this.urlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        loadAds();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns false when there is no active network at all (null info), as well as when the
        // active network is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Connectivity is checked first, so when offline the user sees the no-network toast even for
     * an invalid URL.
     */
    public final void validateInput() {
        if (isNetworkAvailable()) {
            if (ThemeUtils.isValidUrl(this.urlInput.getText().toString())) {
                playNetworkStream();
            } else {
                Toast invalidToast = ToastUtils.error(getApplicationContext(), getResources().getString(StringIds.invalidUrl));
                invalidToast.setGravity(17, 0, 0);
                invalidToast.show();
            }
        } else {
            Toast networkNotEnableToast = ToastUtils.info(getApplicationContext(), getResources().getString(StringIds.noNetwork), 1);
            networkNotEnableToast.setGravity(16, 0, 0);
            networkNotEnableToast.show();
        }
    }

    public final void playNetworkStream() {

        // The analytics event is sent before the guard below, so it fires even if that guard
        // returns early.
        FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "NETWORK_STREAM", "TAP_NETWORK_STREAM_Hamburger");

        String obj = this.urlInput.getText().toString();
        // Repeats the emptiness and validity checks and returns silently when either fails,
        // because this method is public and can be called without going through validateInput.
        if (TextUtils.isEmpty(obj) || !ThemeUtils.isValidUrl(obj)) {
            return;
        }
        // The URL serves as both the display name and the path of a synthetic, non-directory entry
        // with a zero creation time.
        VideoFileInfo videoFileInfo = new VideoFileInfo();
        videoFileInfo.file_name = obj;
        videoFileInfo.file_path = obj;
        videoFileInfo.createdTime = 0L;
        videoFileInfo.isDirectory = false;
        videoFileInfo.setFindDuplicate(false);
        ArrayList<VideoFileInfo> arrayList = new ArrayList<>();
        arrayList.add(videoFileInfo);
        // The same one-item list is handed to the player twice: through ExoPlayerDataHolder and as
        // the "IDLIST" extra.
        ExoPlayerDataHolder.setVideoFiles(arrayList);
        Intent intent = new Intent(getApplicationContext(), ExoVideoPlayerActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("IDLIST", arrayList);
        // Position 0 selects the only item in the list, and DURATION 0 passes a zero last-played
        // duration.
        intent.putExtra("POS", 0);
        intent.putExtra("DURATION", 0);
        startActivity(intent);
        ThemeUtils.SetSharedPreference(getApplicationContext(), "url", obj);

    }

    /**
     * Static accessors give the anonymous listeners in onCreate access to the checkbox, the input
     * and the validation path.
     */
    public static CheckBox getCheckBox(NetworkStreamActivity networkStreamActivity) {
        return networkStreamActivity.checkBox;
    }

    public static EditText getUrlInput(NetworkStreamActivity networkStreamActivity) {
        return networkStreamActivity.urlInput;
    }

    public static void playFromInput(NetworkStreamActivity networkStreamActivity) {
        networkStreamActivity.validateInput();
    }
}
