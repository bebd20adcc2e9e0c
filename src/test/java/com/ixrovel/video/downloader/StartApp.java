package com.ixrovel.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrovel.music.hamburger.LanguageSettingActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's Application, then the launcher activity, then
 * each activity it goes on to. Prints the screen reached and its texts, and writes target/start.png.
 * Run with: mvn -o -B -q test -Dtest=StartApp (add -Dstart.grant=false to start without the storage
 * permission).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the exact value "false" skips the grant; an absent property grants.
        if (!"false".equals(System.getProperty("start.grant"))) {
            // Both the older storage permissions and the per-media ones are granted, so the app
            // finds storage allowed whichever set it checks.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = run(app, intent);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("On screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // An exact 480×800 measure and layout give the drawn screen the bitmap's size; draw needs
        // a laid-out view.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Launches the intent's activity and follows the activities it starts (letting its looper,
     * timers and background threads go on); returns the one on screen at the end.
     */
    static Activity run(Application app, Intent intent) throws Exception {
        Deque<Activity> shown = new ArrayDeque<>();
        // At most ten starts are followed, which ends screens that keep starting one another.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shown.push(activity);
            if (activity instanceof LanguageSettingActivity) {
                // The first start asks for the app's language: the first one is picked, as a user would.
                ListView languages = activity.findViewById(R.id.languageList);
                // Picks position 0 with no view and id 0.
                languages.performItemClick(null, 0, 0);
            }
            intent = next(app);
            // Finishing activities are dropped, but the bottom one is kept, so peek never returns
            // null. The first activity is returned even if it is finishing.
            while (shown.size() > 1 && shown.peek().isFinishing()) {
                shown.pop();
            }
        }
        return shown.peek();
    }

    /** The next activity the app starts within about three seconds, or null. */
    private static Intent next(Application app) throws InterruptedException {
        // Thirty rounds of 100 ms of looper time, plus a 20 ms real sleep for background threads.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Intents without a component are drained and skipped; only an explicit activity start
            // counts.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    return intent;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void printTexts(View view) {
        // Hidden views are skipped, and so are all their children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
