package com.privalix.bluetooth;

import android.app.Activity;

import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * A fresh BleModule (the app's singleton) opened on an activity, whose writes are recorded instead
 * of reaching a device (the device transport is another stand-in's), with a callback recording
 * every event as "name arg" (last argument).
 */
class BleRig {
    static final String MAC = "C0:FF:EE:00:00:01";
    final List<String> writes = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Writes are recorded as "service characteristic HEX" and always report success 0.
     */
    final BleModule module = new BleModule() {
        @Override
        public int writeCharacteristic(String address, String service, String characteristic, byte[] bytes) {
            writes.add(service + " " + characteristic + " " + CommandUtils.bytes2HexString(bytes));
            return 0;
        }
    };

    BleRig() throws Exception {
        // Installed as the singleton so that calls through BleModule.getInstance() reach this
        // recording subclass.
        Field instance = BleModule.class.getDeclaredField("bleModule");
        instance.setAccessible(true);
        instance.set(null, module);
        // Only the last argument is kept, e.g. "onReceiveJSONData {…}". The add result is
        // returned, which a void callback ignores.
        module.open(activity, (BleCallback) Proxy.newProxyInstance(BleCallback.class.getClassLoader(), new Class[]{BleCallback.class},
                (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[args.length - 1]))));
    }

    /** What BleModule.doConnect sets up for a device of this name and type, over the given bridge. */
    GanCommand connect(String name, String type, BaseNativeBridge bridge) throws Exception {
        String[] files = module.findProtocolFile(name, type);
        String[] jsons = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            jsons[i] = module.readProtocolJsonFile(activity, files[i]);
        }
        GanCommand model = new GanCommand(jsons);
        model.setSalt(MAC);
        model.setNativeBridge(bridge);
        module.addCommandModel(MAC, model);
        module.setLastBleMacAddress(MAC);
        return model;
    }

    /** A frame of the given fields (values, bit widths), padded to len and encrypted as the model does. */
    static byte[] frame(GanCommand model, int len, int[] values, int[] widths) {
        // Fields are packed by their bit widths into len bytes. Encryption applies only when the
        // model's protocol decrypts.
        byte[] frame = new CubeProtocolWriter().LogicCubeBuffer(values, widths, len, true);
        if (model.isDecrypt()) {
            model.encrypt(frame);
        }
        return frame;
    }

    /** A notification of subscribed characteristic i, as BleModule decodes it; returns the packets' data. */
    List<JSONObject> receive(GanCommand model, int i, byte[] frame) throws Exception {
        events.clear();
        // doReceiveJsonData is private and is reached by reflection. Its argument order is frame,
        // address, service, characteristic.
        Method decode = BleModule.class.getDeclaredMethod("doReceiveJsonData", byte[].class, String.class, String.class, String.class);
        decode.setAccessible(true);
        decode.invoke(module, frame, MAC, model.getServiceName(i), model.getEnableCharacterName()[i]);
        List<JSONObject> data = new ArrayList<>();
        for (String event : events) {
            if (event.startsWith("onReceiveJSONData ")) {
                // 18 is the length of "onReceiveJSONData ".
                data.add(new JSONObject(event.substring(18)).getJSONObject("data"));
            }
        }
        return data;
    }
}
