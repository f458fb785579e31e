/*
 * Drives BleModule's public entry points (permissions, scanning, connecting, reads, writes,
 * notifications, connection priority and disconnecting) under Robolectric against VirtualDevice
 * peers on a simulated radio, and checks what BleModule reports back. Each setUp builds a fresh
 * module and opens it on a new activity with a proxy callback that flattens every callback into a
 * string in events. Tests move the paused main looper forward with run() so posted BLE work and
 * timeouts happen. They then filter events with named() or packets(). Most tests first call
 * scanAndConnect, which sets up the radio and has the devices advertise before scanning.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;
import android.os.Looper;

import com.privalix.command.CommandModel;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ble.VirtualDevice;
import standin.ble.VirtualDevice.Kind;

/** The BLE jobs from BleModule's entry points, against device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BleJobsTest {
    /**
     * Two fixed device addresses; in some tests B is the address of a second device, in others an
     * address with no connection or command model.
     */
    static final String A = "C0:FF:EE:00:00:01", B = "C0:FF:EE:00:00:02";
    /**
     * Every callback in arrival order, as "methodName arg1 arg2 ..."; tests clear it so that later
     * checks only see what followed.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;
    BleModule ble;

    @Before
    public void setUp() throws Exception {
        // Nulling the static bleModule field makes getInstance build a new module, so scans,
        // connections and command models from an earlier test do not carry over.
        Field instance = BleModule.class.getDeclaredField("bleModule");
        instance.setAccessible(true);
        instance.set(null, null);
        ble = BleModule.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One handler serves every BleCallback method, so each callback is recorded the same way
        // whichever method it is.
        ble.open(activity, (BleCallback) Proxy.newProxyInstance(BleCallback.class.getClassLoader(), new Class[]{BleCallback.class}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName());
            // args is null for callbacks without parameters, such as onScanStarted, which are then
            // recorded as the bare method name.
            for (Object arg : args == null ? new Object[0] : args) {
                // Byte arrays are written as hex so they can be compared as strings, e.g. a
                // notification of bytes 01 2C 01 09 appears as "012C0109".
                event.append(' ').append(arg instanceof byte[] ? CommandUtils.bytes2HexString((byte[]) arg)
                        : arg instanceof boolean[] ? Arrays.toString((boolean[]) arg) : arg);
            }
            events.add(event.toString());
            return null;
        }));
    }

    /**
     * idleFor advances the main looper's clock by ms and runs every task due by then, so posted
     * callbacks, delays and timeouts fire; wall-clock time is advanced separately by sleeping, in
     * wallClockStop.
     */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Scans until the devices are found and connects to each. */
    void scanAndConnect(VirtualDevice... devices) {
        // The radio must be set up before any device advertises or a scan starts.
        VirtualDevice.setUpRadio(RuntimeEnvironment.getApplication());
        for (VirtualDevice d : devices) {
            d.advertise();
        }
        assertEquals(0, ble.startScan(5000L));
        // Gives the scan time to report the advertising devices; connect rejects an address that
        // was never found (see the -1 in connect()).
        run(1600);
        for (VirtualDevice d : devices) {
            assertEquals(0, ble.connect(d.address));
            // Lets each connection finish before the next connect starts.
            run(1000);
        }
    }

    /**
     * Returns the text after the prefix of each matching event, in order, e.g. named("onConnect ")
     * turns "onConnect C0:FF:EE:00:00:01 0" into "C0:FF:EE:00:00:01 0"; a prefix without a
     * trailing space also matches events without arguments, where only the count matters.
     */
    List<String> named(String prefix) {
        List<String> out = new ArrayList<>();
        for (String e : events) {
            if (e.startsWith(prefix)) {
                out.add(e.substring(prefix.length()));
            }
        }
        return out;
    }

    /** The data of the decoded packets received since the last clear. */
    List<JSONObject> packets() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String json : named("onReceiveJSONData ")) {
            // Each onReceiveJSONData argument is a JSON object whose "data" member holds the
            // decoded fields of one packet.
            out.add(new JSONObject(json).getJSONObject("data"));
        }
        return out;
    }

    @Test
    public void permissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With location mode off, hasPermissions stays false even after the runtime permissions
        // are granted, so the flow takes two rounds: the permission dialog, then the location
        // settings.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(ble.hasPermissions());
        // requestPermissions returns false while something is missing; run(0) runs the posted work
        // that starts the request activity.
        assertFalse(ble.requestPermissions());
        run(0);
        // the user allows the Bluetooth and location permissions in the system dialog
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        // Granting exactly the requested names and answering with an all-zero results array, zero
        // being PERMISSION_GRANTED, acts as the user allowing every permission.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        run(0);
        // The third flag stays false while location mode is off, and it turns true below once
        // location mode is on.
        assertEquals(Arrays.asList("[true, true, false]"), named("onPermissionUpdated "));
        // next the location settings, where the user turns location on and comes back
        assertFalse(ble.requestPermissions());
        run(0);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // The result code is RESULT_CANCELED, yet the update reports location on, so the module
        // goes by the location setting, not by the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        run(0);
        assertEquals(Arrays.asList("[true, true, false]", "[true, true, true]"), named("onPermissionUpdated "));
        assertTrue(ble.hasPermissions());
        assertTrue(ble.requestPermissions());
    }

    /** BleModule stops a scan only 4.9 s of wall-clock time (new Date()) after its last start or stop call. */
    static void wallClockStop() throws InterruptedException {
        Thread.sleep(4950);
        run(5000);
    }

    @Test
    public void scan() throws Exception {
        VirtualDevice.setUpRadio(RuntimeEnvironment.getApplication());
        VirtualDevice timer = new VirtualDevice(Kind.TIMER, A).advertise();
        assertEquals(0, ble.startScan(5));
        assertTrue(ble.isScanning());
        assertEquals(null, shadowOf(activity).getNextStartedActivity()); // the adapter is on: no enable-Bluetooth screen
        run(1500);
        new VirtualDevice(Kind.SLIDE, B).advertise();
        timer.advertise();
        run(1000);
        // Three reports: the timer's advertisement from before the scan, the slide, then the timer
        // again.
        List<String> found = named("onScanFound ");
        assertEquals(3, found.size());
        JSONObject first = new JSONObject(found.get(0)), slide = new JSONObject(found.get(1));
        // The timer's advertised name GAN-ST0001 yields device type GANTI, and the raw scan record
        // is reported as hex.
        assertEquals(A + " GAN-ST0001 " + CommandUtils.bytes2HexString(timer.scanRecord()) + " true GANTI",
                first.getString("address") + " " + first.getString("name") + " " + first.getString("scanRecord") + " " + first.getBoolean("isNew") + " " + first.getString("deviceType"));
        JSONObject advertised = first.getJSONObject("advertisementData");
        // advertisementData holds fields parsed from the scan record: battery 80, the account id
        // and a macAddress equal to the device address.
        assertEquals("80 12345678 " + A, advertised.getInt("battery") + " " + advertised.getString("accountId") + " " + advertised.getString("macAddress"));
        assertEquals(B + " WISLIDE true", slide.getString("address") + " " + slide.getString("deviceType") + " " + slide.getBoolean("isNew"));
        // A repeated address is reported again, with isNew false.
        assertFalse(new JSONObject(found.get(2)).getBoolean("isNew"));

        // a second start just before the auto-stop
        Thread.sleep(4950);
        // While a scan is running, a new start is refused with -2.
        assertEquals(-2, ble.startScan(5));
        // run(5000) alone does not end the scan: under the wall-clock rule described above
        // wallClockStop, the refused start also counts as a start call, so wallClockStop must let
        // the 4.9 s pass and run the looper again.
        run(5000);
        wallClockStop();
        assertFalse(ble.isScanning());
        // The first scan is bracketed by exactly one onScanStarted and one onScanCompleted.
        assertEquals(Arrays.asList("onScanStarted", "onScanCompleted"), Arrays.asList(events.get(0), events.get(events.size() - 1)));

        assertEquals(0, ble.startScan(5));
        // As with the auto-stop, wallClockStop is run before checking that the scan has ended.
        ble.stopScan();
        wallClockStop();
        assertFalse(ble.isScanning());
        // The prefix has no trailing space because onScanCompleted has no arguments; one
        // completion for each of the two scans so far.
        assertEquals(2, named("onScanCompleted").size());

        // closing the module ends a running scan: no result comes for the cleared activity
        assertEquals(0, ble.startScan(5));
        ble.close();
        // Lets any posted scan work run after close before the check.
        run(3000);
        assertFalse(ble.isScanning());
    }

    @Test
    public void connect() throws Exception {
        // The out-of-range robot never answers, so its connect attempt only ends through the
        // timeout.
        VirtualDevice cube = new VirtualDevice(Kind.CUBE, A), robot = new VirtualDevice(Kind.ROBOT, B).outOfRange(true);
        scanAndConnect(cube, robot);
        // 30 s of looper time is more than the 15 s connection timeout.
        run(30000);
        CommandModel model = ble.getCommandModel(A);
        // A cube device gets a GanCommand model whose native bridge is a CubeNativeBridge.
        assertTrue(model instanceof GanCommand && model.getNativeBridge() instanceof CubeNativeBridge);
        assertEquals("351dc751-91d0-46f9-9e06-0a33866b7df9", model.getEnableCharacterName()[0]);
        assertEquals(Arrays.asList(A + " 0", B + " -5"), named("onConnect ")); // B: no answer within the 15 s timeout
        // An address never seen in a scan is refused at once.
        assertEquals(-1, ble.connect("C0:FF:EE:00:00:09"));
        // After connecting, the module subscribes to the model's first characteristic; the
        // arguments are address, service, characteristic, enabled flag and status 0.
        assertEquals(Arrays.asList(A + " 351dc750-91d0-46f9-9e06-0a33866b7df9 351dc751-91d0-46f9-9e06-0a33866b7df9 true 0"), named("onEnableNotification "));
        // send succeeds only while the device's notifications are enabled, as
        // readNotifyIndicateAndPriority shows for the slide.
        assertTrue(cube.send(4)); // the cube's notifications are on
        assertFalse(ble.isConnected(B));
    }

    @Test
    public void receiving() throws Exception {
        // Two other cube kinds than Kind.CUBE: one with 3x3 moves, one with a 2x2 state.
        VirtualDevice cube = new VirtualDevice(Kind.CUBE_V1, A), two = new VirtualDevice(Kind.CUBE_2X2, B);
        scanAndConnect(cube, two);
        CubeNativeBridge bridge = (CubeNativeBridge) ble.getCommandModel(A).getNativeBridge();
        events.clear();
        cube.move("R");
        run(10);
        // The bridge follows each move notification, so its facelets equal the state of the
        // device's own cube model.
        assertEquals(cube.cube.getCubeState(), bridge.cubeGetFacelets());
        cube.move("R'");
        run(10);
        List<JSONObject> packets = packets();
        // The two moves decode with formula 2 and 3, and a third packet with protoId 11 follows.
        assertEquals("2 3 11", packets.get(0).getInt("formula") + " " + packets.get(1).getInt("formula") + " " + packets.get(2).getString("protoId"));
        // R followed by R' returns to the solved state.
        assertTrue(bridge.cubeIsSolved());

        // The device's cube is changed without sending any move, so the bridge only catches up
        // through cubeSync and the state reply it brings.
        cube.cube.applyAlgorithm("F U2 L' B D");
        bridge.cubeSync();
        run(10);
        assertEquals(cube.cube.getCubeState(), bridge.cubeGetFacelets());
        events.clear();
        bridge.cubeGetBattery();
        bridge.cubeGetInfo();
        run(10);
        packets = packets();
        // The battery reply comes first and the info reply second, in the order of the requests.
        assertEquals("80 1.2 3.4", packets.get(0).getInt("battery") + " " + packets.get(1).getString("hardwareVersion") + " " + packets.get(1).getString("softwareVersion"));

        CubeNativeBridge small = (CubeNativeBridge) ble.getCommandModel(B).getNativeBridge();
        // Right after connecting, the 2x2 bridge already holds the device's state.
        assertEquals(two.cube.getCubeState(), small.cubeGetFacelets());
        two.move("R");
        two.move("U'");
        run(10);
        assertEquals(two.cube.getCubeState(), small.cubeGetFacelets());
        // Setting the bridge's own facelets back into it leaves the state unchanged.
        small.cubeSetState(small.cubeGetFacelets());
        assertEquals(two.cube.getCubeState(), small.cubeGetFacelets());
        two.cube.applyAlgorithm("F R' U2");
        small.cubeSync();
        run(10);
        assertEquals(two.cube.getCubeState(), small.cubeGetFacelets());
    }

    @Test
    public void writing() throws Exception {
        VirtualDevice cube = new VirtualDevice(Kind.CUBE, A), timer = new VirtualDevice(Kind.TIMER, B),
                robot = new VirtualDevice(Kind.ROBOT, "C0:FF:EE:00:00:03"), slide = new VirtualDevice(Kind.SLIDE, "C0:FF:EE:00:00:04");
        scanAndConnect(cube, timer, robot, slide);
        CubeNativeBridge bridge = (CubeNativeBridge) ble.getCommandModel(A).getNativeBridge();
        // The device's cube is scrambled so that the effect of cubeReset shows as a solved cube
        // below.
        cube.cube.applyAlgorithm("R U");
        events.clear();
        bridge.cubeReset();
        bridge.cubeGetInfo();
        bridge.cubeGetBattery();
        // The one-argument form carries the address inside the JSON; the two-argument form passes
        // it separately.
        ble.sendJSONData("{\"address\":\"" + A + "\",\"data\":{\"protoId\":5,\"accountId\":[1,2,3,4]}}");
        ble.sendJSONData(A, "{\"protoId\":9,\"step\":3,\"count\":4}");
        ble.sendJSONData(A, "{\"protoId\":99}"); // not in the write protocol: nothing is written
        run(10);
        // Every written frame is 20 bytes (40 hex digits), zero-padded, so zeros.substring(n) pads
        // an n-digit prefix to 40.
        String zeros = "0000000000000000000000000000000000000000";
        // The device's received frames in write order: reset, info, battery, then the two JSON
        // writes; the 99 write adds none, so there are five.
        assertEquals(Arrays.asList("0A05397700000123456789AB" + zeros.substring(24), "05" + zeros.substring(2), "09" + zeros.substring(2),
                "0C01020304" + zeros.substring(10), "0B0304" + zeros.substring(6)), cube.commands);
        assertTrue(cube.cube.isSolved());
        // The device decodes the written accountId field back into its four values.
        assertEquals("[1, 2, 3, 4]", Arrays.toString(cube.values.get("accountId")));
        assertEquals(5, named("onCharacteristicWrite " + A).size());
        List<JSONObject> packets = packets();
        assertEquals("1.2 80", packets.get(0).getString("hardwareVersion") + " " + packets.get(1).getInt("battery"));

        // the state request of the timer (with its CRC), the robot and the slide, each answered by a state frame
        byte[] request = new byte[18];
        request[0] = 1;
        // The timer's request is 18 bytes starting with 1, followed by its CRC-16 as four hex
        // digits, high byte first (2 + 34 + 4 = 40 digits); the robot's and slide's requests have
        // no CRC.
        String[] expected = {"01" + zeros.substring(6) + String.format("%04X", CommandUtils.GetCrc_16(request)), "01" + zeros.substring(2), "01" + zeros.substring(2)};
        Class<?>[] bridges = {CubeTimerNativeBridge.class, CubeRobotNativeBridge.class, WiSlideNativeBridge.class};
        VirtualDevice[] others = {timer, robot, slide};
        // For each device, the model has the matching bridge class, and protoId 2 writes exactly
        // one frame and brings back a decoded packet with protoId 2.
        for (int i = 0; i < 3; i++) {
            assertEquals(bridges[i], ble.getCommandModel(others[i].address).getNativeBridge().getClass());
            events.clear();
            ble.sendJSONData(others[i].address, "{\"protoId\":2}");
            run(10);
            assertEquals(Arrays.asList(expected[i]), others[i].commands);
            assertEquals(2, packets().get(0).getInt("protoId"));
        }
        // After the loop the events hold the slide's reply, the last device written to.
        JSONObject state = packets().get(0);
        assertEquals("300 9 80", state.getInt("position") + " " + state.getInt("speed") + " " + state.getInt("battery"));
    }

    @Test
    public void readNotifyIndicateAndPriority() throws Exception {
        VirtualDevice slide = new VirtualDevice(Kind.SLIDE, A);
        scanAndConnect(slide);
        // The slide's service with three of its characteristics: one to read state from, one to
        // subscribe to, and the write one, used here to show a failing read.
        String service = "074d62e0-8651-4e0e-bc50-0d359ac1f4f6", read = "074d62e1-8651-4e0e-bc50-0d359ac1f4f6", write = "074d62e2-8651-4e0e-bc50-0d359ac1f4f6";
        events.clear();
        assertEquals(0, ble.readCharacteristic(A, service, read));
        assertEquals(0, ble.readCharacteristic(A, service, write));
        // A characteristic the service lacks is refused at once with -1.
        assertEquals(-1, ble.readCharacteristic(A, service, "074d62e9-8651-4e0e-bc50-0d359ac1f4f6"));
        run(10);
        assertEquals(300, packets().get(0).getInt("position"));
        // The successful read is reported as a decoded packet, not through onCharacteristicRead;
        // the failing read comes through onCharacteristicRead with a null value and status -1.
        assertEquals(Arrays.asList(A + " " + service + " " + write + " null -1"), named("onCharacteristicRead "));
        // no GATT yet: no characteristic, and an address without a command model has nothing to subscribe
        assertNull(new ExtendedBleManager(activity).readCharacteristicRequest(service, read));
        assertEquals(-1, ble.enableNotification("{\"isEnable\":1,\"address\":\"" + B + "\"}"));

        assertEquals(0, ble.enableNotification(false, A, service, read, ""));
        run(10);
        // With notifications off, the device cannot notify.
        assertFalse(slide.send(2));
        assertEquals(0, ble.enableNotification(true, A, service, read, ""));
        run(10);
        assertTrue(slide.send(2));
        run(10);
        assertEquals(Arrays.asList(A + " " + service + " " + read + " false 0", A + " " + service + " " + read + " true 0"), named("onEnableNotification "));
        // Besides any decoding, the raw notification is reported once through
        // onCharacteristicChange, as hex.
        assertEquals(1, named("onCharacteristicChange " + A + " " + service + " " + read + " 012C0109").size());

        // Indications are reported through their own event, separate from notifications.
        assertEquals(0, ble.enableIndications(true, A, service, read, ""));
        run(10);
        assertEquals(0, ble.enableIndications(false, A, service, read, ""));
        run(10);
        assertEquals(Arrays.asList(A + " " + service + " " + read + " true 0", A + " " + service + " " + read + " false 0"), named("onEnableIndications "));

        assertEquals(0, ble.requestConnectionPriority(A, 1));
        // B is not connected, so the request is refused and only A's result arrives.
        assertEquals(-1, ble.requestConnectionPriority(B, 1));
        run(10);
        assertEquals(Arrays.asList(A + " 0"), named("onRequestConnectionPriority "));
    }

    @Test
    public void severalDevices() throws Exception {
        VirtualDevice cube = new VirtualDevice(Kind.CUBE, A), timer = new VirtualDevice(Kind.TIMER, B);
        scanAndConnect(cube, timer);
        assertEquals(2, ble.getConnectedDeviceList().size());
        // The last device connected becomes the current address.
        assertEquals(B, ble.getLastBleMacAddress());
        ble.setLastBleMacAddress(A); // switch device
        assertEquals(cube.name, ble.findConnectedDeviceByAddress(ble.getLastBleMacAddress()).name); // current device
        // JSON without an address goes to the current device only.
        ble.sendJSONData("{\"data\":{\"protoId\":4}}");
        run(10);
        assertEquals(1, cube.commands.size());
        assertEquals(0, timer.commands.size());
        ble.disconnect(A);
        run(10);
        // Disconnecting the current device makes the remaining device current.
        assertEquals(B, ble.getLastBleMacAddress());
        assertEquals(1, ble.getConnectedDeviceList().size());
        // closing the module closes the connection still open
        ble.close();
        run(100);
        assertFalse(timer.isConnected());
    }

    @Test
    public void disconnect() throws Exception {
        VirtualDevice cube = new VirtualDevice(Kind.CUBE, A), timer = new VirtualDevice(Kind.TIMER, B);
        scanAndConnect(cube, timer);
        events.clear();
        // A disconnect asked for by the app reports status 0 once the link is closed.
        assertEquals(0, ble.disconnect(A));
        run(3000);
        assertEquals(Arrays.asList(A + " 0"), named("onDisconnect "));
        assertEquals(B, ble.getConnectedDeviceList().get(0).macAddress);
        assertFalse(cube.isConnected());
        // After the timer drops the link itself, onDisconnect still reports status 0 and the
        // connected list empties.
        timer.dropLink(8);
        run(30000);
        assertEquals(Arrays.asList(A + " 0", B + " 0"), named("onDisconnect "));
        assertEquals(0, ble.getConnectedDeviceList().size());
        assertFalse(timer.isConnected());
    }
}
