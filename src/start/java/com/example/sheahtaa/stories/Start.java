/*
 * Runs the app's launcher activity inside Robolectric with native graphics, waits for work to
 * settle, then prints the title and the two texts of each laid-out card and writes a PNG of the
 * whole window. The content providers listed in the manifest are registered before the activity is
 * built. The activity class comes from the package's launch intent, not from a fixed name. The
 * looper runs in twenty rounds before anything is read.
 */
package com.example.sheahtaa.stories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a launcher does, prints the texts of the main screen and
 * saves a picture of it as target/screen.png. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric does not install the providers that the manifest declares.
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name and bound to its authority; a
            // class that is not a ContentProvider fails at asSubclass.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup takes the activity through create, start and resume, and visible attaches its
        // window so its views are measured and laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().visible().get();
        // Twenty rounds of a real 50 ms sleep and 250 ms of looper time: the sleep gives other
        // threads time to finish, and the idle delivers what they posted to the main thread, about
        // 1 s of wall time and 5 s of looper time in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        System.out.println("title: " + activity.getTitle());
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Only rows the RecyclerView has laid out are its children, so entries below the screen
        // are not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            System.out.println("card: " + ((TextView) card.findViewById(R.id.medical_name_textView)).getText()
                    + " | " + ((TextView) card.findViewById(R.id.specialty_textView)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero here would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }
}
