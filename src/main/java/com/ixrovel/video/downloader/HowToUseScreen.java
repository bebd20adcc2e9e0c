/*
 * Shows a help screen with fixed step-by-step instructions for downloading videos from Facebook
 * and Instagram, placed into two text views, plus a close control that finishes the activity.
 * Theme and language come from ThemeUtils before the layout is inflated, and ads are requested
 * through the parent activity's loadAds.
 */
package com.ixrovel.video.downloader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;

public class HowToUseScreen extends BaseActivityParent {
    private TextView facebookHelpTextView,instagramHelpTextView;
    /**
     * The help text is a literal English string rather than a string resource, so setLanguage does
     * not change it.
     */
    private String facebook_Downloader="Step 1:\n" +
            "Click on the facebook website link on home page and  Login to your Facebook account.\n" +
            "\n" +
            "Step 2: Now tap on the video you wish to download and you will get the option to download it to your device.\n" +
            "\n" +
            "Step 3: The downloaded videos will be saved in under Download/RocksDownloads folder.\n" +
            "\n" +
            "If video is playing automatically on wifi network and not able to download,\n" +
            "\n" +
            "Please go to settings in facebook account and enable the 'Never Auto Play videos' option.\n" +
            "\n" +
            " You will get this option in settings->Video->Never autoplay video and enable it";
    private String instagram_Downloader="Step 1:\n" +
            "Click on Instagram website link OR paste the url. Login with instagram credential\n" +
            "\n" +
            "Step 2: Now tap on the video you wish to download and you will get the option to download it to your device.\n" +
            "\n" +
            "Step 3: The downloaded videos will be saved in under RocksDownloads folder";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView so the inflated
        // layout picks them up.
        ThemeUtils.onActivityCreateSetTheme(this);
        ThemeUtils.setLanguage(this);
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as a missing view id, is swallowed, leaving the screen
        // partly filled instead of crashing.
        try{
            setContentView(R.layout.activity_how_to_use_screen);
            loadAds();
            facebookHelpTextView=findViewById(R.id.fbhelptext);
            facebookHelpTextView.setText(facebook_Downloader);
            instagramHelpTextView=findViewById(R.id.instagramHelpText);
            instagramHelpTextView.setText(instagram_Downloader);

            findViewById(R.id.how_to_use_cross).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        catch (Exception ignored){
        }
    }
}
