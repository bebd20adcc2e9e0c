package com.ixrovel.music.hamburger;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.R;

/**
 * Language screen: picking a language saves its code as the app language (read by
 * ThemeUtils.setLanguage at each screen's start), applies it and returns RESULT_OK.
 */
public class LanguageSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView list = findViewById(R.id.languageList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AppThemePrefrences.SetSharedPreference(this, AppThemePrefrences.APP_LANGAUGE, codes[position]);
            ThemeUtils.setLanguage(this);
            setResult(RESULT_OK);
            finish();
        });
    }
}
