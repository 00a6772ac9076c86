package com.mimefen.lxlife.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.mimefen.lxlife.base.util.OKHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity screen = null;
            for (int hop = 0; intent != null && hop < 5; hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("[start] opened " + cls.getName());
                intent = null;
                long end = System.currentTimeMillis() + 5000;
                while (intent == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    Thread.sleep(20);
                }
            }
            System.out.println("[start] screen reached: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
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

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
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
