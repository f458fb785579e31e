package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {
    static final String ZEROS = "0000000000000000000000000000000000000000";

    /** The last frame written, decrypted as the device would; checks it went to the write characteristic. */
    static String lastFrame(BleRig rig, GanCommand model) {
        String[] write = rig.writes.get(rig.writes.size() - 1).split(" ");
        assertEquals(model.getServiceName(0) + " " + model.getWriteCharacterName(), write[0] + " " + write[1]);
        byte[] frame = CommandUtils.hexString2Bytes(write[2]);
        if (model.isDecrypt()) {
            model.decrypt(frame);
        }
        return CommandUtils.bytes2HexString(frame);
    }

    @Test
    public void cubeCommands() throws Exception {
        BleRig rig = new BleRig();
        CubeNativeBridge cube = new CubeNativeBridge(BleRig.MAC);
        GanCommand model = rig.connect("GANicV2S", "GANCU", cube);
        cube.cubeMove("R");
        rig.module.sendJSONData("{\"address\":\"" + BleRig.MAC + "\",\"data\":{\"protoId\":6}}");
        assertTrue(cube.cubeIsSolved());
        cube.cubeReset();
        cube.cubeGetInfo();
        rig.module.sendJSONData("{\"data\":{\"protoId\":3}}");
        cube.cubeGetBattery();
        rig.module.sendJSONData("{\"data\":{\"protoId\":4}}");
        // the frames built from the write protocol are the bridge's own reset, info and battery frames
        assertEquals(Arrays.asList(rig.writes.get(1), rig.writes.get(3), rig.writes.get(5)), Arrays.asList(rig.writes.get(0), rig.writes.get(2), rig.writes.get(4)));

        rig.module.sendJSONData("{\"data\":{\"protoId\":5,\"accountId\":[18,52,86,120]}}");
        assertEquals("0C12345678" + ZEROS.substring(10), lastFrame(rig, model));
        rig.module.sendJSONData("{\"data\":{\"protoId\":9,\"step\":3,\"count\":4}}");
        assertEquals("0B0304" + ZEROS.substring(6), lastFrame(rig, model));
        rig.module.sendJSONData("{\"data\":{\"protoId\":99}}");
        assertEquals(8, rig.writes.size());
    }

    @Test
    public void timerRobotAndSlideCommands() throws Exception {
        BleRig rig = new BleRig();
        Object[][] devices = {{"GAN-ST01", "GANTI", new CubeTimerNativeBridge(BleRig.MAC)}, {"GANBOT-1", "GANRO", new CubeRobotNativeBridge(BleRig.MAC)},
                {"WiSlide-1", "WISLIDE", new WiSlideNativeBridge(BleRig.MAC)}};
        for (Object[] device : devices) {
            GanCommand model = rig.connect((String) device[0], (String) device[1], (BaseNativeBridge) device[2]);
            rig.module.sendJSONData("{\"data\":{\"protoId\":2}}");
            String frame = lastFrame(rig, model);
            if (model.isCrc16()) {
                int crc = CommandUtils.GetCrc_16(Arrays.copyOf(CommandUtils.hexString2Bytes(frame), 18));
                assertEquals(String.format("%04X", crc), frame.substring(36));
                frame = frame.substring(0, 36) + "0000";
            }
            assertEquals((String) device[0], "01" + ZEROS.substring(2), frame);
        }
    }
}
