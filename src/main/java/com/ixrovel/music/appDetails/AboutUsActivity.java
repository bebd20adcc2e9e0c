/*
 * About screen that attaches a click listener to each of six row layouts and shows the installed
 * version name. The listener objects are field initializers, so they already exist when onCreate
 * attaches them. Four of them check connectivity with ThemeUtils.isDeviceOnline and either open a
 * target from Constants or show a no-internet message. Tapping the toolbar, pressing back or using
 * the home arrow all end in onBackPressed, which finishes the activity.
 */
package com.ixrovel.music.appDetails;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixrovel.music.constant.Constants;
import com.ixrovel.music.faq.PrivacyPolicy;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;
import com.elbelix.ThemeKt;

import app.prefs.AppRatingHelper;
import app.prefs.ViewIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;

public class AboutUsActivity extends BaseActivityParent {
    public LinearLayout layoutWebsite, layoutRate, layoutShare, layoutEmail, layoutFeedback,
            layoutPrivacyPolicy;

    public TextView versionText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAboutUs);
        Toolbar toolbar = findViewById(ViewIds.aboutToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(StringIds.aboutUs));
        }
        // A tap anywhere on the toolbar acts like back, not just a tap on the up arrow.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadAds();
        layoutWebsite = findViewById(ViewIds.websiteLayout);
        versionText = findViewById(ViewIds.versionText);
        layoutRate = findViewById(ViewIds.rateLayout);
        layoutShare = findViewById(ViewIds.shareLayout);
        layoutEmail = findViewById(ViewIds.emailLayout);
        layoutFeedback = findViewById(ViewIds.feedbackLayout);
        layoutPrivacyPolicy = findViewById(ViewIds.privacyPolicyLayout);

        // The rate row gets shareClickListener, which shows the rating dialog, and the share row
        // gets youtubeClickListener, which opens Constants.YOUTUBE_URL.
        layoutWebsite.setOnClickListener(websiteClickListener);
        layoutEmail.setOnClickListener(emailClickListener);
        layoutRate.setOnClickListener(shareClickListener);
        layoutShare.setOnClickListener(youtubeClickListener);
        layoutPrivacyPolicy.setOnClickListener(privacyPolicyClickListener);
        layoutFeedback.setOnClickListener(feedbackClickListener);
        // getVersionName returns an empty string when the lookup fails, so the label is set to
        // empty text rather than null.
        String version = getVersionName();
        versionText.setText(version);

    }


    public View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The try covers both the connectivity check and the launch, so any Throwable, such as
            // no app handling the URI, is swallowed.
            try {
                if (ThemeUtils.isDeviceOnline(AboutUsActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.EMAIL_URL));
                    startActivity(intent);
                } else {
                    ThemeKt.showNoInternetMessage(AboutUsActivity.this);
                }
            } catch (Throwable ignored) {

            }
        }
    };
    public View.OnClickListener websiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Here the connectivity check runs outside the try, and only the launch is guarded.
            if (ThemeUtils.isDeviceOnline(AboutUsActivity.this)) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.WEBSITE_URL));
                    startActivity(i);

                } catch (Throwable ignored) {
                }
            } else {
                ThemeKt.showNoInternetMessage(AboutUsActivity.this);
            }
        }
    };
    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            AppRatingHelper.showRateDialog(AboutUsActivity.this);
        }
    };

    public View.OnClickListener youtubeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the URL without checking connectivity first.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Constants.YOUTUBE_URL));
            startActivity(intent);
        }
    };

    public View.OnClickListener privacyPolicyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ThemeUtils.isDeviceOnline(AboutUsActivity.this)) {
                // Opens the in-app PrivacyPolicy screen, passing its title and URL as extras under
                // the keys "toolbar" and "url".
                Intent intent = new Intent(AboutUsActivity.this, PrivacyPolicy.class);
                intent.putExtra("toolbar", "Privacy policy");
                intent.putExtra("url", Constants.PRIVACY_POLICY_URL);
                startActivity(intent);
            } else {
                ThemeKt.showNoInternetMessage(AboutUsActivity.this);
            }
        }
    };



    public View.OnClickListener feedbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ThemeUtils.isDeviceOnline(AboutUsActivity.this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constants.FEEDBACK_URL));
                startActivity(intent);
            } else {
                ThemeKt.showNoInternetMessage(AboutUsActivity.this);
            }
        }
    };
    public String getVersionName() {
        try {
            // Flags of 0 request only the basic package info, which is enough to read versionName.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
