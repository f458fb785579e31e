/*
 * Runs BleScanActivity against two virtual devices advertising on a set-up radio. A scan lists
 * both devices, a tap on a row's button connects the cube, and a second tap disconnects it. Time
 * moves only when run idles the main looper for the given milliseconds, so each pause gives the
 * module's delayed work time to finish. Rows are compared as name|status|button text.
 */
package com.privalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.ble.VirtualDevice;
import standin.ble.VirtualDevice.Kind;

/** The scan screen against two device stand-ins; its look is written to target/screenshots/ble_scan.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BleScanActivityTest {
    /**
     * The cube's address, used to build the device whose connection state is checked.
     */
    static final String CUBE = "C0:FF:EE:00:00:01";

    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String row(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText() + "|" + ((TextView) row.findViewById(R.id.status)).getText() + "|"
                + ((TextView) row.findViewById(R.id.button)).getText();
    }

    @Test
    public void scansListsConnectsAndDisconnects() throws Exception {
        // BleModule keeps one instance in a static field; setting it to null by reflection makes
        // the activity build a new module over the radio set up next.
        Field instance = BleModule.class.getDeclaredField("bleModule");
        instance.setAccessible(true);
        instance.set(null, null);
        VirtualDevice.setUpRadio(RuntimeEnvironment.getApplication());
        VirtualDevice cube = new VirtualDevice(Kind.CUBE, CUBE).advertise();
        new VirtualDevice(Kind.TIMER, "C0:FF:EE:00:00:02").advertise();

        BleScanActivity activity = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        // One second of looper time lets the module open before the scan starts.
        run(1000); // BleModule.open
        activity.findViewById(R.id.scan).performClick();
        // The scan runs for 1.6 s of looper time before the list is read.
        run(1600);
        LinearLayout list = activity.findViewById(R.id.device_list);
        assertEquals(2, list.getChildCount());
        // Rows are looked up by the advertised name, not by the address.
        View cubeRow = activity.getDeviceView("GANicV2S0001");
        // Before connecting, the status is empty and the button reads 连接.
        assertEquals("GANicV2S0001||连接", row(cubeRow));
        assertEquals("GAN-ST0002||连接", row(activity.getDeviceView("GAN-ST0002")));

        cubeRow.findViewById(R.id.button).performClick();
        run(1000);
        assertEquals("GANicV2S0001|已连接|断开连接", row(cubeRow));
        // The device's own state confirms the connection, not only the row text.
        assertEquals(true, cube.isConnected());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates the folder if it is
        // missing.
        File out = new File("target/screenshots/ble_scan.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }

        cubeRow.findViewById(R.id.button).performClick();
        run(1000);
        // After disconnecting, the status reads n/a rather than going back to empty.
        assertEquals("GANicV2S0001|n/a|连接", row(cubeRow));
        assertEquals(false, cube.isConnected());
    }
}
