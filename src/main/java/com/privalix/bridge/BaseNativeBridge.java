package com.privalix.bridge;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandBean;
import com.privalix.command.CommandModel;
import com.privalix.command.CommandUtils;

import java.util.Arrays;

/**
 * The device-kind side of one connected device: turns the page's JSON commands into frames written
 * to that device through BleModule.
 */
public abstract class BaseNativeBridge {
    /** Frames are written with at least this many bytes, as the cube's own frames are. */
    protected static final int FRAME_LENGTH = 20;

    protected String bleAddress;

    public BaseNativeBridge(String address) {
        bleAddress = address;
        // This runs before the subclass's field initialisers, which then overwrite any initialised
        // field assigned in initNaticeBridge.
        initNaticeBridge();
    }

    /** Called by the constructor; subclasses create their state here. */
    protected void initNaticeBridge() {
    }

    public CommandModel getCommandModel() {
        return BleModule.getInstance().getCommandModel(bleAddress);
    }

    /**
     * Packs the bean's fields (bit widths sizeArray, values dataArray, bit order bigEndiaArray) into
     * a frame, puts a CRC-16 in its last two bytes when paramArray[0] is 1, encrypts it when the model
     * does, and writes it to the bean's characteristic.
     */
    protected int sendCommand(CommandBean bean) {
        byte[] bytes = new CubeProtocolWriter().LogicCubeBuffer(bean.getDataArray(), bean.getSizeArray(), FRAME_LENGTH, true, bean.getBigEndiaArray());
        // A null or empty paramArray leaves the frame as packed.
        if (bean.getParamArray() != null && bean.getParamArray().length > 0 && bean.getParamArray()[0] == 1) {
            // The CRC covers all but the last two bytes. In a 20-byte frame, bytes 0 to 17 give
            // the CRC, stored high byte at 18 and low byte at 19.
            int crc = CommandUtils.GetCrc_16(Arrays.copyOf(bytes, bytes.length - 2));
            bytes[bytes.length - 2] = (byte) (crc >> 8);
            bytes[bytes.length - 1] = (byte) crc;
        }
        // Encryption comes after the CRC, so the CRC is over the plain frame. A command model must
        // exist for this address.
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(bytes);
        }
        // Returns 0 on success, as BleModuleBridge reads it.
        return BleModule.getInstance().writeCharacteristic(bleAddress, bean.getServiceUUID(), bean.getCharacterUUID(), bytes);
    }

    public abstract int sendJSONData(String json);

    public abstract int sendJSONData(String first, String json);
}
