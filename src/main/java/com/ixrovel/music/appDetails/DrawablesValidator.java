/*
 * Builds, entirely in code, a full-screen message asking the user to reinstall the app, with a
 * button that opens this package's store listing. onCreate works out spacing from one
 * density-independent pixel and creates two text views, a button and two weighted spacers. It adds
 * them to a vertical LinearLayout through createLayoutParams and then makes that layout the
 * content view.
 */
package com.ixrovel.music.appDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DrawablesValidator extends AppCompatActivity {

    /**
     * The int weight is stored in the float weight field, so callers can only pass whole-number
     * weights. A gravity of -1 is the value LinearLayout.LayoutParams uses when no gravity is set.
     */
    public final LinearLayout.LayoutParams createLayoutParams(int width, int height, int weight, int gravity) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        params.weight = weight;

        params.gravity = gravity;

        return params;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This is one dp in pixels, truncated by the cast. At density 2.0 it is 2, which gives
        // margin 16, padding 32 and side padding 160. At density 1.5 it truncates to 1.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        final int margin = 8 * pixels;
        final int padding = 16 * pixels;
        final int padding_title = 80 * pixels;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding_title, padding, padding_title, padding);

        Space space_top = new Space(this);

        TextView title = new TextView(this);
        title.setPadding(0, margin, 0, margin);
        title.setTextSize(20);
        title.setText("Re-install app");

        TextView description = new TextView(this);
        description.setPadding(0, margin, 0, margin);
        description.setTextSize(16);
        description.setText("This copy of app is corrupted and can't be launched.\n\n"+
                "Please, uninstall this and install original version from Google Play\n\n Thank you!");

        Button button = new Button(this);
        button.setPadding(padding, margin, padding, margin);
        button.setText("Continue");
        button.setBackgroundColor(Color.GREEN);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is addressed by this app's own package name, so no ID is
                // hard-coded.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                // If no installed app can handle the view intent, startActivity throws, and a
                // short toast is shown instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Can't open Google Play", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Space space_bottom = new Space(this);

        // The top and bottom spacers both have weight 1, so they share the leftover height and
        // keep the text and button near the vertical middle. Only the button is pushed to the end
        // edge.
        layout.addView(space_top, createLayoutParams(0, 0, 1, -1));
        layout.addView(title, createLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, -1));
        layout.addView(description, createLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, -1));
        layout.addView(button, createLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, Gravity.END));
        layout.addView(space_bottom, createLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1, -1));

        setContentView(layout);

    }

}
