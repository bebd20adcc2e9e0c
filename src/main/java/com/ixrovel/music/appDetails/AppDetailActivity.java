/*
 * Onboarding pager. initView attaches an AppDetailPagerAdapter and a CirclePageIndicator to the
 * ViewPager and routes both buttons to onClick. Next advances one page until the last page and
 * then leaves, as skip does immediately. Leaving goes to BaseActivity when storage permission is
 * held and to AllowedPermissionScreen otherwise, finishing this activity in both cases.
 */
package com.ixrovel.music.appDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.music.view.CirclePageIndicator;
import com.elbelix.ThemeKt;

import app.prefs.ViewIds;
import app.prefs.LayoutRes;

public class AppDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public TextView skipButton;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAppDetail);
        initView();
    }

    public final void initView() {
        viewPager = findViewById(ViewIds.viewPager);

        AppDetailPagerAdapter appDetailPagerAdapter = new AppDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(appDetailPagerAdapter);

        pageIndicator = findViewById(ViewIds.pageIndicator);
        pageIndicator.setViewPager(viewPager);

        nextButton = findViewById(ViewIds.nextButton);
        nextButton.setOnClickListener(this);
        skipButton = findViewById(ViewIds.skipButton);
        skipButton.setOnClickListener(this);
    }

    public final void navigateToNextScreen() {
        if (ThemeKt.hasStoragePermission(this)) {
            startActivity(new Intent(this, BaseActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, AllowedPermissionScreen.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.nextButton) {

            // With a count of 4, for example, pages 0 to 2 advance and page 3 (count − 1)
            // navigates on. A missing pager or adapter also falls through to navigation.
            if (viewPager != null && viewPager.getAdapter() != null && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else
                navigateToNextScreen();
        } else if (id == ViewIds.skipButton) {
            navigateToNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
