package com.ixrovel.themelibrary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player's help screen that DialogUtils.openHelpScreen starts for result (request 239): it shows
 * how the player is used and goes back when closed.
 */
public class HelpScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView help = new TextView(this);
        // 16 dp in pixels: at density 2.75 that is 44 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        help.setPadding(padding, padding, padding, padding);
        help.setText(R.string.player_help);
        setContentView(help);
    }
}
