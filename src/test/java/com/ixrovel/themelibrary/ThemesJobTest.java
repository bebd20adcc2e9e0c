/*
 * Exercises the gradient theme picker inside a bare Host activity. open() places
 * GradiantThemeFragment in a container and lays out its grid so rows exist, and a click on entry 3
 * stands for the user's pick. One test checks the saved choice through ThemeUtils and the check
 * marks shown on a fresh host; the other starts MainBrowserActivity with native graphics and reads
 * its status bar colour.
 */
package com.ixrovel.themelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.video.downloader.MainBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Job 21: picking a gradient theme saves it, the theme screen shows it as the chosen one, and screens take its colour. */
@RunWith(RobolectricTestRunner.class)
public class ThemesJobTest {

    /**
     * Implements the fragment's listener and counts restart requests instead of restarting
     * anything.
     */
    public static class Host extends AppCompatActivity
            implements GradiantThemeFragment.OnGradiantFragmentInteractionListener {
        int restarts;

        @Override
        public void onGradiantThemeChangeRestartApp() {
            restarts++;
        }
    }

    private GridView open(Host host) {
        FrameLayout box = new FrameLayout(host);
        // A generated id lets the fragment transaction target this container.
        box.setId(View.generateViewId());
        host.setContentView(box);
        GradiantThemeFragment fragment = GradiantThemeFragment.newInstance();
        // commitNow attaches the fragment at once, so requireView succeeds on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(box.getId(), fragment).commitNow();
        GridView grid = fragment.requireView().findViewById(R.id.themecolor);
        // An exact measure and layout make the GridView create its item views, which getChildAt
        // needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedGradientColoursTheMainScreensStatusBar() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GridView grid = open(host);
        grid.performItemClick(grid.getChildAt(3), 3, 3);

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        // Entry 3 of the theme screen's gradients is theme01, whose image is #3949AB at the top.
        assertEquals(Color.parseColor("#3949AB"), main.getWindow().getStatusBarColor());
    }

    @Test
    public void pickingAGradientSavesItAndTheScreenMarksIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GridView grid = open(host);
        assertEquals(ThemeUtils.gradientColor.length, grid.getAdapter().getCount());

        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // Runs posted main-looper work so the restart request and saved theme are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.restarts);
        assertTrue(ThemeUtils.checkGradientMode(host));
        // The stored theme index is the gradient range's start plus the grid position:
        // FIRST_GRADIENT_THEME_INDEX + 3 for entry 3.
        assertEquals(ThemeUtils.FIRST_GRADIENT_THEME_INDEX + 3, ThemeUtils.getSeletedTheme(host));
        assertTrue(ThemeUtils.checkThemeIsDark(host));

        Host again = Robolectric.buildActivity(Host.class).setup().get();
        // getView with no view to reuse builds a fresh item from a new host's adapter, so the mark
        // reflects the saved choice: entry 3 shows its check and entry 0 hides it.
        View item = open(again).getAdapter().getView(3, null, null);
        assertEquals(View.VISIBLE, item.findViewById(R.id.check_icon).getVisibility());
        assertEquals(View.INVISIBLE, open(again).getAdapter().getView(0, null, null)
                .findViewById(R.id.check_icon).getVisibility());
    }
}
