/*
 * Screen that shows the app's open-source library notices as HTML text under a themed toolbar with
 * an up button. Two buttons open a privacy-policy page and a feedback form in other activities.
 * The toolbar's search view is hidden here. Back and the toolbar's home button both just finish
 * the activity.
 */
package com.ixrovel.music.legalpolicy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvodor.fenster.activity.FeedbackActivity;
import com.ixrovel.music.faq.PrivacyPolicy;
import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

public class LegalPolicyActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Back only finishes this activity, returning to whatever is beneath it in the task.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView, so whatever they
        // set is in place when the layout is inflated.
        ThemeUtils.onActivityCreateSetTheme(this);
        ThemeUtils.setLanguage(getBaseContext());
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityLegalPolicy);

        Toolbar myToolbar = findViewById(ViewIds.toolbar);
        myToolbar.setTitle(getResources().getString(StringIds.legalPolicy));
        setSupportActionBar(myToolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar was called just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The shared layout carries a search view that this screen does not use; GONE removes it
        // from layout rather than leaving an empty gap.
        View search = findViewById(ViewIds.search);
        search.setVisibility(View.GONE);

        TextView legalContent = findViewById(ViewIds.legalContent);
        // Html.fromHtml turns each <br/> into a line break. The addresses have no anchor tags, so
        // they are plain text in the markup. Entries are numbered by hand, so inserting one means
        // renumbering every entry after it.
        legalContent.setText(Html.fromHtml("" +
                "We have used following open source libraries in app." +
                "The terms of the Apache License can be viewed at http://www.apache.org/licenses/LICENSE-2.0" +
                "<br/>" +
                "<br/>" +
                "1.Glide com.github.bumptech.glide:glide:3.6.1(Licensed under the Apache License, Version 2.0 )" +
                "<br/>" +
                "https://github.com/bumptech/glide"+
            "<br/>" +
            "<br/>" +
                "2. Apache Libraries (Version 2.0 )" +
                "<br/>" +
                "http://hc.apache.org/httpcomponents-client-ga/httpmime" +
                "<br/>" +
                "http://hc.apache.org/httpcomponents-core-ga" +
                "<br/>" +
                "http://hc.apache.org/httpclient-3.x" +
            "<br/>" +
            "<br/>" +
                "3. Google gson (Licensed under the Apache License, Version 2.0 )." +
            "<br/>" +
                "https://code.google.com/p/google-gson"+
                "<br/>" +
            "<br/>" +
                "4. Green Dao(Licensed under the Apache License, Version 2.0 )" +
            "<br/>" +
                "https://github.com/greenrobot/greenDAO"+
                "<br/>" +
            "<br/>" +
                "5. Easypermissions(Licensed under the Apache License, Version 2.0 )" +
            "<br/>" +
                "https://github.com/googlesamples/easypermissions" +
            "<br/>" +
            "<br/>" +
                "6. GrenderG/Toasty(Licensed under the Apache License, Version 2.0 )" +
                "<br/>" +
                "https://github.com/GrenderG/Toasty" +
                "<br/>" +
                "<br/>"+
                "7. Afollestad/material-dialogs(Licensed under the Apache License, Version 2.0 )" +
                "<br/>" +
                "https://github.com/afollestad/material-dialogs" +
                "<br/>" +
                "<br/>"+
                ""));

        findViewById(ViewIds.privacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar title and page address travel as the "toolbar" and "url" extras, so
                // PrivacyPolicy has to read exactly these keys.
                Intent intent = new Intent(LegalPolicyActivity.this, PrivacyPolicy.class);
                intent.putExtra("toolbar", getResources().getString(StringIds.privacyPolicy));
                intent.putExtra("url", "https://www.videoapp.example/privacy-policy");
                startActivity(intent);
            }
        });


        findViewById(ViewIds.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeedbackActivity receives the string "LEGAL_POLICY" under the "CF" key. Both
                // sides have to agree on that key.
                Intent intent = new Intent(LegalPolicyActivity.this, FeedbackActivity.class);
                intent.putExtra("CF", "LEGAL_POLICY");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //finish the activity on home button click in toolbar
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, which finishes the activity. The call still falls
            // through to super, and super's result is what gets returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
