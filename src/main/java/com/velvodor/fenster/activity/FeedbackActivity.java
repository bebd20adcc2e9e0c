package com.velvodor.fenster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.R;

/**
 * Feedback screen: the user writes a message and it is mailed to the feedback address. The "CF"
 * extra names the screen the user came from and is sent with the message.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog_screen);
        final EditText text = findViewById(R.id.feedbacktext);
        // The extra may be absent. Java string concatenation then puts "null" into the subject.
        final String from = getIntent().getStringExtra("CF");
        findViewById(R.id.feedback_btn).setOnClickListener(v -> {
            // Trimming makes a whitespace-only message count as empty. The screen then stays open
            // and shows the error.
            String message = text.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                text.setError(getString(R.string.feedback_empty));
                return;
            }
            String subject = "Feedback from " + from;
            ThemeUtils.sendFeedbackOnFirebase(this, ThemeUtils.FEEDBACK_EMAIL, subject, message, from);
            ThemeUtils.sendFeedBack(this, subject, ThemeUtils.FEEDBACK_EMAIL, message);
            // Finishing runs only after both sends have been started.
            finish();
        });
        findViewById(R.id.notnow).setOnClickListener(v -> finish());
    }
}
