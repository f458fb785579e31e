/*
 * Turns a JSON message into a device command and sends it. The parsed object and its integer
 * "protoId" go to the command model registered for a BLE address, and any bean that model returns
 * is passed to sendCommand; the one-argument overload uses the bridge's own bleAddress.
 */
package com.privalix.bridge.cuberobot;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.command.CommandBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeRobotNativeBridge extends BaseNativeBridge {
//---------- Class constants
    public static final String TAG = "GanJS";

    public CubeRobotNativeBridge(String address) {
        super(address);
    }

    @Override
    public int sendJSONData(String message) {
        return sendJSONData(bleAddress, message);
    }

    @Override
    public int sendJSONData(String address, String message){
        try {
            JSONObject parameters = new JSONObject(message);
            int protoId = parameters.getInt("protoId");
            // A null bean is not sent, but both paths return 0, so the result does not tell the
            // caller whether anything went out.
            CommandBean command = BleModule.getInstance().getCommandModel(address).getCommandBean(protoId, parameters);
            if (command == null){
                return 0;
            }
            sendCommand(command);
        } catch (JSONException e) {
            // A malformed message, or a missing or non-integer protoId, surfaces as an unchecked
            // RuntimeException rather than as a return code.
            throw new RuntimeException(e);
        }
        return 0;

    }
}
