/*
 * Walks the real start path in one run. A SplashScreenActivity is built and its looper advanced
 * until it starts something. That exact intent then builds MainActivity, so the main screen gets
 * whatever the splash passed on. Native graphics mode lets the decor view actually draw into the
 * bitmap.
 */
package com.syvefen.hulesera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvefen.hulesera.activities.SplashScreenActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start command (`mvn -q test -Dtest=StartApp`): runs the app from its
 * splash screen against the job API stand-in, prints the screen it reaches and what it lists,
 * and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Job API stand-in at " + TestApi.start());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        TestApi.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // textViewCategory turning visible is taken as the sign that the main list has content;
        // printing earlier would show an empty screen.
        TestApi.waitFor(() -> main.findViewById(R.id.textViewCategory).getVisibility() == View.VISIBLE);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());

        View decor = main.getWindow().getDecorView();
        // The size comes from the decor view after layout; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    /** Prints the text of every shown text view, in screen order. */
    private static void print(View view) {
        // A hidden view skips its whole subtree, so text inside gone or invisible containers is
        // never printed; order is depth first by child index.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
