/*
 * Settings screen with a toolbar, a list and a button. onCreate applies the theme before
 * super.onCreate and the language after it, then inflates the layout and installs the toolbar with
 * an up arrow. It also attaches a touch helper to the list, registers the activity as the button's
 * click listener and loads ads. Tapping the home arrow goes back through onBackPressed.
 */
package com.ixrovel.music.Setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.ViewIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;

public class TabOrderActivity extends BaseActivityParent implements View.OnClickListener
{

    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;

    //.............onCreate...........//

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate so that views inflated afterwards use it.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        ThemeUtils.setLanguage(this);
        setContentView(LayoutRes.activityTabOrder);


        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only when an
        // action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.tabOrderTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(ViewIds.tabRecyclerView);
        // The screen lists no tabs to move, so the helper it attaches allows neither drag nor swipe.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Returning false reports that no move took place, so the adapter is never asked
                // to reorder items.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);


        ((Button) findViewById(ViewIds.tabOrderButton)).setOnClickListener(this);

        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow triggers back navigation, but the call still falls through to super,
        // whose return value is passed on.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


}
