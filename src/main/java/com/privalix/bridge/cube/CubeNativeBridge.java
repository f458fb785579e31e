/*
 * Ties a Cube model to one Bluetooth device address and turns caller requests into either local
 * cube-state work or frames written to the device. Moves, scrambles, solving and state reads or
 * writes go straight to the cube field. cubeReset, cubeGetInfo and cubeGetBattery each build a
 * frame with CubeProtocolWriter, encrypt it when the command model says so, log it and write it to
 * the first service's write characteristic. JSON requests pass through sendJSONData, which looks
 * up a CommandBean by protoId and hands it to sendCommand. cubeSync sends protoId 2 and raises a
 * flag, and cubeOnSync loads the state the device returns.
 */
package com.privalix.bridge.cube;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.lib.Cube;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandBean;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeNativeBridge extends BaseNativeBridge {

    public static final String TAG = "GanJS";

    /**
     * Null until initNaticeBridge assigns it; every cube method here reads this one instance.
     */
    Cube cube;

    /**
     * Only cubeSync and setInCubeSync change this flag; nothing in this class lowers it after a
     * sync.
     */
    boolean isInCubeSync = false;

    public CubeNativeBridge(String address) {
        super(address);
    }

    public CubeNativeBridge(String address, int size) {
        super(address);
        // Requires cube to be non-null once super(address) returns, or this line throws
        // NullPointerException.
        cube.setSize(size);
    }

    @Override
    protected void initNaticeBridge() {
        // The model is created with size 3 before the base setup runs and keeps that size until
        // cubeSize or the two-argument constructor changes it.
        cube = Cube.init(3);
        super.initNaticeBridge();
    }

    /**
     * 设置魔方大小
     */
    public void cubeSize(int size) {
        cube.setSize(size);
    }

    /**
     * 执行摇块
     */
    public synchronized void cubeMove(String moveString) {
        // Only this method holds the instance lock, so single moves apply one at a time, but
        // cubeMoveAlgorithm and the state setters can still run alongside them.
        cube.apply(moveString);
    }

    /**
     * 给定一组摇块指令，如：U R B2
     */
    public void cubeMoveAlgorithm(String algorithm) {
        cube.applyAlgorithm(algorithm);
    }

    /**
     * 生成打乱
     */
    public String cubeGenerateScramble() {
        return cube.generateScramble();
    }

    /**
     * 重置魔方状态
     */
    public void cubeReset() {
        // The local model is reset before the frame is built, so it is reset even if the write
        // does not reach the device.
        cube.reset();
        CubeProtocolWriter cubeProtocolWriter =new CubeProtocolWriter();
        // Both arrays hold 41 entries and are handed to LogicCubeBuffer together, index for index.
        int[] faces = new int[] {    10,0,1,2,3,4,5,6,7,0,0,0,0,0,0,0,0,0,1,2,3,4,5,6,7,8,9,10,11,0,0,0,0,0,0,0,0,0,0,0,0 };
        int[] facesLength = new int[] {8,3,3,3,3,3,3,3,3,2,2,2,2,2,2,2,2,4,4,4,4,4,4,4,4,4,4,4,4,1,1,1,1,1,1,1,1,1,1,1,1 };
        byte[] buffer = cubeProtocolWriter.LogicCubeBuffer(faces, facesLength,FRAME_LENGTH,true);
        //魔方需要加密
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(buffer);
        }
        LoggerUtil.i(TAG, "ble_write: address=" + bleAddress + ", service="+ getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(buffer));
        BleModule.getInstance().writeCharacteristic(bleAddress,getCommandModel().getServiceName(0),getCommandModel().getWriteCharacterName(),buffer);
    }

    /**
     * 求解当前魔方状态
     */
    public String cubeSolveIn() {
        return cube.solveIn();
    }

    /**
     * 获取当前魔方状态字符串
     */
    public String cubeGetFacelets() {
        return cube.getCubeState();
    }

    /**
     * 根据字符串设置魔方状态
     */
    public void cubeSetState(String facelets) {
        cube.setCubeState(facelets);
    }

    /**
     * 返回当前魔方状态是否已经还原
     */
    public boolean cubeIsSolved() {
        return cube.isSolved();
    }

    /**
     * 返回当前是否进入魔方同步阶段
     */
    public boolean isInCubeSync() {
        return isInCubeSync;
    }

    public void setInCubeSync(boolean inCubeSync) {
        isInCubeSync = inCubeSync;
    }

    /**
     * 通过蓝牙请求魔方状态
     */
    public void cubeSync() {
        // The flag is set even when no bean exists for protoId 2, since sendJSONData returns 0
        // either way.
        sendJSONData("{ \"protoId\":2}");
        isInCubeSync = true;
    }

    /**
     * 设置蓝牙返回的魔方状态
     */
    public void cubeOnSync(int[] faceletState) {
        cube.setCubeState(faceletState);

    }

    /**
     * 设置蓝牙返回的魔方状态，可指定起始位置和长度
     */
    public void cubeOnSync(int[] faceletState, int start, int length) {
        // start and length pass unchanged to Cube.setCubeState, which decides how they select the
        // slice of faceletState.
        cube.setCubeState(faceletState, start, length);
    }


    /**
     * 获取魔方信息
     */
    public void cubeGetInfo() {
        CubeProtocolWriter cubeProtocolWriter =new CubeProtocolWriter();
        // Sends a single value with an empty lengths array, unlike the paired 41-entry arrays in
        // cubeReset.
        byte[] buffer = cubeProtocolWriter.LogicCubeBuffer(new int[] {5}, new int[] {},FRAME_LENGTH,true);
        //魔方需要加密
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(buffer);
        }
        LoggerUtil.i(TAG, "ble_write: address=" + bleAddress + ", service="+ getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(buffer));
        BleModule.getInstance().writeCharacteristic(bleAddress,getCommandModel().getServiceName(0),getCommandModel().getWriteCharacterName(),buffer);
    }

    /**
     * 获取魔方电量
     */
    public void cubeGetBattery() {
        CubeProtocolWriter cubeProtocolWriter =new CubeProtocolWriter();
        byte[] buffer = cubeProtocolWriter.LogicCubeBuffer(new int[] {9}, new int[] {},FRAME_LENGTH,true);
        //魔方需要加密
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(buffer);
        }
        LoggerUtil.i(TAG, "ble_write: address=" + bleAddress + ", service="+ getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(buffer));
        BleModule.getInstance().writeCharacteristic(bleAddress,getCommandModel().getServiceName(0),getCommandModel().getWriteCharacterName(),buffer);
    }

    @Override
    public int sendJSONData(String json) {
        // Uses an empty callback id.
        return sendJSONData("", json);
    }

    @Override
    public int sendJSONData(String callbackid, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric protoId throws JSONException, which is rethrown below as
            // RuntimeException, so bad JSON never returns normally.
            int protoId = jsonObject.getInt("protoId");
            CommandBean commandBean = getCommandModel().getCommandBean(protoId, jsonObject);
            //不需要处理
            if (commandBean == null) {
                return 0;
            }
            //重置魔方状态
            if (protoId == 6) {
                cube.reset();
            }
            sendCommand(commandBean);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Both paths return 0, so the result does not tell whether a command went out.
        return 0;
    }

    /**
     * Both states are passed on as hex strings without any checks here.
     */
    public String solverToDest(String startHex, String destHex) {
        return cube.solverToDest(startHex, destHex);
    }

    public String solverInNoU(String stateHex) {
        return cube.solverInNoU(stateHex);
    }
}
