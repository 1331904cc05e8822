/*
 * Runs the app from a launcher intent through consent to every tab of the main screen and records
 * each screen it reaches. show builds the splash and returns the intent it starts, and open builds
 * whatever screen an intent names. Both end in capture, which appends the screen's simple name to
 * reached, prints its visible texts and writes a numbered PNG under target/screens. The final
 * asserts read reached, so each capture call adds an entry, tab captures included. Native graphics
 * mode makes drawing the decor view produce real pixels.
 */
package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.home.GuideActivity;
import com.dalriro.health.app.v2.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the app from its start against stubs/backend, first run. Each screen it
 * reaches is printed (its visible texts) and saved as target/screens/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunTest {

    /**
     * Numbers the PNG files within one test instance; it starts at 0 and is incremented before
     * use, so the first file is 01-.
     */
    private int shot;
    /**
     * Simple screen names in capture order, with a repeat whenever the same screen is captured
     * again.
     */
    private final List<String> reached = new ArrayList<>();

    @Test
    public void startsFromTheLauncher() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Intent next = show(launch, 500);
        Activity guide = open(next);
        // If the guide is absent from the build or the splash started nothing, the consent steps
        // are skipped and the asserts below fail on reached.
        if (guide != null) {
            // Consent: agree, then enter.
            guide.findViewById(R.id.tv_agree).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            capture(guide, "after agreeing");
            guide.findViewById(R.id.setOutButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Activity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            if (main != null) {
                showTabs(main);
            }
        }
        assertEquals(SplashActivity.class.getSimpleName(), reached.get(0));
        assertEquals(GuideActivity.class.getSimpleName(), reached.get(1));
        // The tab captures all add MainActivity, so it is still the last entry after every tab has
        // been shown.
        assertEquals(MainActivity.class.getSimpleName(), reached.get(reached.size() - 1));
    }

    /** Selects each tab of the main screen's bottom bar in turn and shows it. */
    private void showTabs(Activity main) throws IOException {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            // Clicks the view whose id equals the menu item's id, which in a bottom bar is that
            // item's button; 500 ms of looper time then lets the tab's content appear before
            // capture.
            main.findViewById(item.getItemId()).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            capture(main, item.getTitle() + " tab");
        }
    }

    /** Starts the screen an intent names, if it is in this build, shows it and returns it. */
    private Activity open(Intent intent) throws IOException {
        if (intent == null) {
            return null;
        }
        // The intent must name a component explicitly, or getComponent returns null here.
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            // Loading by name lets the run go on when a screen is absent from this build; a class
            // that is not an Activity throws ClassCastException from asSubclass.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("== " + name + ": not in this build (src/pending)");
            return null;
        }
        // visible() attaches and shows the window, so the decor view has been laid out before it
        // is drawn.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        capture(activity, null);
        return activity;
    }

    /** Starts the launcher screen, shows it, waits and returns the intent it starts next. */
    private Intent show(Intent intent, long waitMillis) throws IOException {
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
        capture(activity, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void capture(Activity activity, String note) throws IOException {
        String name = activity.getClass().getSimpleName();
        reached.add(name);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (note == null ? "" : " (" + note + ")"));
        printTexts(root);
        // Both sides are at least 1 because createBitmap rejects a zero size, which a view that
        // was never laid out reports.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third capture of MainActivity with the note "Me tab" is saved as
        // 03-MainActivity-Me-tab.png, since each run of characters other than letters and digits
        // becomes one dash.
        File png = new File(dir, String.format("%02d-%s%s.png", ++shot, name,
                note == null ? "" : "-" + note.replaceAll("[^A-Za-z0-9]+", "-")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + png.getPath());
    }

    /**
     * Skips hidden views and everything under them, prints each non-empty TextView on one line
     * with its newlines turned into spaces, and recurses into children in order.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
