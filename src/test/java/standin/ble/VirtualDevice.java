package standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.privalix.bridge.cube.CubeColor;
import com.privalix.bridge.cube.CubeDefine;
import com.privalix.bridge.cube.CubeUtil;
import com.privalix.bridge.lib.Cube;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Device stand-in (test side, it needs Robolectric's shadows): a virtual cube, 2x2 cube, timer,
 * robot or WiSlide peripheral played under Robolectric's Bluetooth shadows (adapter, LE scanner,
 * GATT), so that the app's own BLE code (BleModule over Nordic ble and scanner-compat,
 * ExtendedBleManager, the native bridges) runs unchanged against it. The devices themselves are
 * hosts this machine lacks.
 * <p>
 * A device of a {@link Kind} takes that kind's protocol files from the app's assets: it offers
 * their service with the read characteristics (notify, indicate, read) and the write
 * characteristic, advertises its name with a record under the files' tag (FF3412: account and
 * battery), and speaks the files' frames with the app's own encoding (field layouts through
 * CubeProtocolWriter, CRC-16, the model's AES salted with the address). A command written to it is
 * decoded by the write protocol (its first byte is the command's code) into {@link #values} and
 * {@link #commands}; reset (protoId 6) sets its cube; a command whose protoId a read protocol also
 * has (cube: 2 state, 3 info, 4 battery; others: 2 state) is answered by that frame. A cube keeps
 * its own model (the app's Cube) for {@link #move} and its state frames.
 * <p>
 * Use: {@code setUpRadio(app)}; {@code new VirtualDevice(Kind.CUBE, "C0:FF:EE:00:00:01").advertise()};
 * then the app scans and connects; {@code move("R")}, {@code send(protoId)}, {@code dropLink(8)}.
 * Everything the device starts itself (link-up 20 ms after connectGatt, notifications, drops) is
 * posted to the main looper: pump it with shadowOf(getMainLooper()).idle() or idleFor(..).
 * For other services (e.g. firmware update) the plain GATT builder is public (build before connecting):
 * {@code service(uuid)}, {@code characteristic(uuid, props)} (CCCD added for notify/indicate),
 * {@code onWrite(uuid, notifyOn, bytes -> reply)}, {@code onRead(uuid, supplier)},
 * {@code notify(uuid, bytes)}; every write is kept in {@link #writes}; {@code outOfRange(true)}
 * leaves connects unanswered.
 */
public final class VirtualDevice {
    /**
     * The standard Client Characteristic Configuration descriptor, which the app writes to enable
     * notifications or indications.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Device kinds: advertised name prefix and protocol files (read files first, write file last). */
    public enum Kind {
        CUBE("GANicV2S", "GanSDK_ProtocolV2.json", "GanSDK_ProtocolWriteV2.json"),
        CUBE_V1("GANi3", "GanSDK_ProtocolV1.json", "GanSDK_ProtocolWriteV1.json"),
        CUBE_2X2("GANic251", "GanSDK_ProtocolV3.json", "GanSDK_ProtocolWriteV3.json"),
        TIMER("GAN-ST", "GanSDK_ProtocolTimerV1.json", "GanSDK_ProtocolTimerV2.json", "GanSDK_ProtocolTimerWriteV1V2.json"),
        ROBOT("GANBOT-", "GanSDK_ProtocolRobotV1.json", "GanSDK_ProtocolRobotV2.json", "GanSDK_ProtocolRobotWriteV2.json"),
        SLIDE("WiSlide-", "GanSDK_ProtocolWislideV1.json", "GanSDK_ProtocolWislideWriteV1.json");

        final String prefix;
        final String[] files;

        Kind(String prefix, String... files) {
            this.prefix = prefix;
            this.files = files;
        }
    }

    /** One write seen by the device, as it arrived. */
    public static final class Write {
        public final UUID characteristic;
        public final byte[] value;

        Write(UUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    public final Kind kind;
    public final String address;
    public final String name;
    /** Field values by key name, sent in frames and set by commands (battery, state, accountId, ...). */
    public final Map<String, int[]> values = new HashMap<>();
    /** Commands written to the protocol's write characteristic, decrypted, as hex. */
    public final List<String> commands = new ArrayList<>();
    public final List<Write> writes = new ArrayList<>();
    /** The last frame built by {@link #frame}, before encryption. */
    public byte[] lastFrame;
    /** The cube's own model (cube kinds). */
    public Cube cube;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final GanCommand model;
    private final List<JSONObject> readFiles = new ArrayList<>();
    private final JSONObject writeFile;
    private final Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<UUID, Function<byte[], byte[]>> writeHandlers = new HashMap<>();
    private final Map<UUID, UUID> replyOn = new HashMap<>();
    private final Map<UUID, Supplier<byte[]>> readHandlers = new HashMap<>();
    private boolean outOfRange;
    private BluetoothGatt gatt;
    private Tap tap;
    private ScanResult advertisement;
    private int serial;

    /** Turns the (shadow) adapter on, grants the permissions BleModule checks, and turns location on. */
    public static void setUpRadio(Application app) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** A device of this kind at this address, named after its kind and the address's last two bytes. */
    public VirtualDevice(Kind kind, String address) {
        this.kind = kind;
        this.address = address;
        // The address must have the AA:BB:CC:DD:EE:FF form; for C0:FF:EE:00:00:66 the suffix is
        // "0066", giving "GANicV2S0066".
        this.name = kind.prefix + address.substring(12).replace(":", "");
        try {
            String[] jsons = new String[kind.files.length];
            for (int i = 0; i < jsons.length; i++) {
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(kind.files[i])) {
                    // The "\A" delimiter reads the whole asset as one token.
                    jsons[i] = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                }
                if (i < jsons.length - 1) {
                    readFiles.add(new JSONObject(jsons[i]));
                }
            }
            writeFile = new JSONObject(jsons[jsons.length - 1]);
            // The model gets all the files, the write file included.
            model = new GanCommand(jsons);
        } catch (Exception e) {
            // A missing asset or bad JSON makes construction fail.
            throw new IllegalStateException(e);
        }
        // The salt is the address, so two devices of one kind encrypt the same frame differently.
        model.setSalt(address);
        // Defaults and keys pair by index and must stay the same length; a multi-byte field such
        // as account holds one int per element.
        int[][] defaults = {{80}, {1, 2}, {3, 4}, {0x12, 0x34, 0x56, 0x78}, {1}, {1}, {12}, {345}, {300}, {9}, {1}};
        String[] keys = {"battery", "hardwareVersion", "softwareVersion", "account", "state", "minutes", "seconds", "milliseconds", "moveCount", "speed", "direction"};
        for (int i = 0; i < keys.length; i++) {
            values.put(keys[i], defaults[i]);
        }
        values.put("position", new int[]{300});
        if (kind == Kind.CUBE || kind == Kind.CUBE_V1 || kind == Kind.CUBE_2X2) {
            cube = Cube.init(kind == Kind.CUBE_2X2 ? 2 : 3);
        }
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // Every connectGatt to this address comes to onNewGatt.
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        // Services and characteristics are added once per UUID, but read handlers are replaced:
        // when read files share a read characteristic, the last file's handler is kept.
        for (int f = 0; f < readFiles.size(); f++) {
            JSONObject file = readFiles.get(f);
            UUID read = UUID.fromString(file.optString("readCharacterUUID"));
            UUID write = UUID.fromString(file.optString("writeCharacterUUID"));
            service(UUID.fromString(file.optString("servicesUUID")));
            characteristic(read, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE
                    | BluetoothGattCharacteristic.PROPERTY_READ);
            characteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
            final int file0 = f;
            // A read of the read characteristic answers with this file's state frame (protoId 2).
            onRead(read, () -> frame(file0, 2));
            // Commands return null here: any answer goes out through send.
            onWrite(write, null, bytes -> {
                command(bytes);
                return null;
            });
        }
    }

    // ------------------------------------------------------------------ GATT database

    /** Adds a primary service (once per UUID); later characteristics go into it. */
    public VirtualDevice service(UUID uuid) {
        services.computeIfAbsent(uuid, u -> new BluetoothGattService(u, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        // current is set even for an existing service, so calling service again reopens it;
        // service must come before the first characteristic.
        current = services.get(uuid);
        return this;
    }

    private BluetoothGattService current;

    /** Adds a characteristic to the last service (once per UUID); a CCCD for NOTIFY/INDICATE. */
    public VirtualDevice characteristic(UUID uuid, int properties) {
        // A repeated UUID keeps the first characteristic and its properties, even when the current
        // service has changed.
        if (characteristics.containsKey(uuid)) {
            return this;
        }
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(new byte[0]); // the shadow never answers a read of a null value
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        current.addCharacteristic(c);
        characteristics.put(uuid, c);
        return this;
    }

    /** Every write to {@code written} goes to the responder; a non-null reply is notified on {@code notifyOn}. */
    public VirtualDevice onWrite(UUID written, UUID notifyOn, Function<byte[], byte[]> responder) {
        writeHandlers.put(written, responder);
        // With a null notifyOn the responder must return null: a reply has no characteristic to be
        // notified on.
        replyOn.put(written, notifyOn);
        return this;
    }

    public VirtualDevice onRead(UUID uuid, Supplier<byte[]> value) {
        readHandlers.put(uuid, value);
        return this;
    }

    /** Out of range or not: while out of range, connection attempts get no answer. */
    public VirtualDevice outOfRange(boolean out) {
        // Only checked when a GATT is created: changing it later does not affect a connection
        // already underway.
        outOfRange = out;
        return this;
    }

    // ------------------------------------------------------------------ advertising

    /** Flags, complete local name, and manufacturer data 0x1234 with account (4 bytes) and battery. */
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        // Each AD structure is length, type, data; the length counts the type byte, so a 12-byte
        // name gets length 13.
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        // 8 covers the type, the two company-id bytes (0x1234 low byte first), four account bytes
        // and one battery byte; account must hold exactly four values.
        out.write(8);
        out.write(0xFF);
        out.write(0x34);
        out.write(0x12);
        for (int a : values.get("account")) {
            out.write(a);
        }
        out.write(values.get("battery")[0]);
        return out.toByteArray();
    }

    /** Advertises: scans started later see it at once, running scans get one advertising event now. */
    public VirtualDevice advertise() {
        // Clearing the old result first makes a second advertise, say after a battery change,
        // replace the scanner's result rather than add a second one.
        stopAdvertising();
        shadowOf(device).setName(name);
        advertisement = new ScanResult(device, ScanRecord.parseFromBytes(scanRecord()), -50, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(advertisement);
        for (ShadowBluetoothLeScanner.ScanParams p : scanner.getActiveScans()) {
            // A scan with no filters gets the result; one with filters gets it only when every
            // filter matches.
            if (p.scanCallback() != null && (p.scanFilters() == null || p.scanFilters().stream().allMatch(f -> f.matches(advertisement)))) {
                p.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
            }
        }
        return this;
    }

    /** The shadow scanner has no remove: its private result set is cleared of this device's result. */
    public void stopAdvertising() {
        if (advertisement != null) {
            // Removal finds the exact ScanResult stored by advertise.
            ReflectionHelpers.<java.util.Set<ScanResult>>getField(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()),
                    "scanResults").remove(advertisement);
            advertisement = null;
        }
    }

    // ------------------------------------------------------------------ protocol

    /** Turns the cube ("U", "R'", ...; a quarter turn) and sends the move frame (protoId 1). */
    public void move(String move) {
        cube.apply(move);
        // The serial is incremented before it is sent and kept to 8 bits: the first move sends 1,
        // the 256th sends 0.
        values.put("serial", new int[]{++serial & 0xFF});
        values.put("dir", new int[]{move.endsWith("'") ? 1 : 0});
        // A letter outside URFDLB gives index -1 and throws.
        values.put("face", new int[]{new int[]{2, 32, 8, 1, 16, 4}["URFDLB".indexOf(move.charAt(0))]});
        send(1);
    }

    /** Sends the frame of this protoId, from the first read protocol that has it, with the current values. */
    public boolean send(int protoId) {
        // The first read file that has the protoId is used; if none has it, send throws.
        for (int f = 0; f < readFiles.size(); f++) {
            if (layout(f, protoId) != null) {
                // Returns false when the link is down or notifications are off; the frame is still
                // built and lastFrame updated.
                return notify(UUID.fromString(readFiles.get(f).optString("readCharacterUUID")), frame(f, protoId));
            }
        }
        throw new IllegalArgumentException("no read protocol has protoId " + protoId);
    }

    private JSONObject layout(int file, int protoId) {
        JSONArray protocols = readFiles.get(file).optJSONArray("protocols");
        for (int i = 0; i < protocols.length(); i++) {
            if (protocols.optJSONObject(i).optInt("protoId") == protoId) {
                return protocols.optJSONObject(i);
            }
        }
        return null;
    }

    /** The frame of read protocol protoId of read file f: code and fields packed, CRC, encrypted as the files say. */
    public byte[] frame(int f, int protoId) {
        // The piece fields are refreshed from the cube before every frame, so any protocol that
        // carries cp, co, ep or eo sees the current cube.
        if (cube != null) {
            int[][] pieces = cubies();
            String[] keys = {"cp", "co", "ep", "eo"};
            for (int i = 0; i < 4; i++) {
                values.put(keys[i], pieces[i]);
            }
        }
        JSONObject file = readFiles.get(f), protocol = layout(f, protoId);
        List<int[]> fields = new ArrayList<>(); // value, bits, little endian
        // An optional head field of headBits zero bits comes before the code.
        if (file.optInt("headBits") > 0) {
            fields.add(new int[]{0, file.optInt("headBits"), 0});
        }
        fields.add(new int[]{protocol.optInt("code"), file.optInt("codeBits", 8), 0});
        JSONArray data = protocol.optJSONArray("data");
        for (int e = 0; e < data.length(); e++) {
            JSONObject element = data.optJSONObject(e);
            JSONArray subs = element.optJSONArray("subElements");
            // Each repetition k takes entry k of a key's value array; a key with no value, or an
            // array shorter than elementCount, sends 0.
            for (int k = 0; k < element.optInt("elementCount", 1); k++) {
                for (int s = 0; s < subs.length(); s++) {
                    int[] given = values.get(subs.optJSONObject(s).optString("keyName"));
                    int bits = subs.optJSONObject(s).optInt("bitCount");
                    // whole bytes of a multi-byte field go least significant first unless the field is big-endian
                    int littleEndian = bits > 8 && bits % 8 == 0 && element.optInt("isBigEndia", protocol.optInt("isBigEndia")) == 0 ? 1 : 0;
                    fields.add(new int[]{given != null && k < given.length ? given[k] : 0, bits, littleEndian});
                }
            }
        }
        // Turns the field rows into three parallel arrays: values, bit counts and endianness
        // flags.
        int[][] columns = new int[3][fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            for (int c = 0; c < 3; c++) {
                columns[c][i] = fields.get(i)[c];
            }
        }
        byte[] frame = new CubeProtocolWriter().LogicCubeBuffer(columns[0], columns[1], model.isCrc16() ? 0 : 20, true, columns[2]);
        if (model.isCrc16()) {
            // The last two bytes take the CRC-16 of all bytes before them, high byte first.
            int crc = CommandUtils.GetCrc_16(java.util.Arrays.copyOf(frame, frame.length - 2));
            frame[frame.length - 2] = (byte) (crc >> 8);
            frame[frame.length - 1] = (byte) crc;
        }
        // The clone keeps the plain frame apart from the array handed to encrypt.
        lastFrame = frame.clone();
        if (model.isDecrypt()) {
            model.encrypt(frame);
        }
        return frame;
    }

    /** A command written to the write characteristic: decoded by the write protocol, applied, maybe answered. */
    private void command(byte[] written) {
        // The copy leaves the bytes recorded in writes and passed to the handler as they arrived.
        byte[] plain = written.clone();
        if (model.isDecrypt()) {
            model.decrypt(plain);
        }
        commands.add(CommandUtils.bytes2HexString(plain));
        JSONArray list = writeFile.optJSONArray("commands");
        for (int i = 0; i < list.length(); i++) {
            JSONObject command = list.optJSONObject(i);
            JSONArray data = command.optJSONArray("data");
            // A command is chosen by its first data entry's defaultData, which must equal the
            // first plain byte; a command no entry matches is only recorded.
            if (data.optJSONObject(0).optJSONArray("defaultData").optInt(0) != (plain[0] & 0xFF)) {
                continue;
            }
            // One state array is passed to every field's read, so the fields are taken from the
            // bytes in data order.
            int[] state = {0, 0};
            for (int d = 0; d < data.length(); d++) {
                List<Integer> read = new ArrayList<>();
                CommandUtils.ReadProtoSequence(state, data.optJSONObject(d).optInt("bitCount"), data.optJSONObject(d).optInt("count", 1), plain, read);
                // Each decoded field replaces the value stored under its key, defaults included.
                values.put(data.optJSONObject(d).optString("keyName"), read.stream().mapToInt(Integer::intValue).toArray());
            }
            int protoId = command.optInt("inputProtoId");
            // Reset builds the cube from the cp, co, ep and eo fields just decoded.
            if (protoId == 6 && cube != null) {
                String facelets = CubeUtil.toFaceCube(values.get("cp"), values.get("co"), values.get("ep"), values.get("eo"));
                cube.setCubeState(facelets);
            }
            // Only the first matching command is applied, and it is answered only if some read
            // file has its inputProtoId.
            for (int f = 0; f < readFiles.size(); f++) {
                if (layout(f, protoId) != null) {
                    send(protoId);
                    return;
                }
            }
        }
    }

    /** The cube's pieces {cp, co, ep, eo} in CubeDefine's order, read off its facelets (inverse of CubeUtil.toFaceCube). */
    private int[][] cubies() {
        String f = cube.getCubeState();
        // Sticker i goes to face i / 4 at row (i % 4) / 2 and column i % 2 of the 3x3, that is
        // positions 0, 2, 6, 8 of each face; i = 5 lands at 9 + 0 + 2 = 11. The edges keep their
        // solved colours.
        if (f.length() == 24) { // a 2x2's stickers are the corners of a solved 3x3's faces
            char[] big = "UUUUUUUUURRRRRRRRRFFFFFFFFFDDDDDDDDDLLLLLLLLLBBBBBBBBB".toCharArray();
            for (int i = 0; i < 24; i++) {
                big[i / 4 * 9 + (i % 4) / 2 * 6 + (i % 2) * 2] = f.charAt(i);
            }
            f = new String(big);
        }
        int[][] pieces = {new int[8], new int[8], new int[12], new int[12]};
        // Corner slot i holds piece j with twist o when its facelets, turned by o, show j's
        // colours; a slot that matches nothing keeps piece 0, twist 0.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                for (int o = 0; o < 3; o++) {
                    boolean match = true;
                    for (int n = 0; n < 3; n++) {
                        match &= colour(f, CubeDefine.getCornerFacelet()[i][(n + o) % 3].ordinal()) == CubeDefine.getCornerColor()[j][n];
                    }
                    if (match) {
                        pieces[0][i] = j;
                        pieces[1][i] = o;
                    }
                }
            }
        }
        // Edges are matched the same way, with o as the flip.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 12; j++) {
                for (int o = 0; o < 2; o++) {
                    if (colour(f, CubeDefine.getEdgeFacelet()[i][o].ordinal()) == CubeDefine.getEdgeColor()[j][0]
                            && colour(f, CubeDefine.getEdgeFacelet()[i][(1 + o) % 2].ordinal()) == CubeDefine.getEdgeColor()[j][1]) {
                        pieces[2][i] = j;
                        pieces[3][i] = o;
                    }
                }
            }
        }
        return pieces;
    }

    private static CubeColor colour(String facelets, int index) {
        // Each facelet character must name a CubeColor constant, or valueOf throws.
        return CubeColor.valueOf(String.valueOf(facelets.charAt(index)));
    }

    // ------------------------------------------------------------------ connection

    private void onNewGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt sg = shadowOf(newGatt);
        // The database is copied into each new GATT, so services and characteristics must be built
        // before the app connects.
        for (BluetoothGattService s : services.values()) {
            sg.addDiscoverableService(s);
        }
        for (BluetoothGattCharacteristic c : characteristics.values()) {
            sg.allowCharacteristicNotification(c);
        }
        // The app's callback is wrapped, so its writes and reads pass through the device's
        // handlers.
        tap = new Tap(sg.getGattCallback());
        sg.setGattCallback(tap);
        gatt = newGatt;
        if (!outOfRange) {
            // Out of range, no connection event is ever sent.
            main.postDelayed(() -> sg.notifyConnection(address), 20);
        }
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Notifies (or indicates) the value, if the app enabled it in the characteristic's CCCD. */
    public boolean notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = characteristics.get(uuid);
        BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
        // uuid must be a characteristic added here. A missing CCCD means the characteristic has no
        // NOTIFY or INDICATE; a first byte of 0 means the app has not enabled it.
        if (!isConnected() || cccd == null || cccd.getValue() == null || cccd.getValue()[0] == 0) {
            return false;
        }
        // The GATT and Tap are captured now, so a notification already posted still goes to this
        // link after a reconnect.
        final BluetoothGatt g = gatt;
        final Tap t = tap;
        main.post(() -> {
            c.setValue(value);
            // The app gets its own copy of the value.
            t.onCharacteristicChanged(g, c, value.clone());
        });
        return true;
    }

    /** Link loss seen by the phone: 8 = supervision timeout, 0x13 = the device ended it. */
    public void dropLink(int status) {
        final BluetoothGatt g = gatt;
        final Tap t = tap;
        main.post(() -> {
            ReflectionHelpers.setField(shadowOf(g), "isConnected", false); // no 2nd callback on gatt.disconnect()
            t.onConnectionStateChange(g, status, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    /** Sits between the shadow GATT and the app's callback: records writes and answers them and reads. */
    private final class Tap extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Tap(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        /**
         * Replies are queued here and run only after the outermost onCharacteristicWrite returns;
         * depth counts nested calls.
         */
        final List<Runnable> taken = new ArrayList<>();
        int depth;

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // The value is copied at write time, before the app can set another value on the
            // characteristic.
            byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
            writes.add(new Write(c.getUuid(), v));
            Function<byte[], byte[]> h = writeHandlers.get(c.getUuid());
            // Queued replies run in the order the writes arrived.
            taken.add(() -> {
                byte[] reply = h == null ? null : h.apply(v);
                if (reply != null) {
                    VirtualDevice.this.notify(replyOn.get(c.getUuid()), reply);
                }
            });
            depth++;
            app.onCharacteristicWrite(g, c, status);
            // writes the app makes from inside this callback (Nordic DFU's packets) reach the device after this one
            if (--depth == 0) {
                while (!taken.isEmpty()) {
                    taken.remove(0).run();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            Supplier<byte[]> h = readHandlers.get(c.getUuid());
            if (h != null) {
                // The handler's fresh value replaces what the shadow read; characteristics without
                // a handler return their stored value.
                value = h.get();
                c.setValue(value);
            }
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            app.onCharacteristicChanged(g, c, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            // later, as a real stack answers: Nordic DFU waits for it only after writing
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }

        // hidden in the SDK, public in android-all; ShadowBluetoothGatt.requestConnectionPriority calls it
        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            app.onConnectionUpdated(g, interval, latency, timeout, status);
        }
    }
}
