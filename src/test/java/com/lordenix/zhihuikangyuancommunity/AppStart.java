/*
 * Starts the local server from AppTestSupport, then resolves the launcher intent, falling back to
 * FlashActivity. It follows at most five screens: each one is built through setup and given up to
 * 3 s to start another activity. Each screen is then drawn and its visible texts printed, and the
 * intent it started, if any, becomes the next screen.
 */
package com.lordenix.zhihuikangyuancommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.login.view.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start (README): with the server stand-in running, Android's part is played by
 * Robolectric: the Application from the manifest, then the launcher intent. Each screen reached
 * is drawn to target/screens/N-Name.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Null when the package manager reports no launcher activity for the package.
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).setClassName(BuildConfig.APPLICATION_ID, FlashActivity.class.getName());
        }
        Intent next = launcher;
        for (int screen = 1; next != null && screen <= 5; screen++) {
            // The class is loaded by its name, and asSubclass throws if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and makes the window visible.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            try {
                // A timeout throws AssertionError, which is caught here.
                AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
            } catch (AssertionError stays) {
                // the screen stays: the start ends here
            }
            show(screen, activity);
            // This consumes the started intent; null means the screen stayed, and the loop ends.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = screen + "-" + activity.getClass().getSimpleName();
        System.out.println("== screen " + name);
        printTexts(root);
        // Bitmap.createBitmap throws for a zero width or height, so a screen that was never laid
        // out only gets its texts printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; for example, screen 1 of
            // FlashActivity becomes target/screens/1-FlashActivity.png.
            File out = new File("target/screens/" + name + ".png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   picture: " + out.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with all its children; the rest is printed depth-first
        // in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
