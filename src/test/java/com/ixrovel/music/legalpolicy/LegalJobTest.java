/*
 * One test starts from the legal screen: its text names a licence, its privacy entry opens a page
 * that loads the URL passed in the intent, and feedback typed on the feedback screen goes out as a
 * SENDTO mail intent before that screen finishes.
 */
package com.ixrovel.music.legalpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrovel.music.faq.PrivacyPolicy;
import com.ixrovel.themelibrary.ThemeUtils;
import com.velvodor.fenster.activity.FeedbackActivity;
import com.ixrovel.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the legal screen shows its licences, opens the privacy page, and feedback goes out as a mail to the feedback address. */
@RunWith(RobolectricTestRunner.class)
public class LegalJobTest {

    @Test
    public void legalScreenOpensPrivacyPageAndMailsFeedback() {
        LegalPolicyActivity legal = Robolectric.buildActivity(LegalPolicyActivity.class).setup().get();
        assertTrue(((TextView) legal.findViewById(R.id.legalContent)).getText().toString().contains("Glide"));

        legal.findViewById(R.id.privacyPolicy).performClick();
        Intent privacyIntent = shadowOf(legal).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), privacyIntent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyPolicy.class, privacyIntent).setup().get();
        WebView page = privacy.findViewById(R.id.webView);
        // The page must load exactly the url extra of the intent that opened it, so the URL is not
        // repeated here.
        assertEquals(privacyIntent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());

        legal.findViewById(R.id.feedback).performClick();
        Intent feedbackIntent = shadowOf(legal).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedbackIntent.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, feedbackIntent).setup().get();
        ((EditText) feedback.findViewById(R.id.feedbacktext)).setText("Downloads stop at 99%");
        feedback.findViewById(R.id.feedback_btn).performClick();

        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser intent does, so
        // the mail is read from inside it.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient sits in the mailto data URI, not in an extra.
        assertEquals("mailto:" + ThemeUtils.FEEDBACK_EMAIL, mail.getDataString());
        assertEquals("Downloads stop at 99%", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Sending is expected to finish the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
