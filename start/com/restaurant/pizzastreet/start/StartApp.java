/*
 * Starts the StubServer on port 8765 and builds the launcher activity named by the package's
 * launch intent. It idles the main looper in rounds so that loading can finish, prints every
 * visible non-empty text on screen, and renders the decor view into target/start-screen.png. The
 * server is stopped in finally, even when starting or drawing throws.
 */
package com.restaurant.pizzastreet.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.restaurant.pizzastreet.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the stand-in server, then the manifest's launcher activity in Robolectric; prints
 * the texts on screen and writes the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(8765);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent gives the manifest's launcher activity. Its class is loaded by
            // name, so no activity class is named here.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // 150 rounds of idle and a 20 ms sleep give about 3 seconds of wall time. Work posted
            // to the main looper runs on each idle.
            for (int i = 0; i < 150; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // createBitmap throws if the root's width or height is 0. NATIVE graphics mode lets
            // draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates target if it is missing. The result of mkdirs is not checked.
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree. Texts print depth-first in child
        // order, including those of TextView subclasses such as buttons and edit fields.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
