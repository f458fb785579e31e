/*
 * Parses a JSON command string, builds the matching command for a BLE address from that device's
 * command model, and sends it through the inherited sendCommand.
 */
package com.privalix.bridge.timer;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.command.CommandBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeTimerNativeBridge extends BaseNativeBridge {
    public static final String TAG = "GanJS";

    public CubeTimerNativeBridge(String address) {
        super(address);
    }

    @Override
    public int sendJSONData(String command) {
        // Uses the address held in the inherited bleAddress field.
        return sendJSONData(bleAddress, command);
    }

    @Override
    public int sendJSONData(String bleAddress, String command) {
        try {
            JSONObject jsonObject = new JSONObject(command);
            // A missing or non-integer protoId, like malformed JSON, surfaces as a
            // RuntimeException wrapping the JSONException.
            int protoId = jsonObject.getInt("protoId");
            BleModule bleModule = BleModule.getInstance();
            CommandBean commandBean = bleModule.getCommandModel(bleAddress).getCommandBean(protoId, jsonObject);
            // No bean for this protoId means nothing is sent; 0 is returned whether or not a
            // command went out.
            if (commandBean == null)
                return 0;
            sendCommand(commandBean);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return 0;
    }
}
