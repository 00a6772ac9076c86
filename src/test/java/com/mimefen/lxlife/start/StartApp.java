/*
 * Opens the manifest's launcher screen, follows the screens it starts and reports the last one.
 * start() hops through activities built with setup(), asking waitForNext for the next started
 * intent; when none comes, tapThrough pages an intro pager to its end and taps its start button.
 * Then a showing pop-up gets its "同意" text clicked, visible texts are printed and the decor view
 * is drawn to a PNG; the property is cleared and the backend stopped even on failure.
 */
package com.mimefen.lxlife.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.OKHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README): runs the backend stand-in, points the app at it, starts the
 * manifest's launcher and follows the screens it opens, then prints the screen reached, its texts,
 * and writes a screenshot to target/start.png. Not part of the test suite (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        // Set before the first activity is built, so requests made during start-up already see it.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());
        try {
            // The launcher is looked up in the manifest rather than named; get(0) throws if none
            // matches.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity screen = null;
            // Ends when a screen starts nothing more, or after six activities, so screens that
            // keep starting each other cannot loop forever.
            for (int hop = 0; intent != null && hop < 6; hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("[start] opened " + cls.getName());
                intent = waitForNext(5000);
                // Only a screen that started nothing is tapped through; the second wait catches
                // the intent the tap fires.
                if (intent == null && tapThrough(screen)) {
                    intent = waitForNext(5000);
                }
            }
            // The screen reached gets a few seconds for its pages' requests; a pop-up that asks
            // for consent is accepted, as the user would.
            waitForNext(3000);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("[start] pop-up:");
                print(popup.getContentView());
                clickText(popup.getContentView(), "同意");
                waitForNext(1000);
            }
            System.out.println("[start] screen reached: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            print(root);
            // Math.max keeps the bitmap at least 1 by 1, since createBitmap throws for a zero
            // size, e.g. when the view was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White first, so areas the view leaves transparent are not saved as transparent
            // pixels.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            // Relative to the working directory; a missing target directory makes the stream
            // throw.
            File out = new File("target/start.png");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("[start] screenshot " + out.getAbsolutePath());
        } finally {
            System.clearProperty(OKHttpUtil.BACKEND_PROPERTY);
            backend.stop();
        }
    }

    /**
     * Returns the first activity start seen within millis, or null if none comes.
     */
    private static Intent waitForNext(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The app's clock runs with the wall clock, so its delays and animations go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity removes the intent it returns, so each start is reported
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Gives other threads wall-clock time to post work to the main looper before the next
            // pass.
            Thread.sleep(20);
        }
        return null;
    }

    /** Pages through a pager to its last page and taps the button shown there, as a user would. */
    private static boolean tapThrough(Activity screen) {
        View pager = screen.findViewById(R.id.viewPager);
        View start = screen.findViewById(R.id.startTV);
        // Only a screen with a ViewPager at viewPager and a startTV view qualifies; any other
        // returns false and start() stops hopping.
        if (!(pager instanceof ViewPager) || start == null) {
            return false;
        }
        ViewPager viewPager = (ViewPager) pager;
        // Visits indices 1 to count - 1, e.g. 1 and 2 for three pages, ending on the last.
        for (int page = 1; page < viewPager.getAdapter().getCount(); page++) {
            viewPager.setCurrentItem(page);
            System.out.println("[start] swiped to page " + (page + 1));
        }
        System.out.println("[start] tapped " + ((TextView) start).getText());
        // True only if a click listener ran, so a button without one counts as no tap.
        return start.performClick();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text; a match whose click runs
     * no listener does not stop the search.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            System.out.println("[start] tapped " + text);
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view) {
        // A hidden view, or one whose rect is wholly clipped or off-screen, is skipped along with
        // its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
