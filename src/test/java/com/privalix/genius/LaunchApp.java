package com.privalix.genius;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: Robolectric creates the manifest's Application, the launcher activity is
 * launched as a tap on its icon would, each activity that the one on top starts is launched in turn,
 * the screen is written to target/screenshots/launch.png and the running activities are printed.
 * Not matched by Surefire's includes; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> running = new ArrayList<>();
        // This tracks activities created and not yet destroyed, for the list printed at the end.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { running.add(a); }
            @Override public void onActivityDestroyed(Activity a) { running.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
        // The app.activity system property starts from a different activity; by default it starts
        // from MainActivity.
        String name = System.getProperty("app.activity", "com.privalix.genius.MainActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), name);
        // app.seconds sets how long the main looper runs for each activity before its started
        // activities are read. The default is 1.
        long seconds = Long.getLong("app.seconds", 1L);
        Activity top = null;
        // The walk ends when the top activity has started nothing that names a class.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            // the next activity it started (system screens such as the permission dialog have no class here)
            do {
                intent = shadowOf(top).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        View root = top.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a root view that was never laid out
        // has, so both are raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "launch.png");
        // The directory is created so the write works on a clean tree.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("application " + app.getClass().getName());
        for (Activity a : running) {
            System.out.println("running activity " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }
}
