/*
 * Decodes hand-built frames through BleModule's receive path, via BleRig, for each cube protocol
 * and for the timer, robot and slide. Cube frames are packed from (value, bit width) fields and
 * encrypted as the model does. Timer frames carry a CRC-16, while robot and slide frames are plain
 * bytes. Each decoded packet's fields are compared with the values packed in.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecodeTest {
    /**
     * The corner permutation, corner orientation and edge permutation after R; only 7 corners and
     * 11 edges are packed, and the decoder supplies the last one, e.g. corner 3 in
     * "[4,1,2,0,7,5,6,3]".
     */
    static final int[] CP = {4, 1, 2, 0, 7, 5, 6}, CO = {2, 0, 0, 1, 1, 0, 0, 2}, EP = {8, 1, 2, 3, 11, 5, 6, 7, 4, 9, 10};

    /** Code, serial, [battery,] then the pieces of the cube after R: 7 cp, 7 or 8 co, 11 ep, 11 eo. */
    static byte[] stateAfterR(GanCommand model, boolean v1) {
        // Field count: for v1, 2 + 7 + 7 + 22 = 38, with widths 4 + 8 + 21 + 14 + 44 + 11 = 102
        // bits; otherwise 3 + 7 + 8 + 22 = 40 fields of 116 bits; both fit in a 20-byte frame.
        int co = v1 ? 7 : 8, n = (v1 ? 2 : 3) + 7 + co + 22;
        int[] values = new int[n], widths = new int[n];
        values[0] = 4;
        widths[0] = v1 ? 4 : 8;
        int i = 1;
        for (int h = v1 ? 1 : 2; h > 0; h--) {
            widths[i++] = 8;
        }
        for (int k = 0; k < 7; k++, i++) {
            values[i] = CP[k];
            widths[i] = 3;
        }
        for (int k = 0; k < co; k++, i++) {
            values[i] = CO[k];
            widths[i] = 2;
        }
        for (int k = 0; k < 22; k++, i++) {
            // Eleven 4-bit edge positions, then eleven 1-bit edge orientations, all 0.
            values[i] = k < 11 ? EP[k] : 0;
            widths[i] = k < 11 ? 4 : 1;
        }
        return BleRig.frame(model, 20, values, widths);
    }

    @Test
    public void cubeFramesOfEachCubeProtocol() throws Exception {
        BleRig rig = new BleRig();
        CubeNativeBridge reference = new CubeNativeBridge(BleRig.MAC);
        reference.cubeMove("R");
        for (String name : new String[]{"GANi3", "GAN-1", "GANicV2S", "GANicV3"}) {
            CubeNativeBridge cube = new CubeNativeBridge(BleRig.MAC);
            GanCommand model = rig.connect(name, "GANCU", cube);
            // The code field is 4 bits wide in the v1 protocol and 8 bits in the others.
            boolean v1 = model.getProtoVersion() == 1;
            int code = v1 ? 4 : 8;
            cube.cubeSync();
            JSONObject state = rig.receive(model, 0, stateAfterR(model, v1)).get(0);
            assertEquals(2, state.getInt("protoId"));
            assertEquals(name, "[4,1,2,0,7,5,6,3]", state.getJSONArray("cp").toString());
            assertEquals(name, "[2,0,0,1,1,0,0,2]", state.getJSONArray("co").toString());
            assertEquals(reference.cubeGetFacelets(), cube.cubeGetFacelets());

            // The bridge holds the state after R, so a move that decodes as formula 3 brings it
            // back to solved.
            List<JSONObject> move = rig.receive(model, 0, BleRig.frame(model, 20, new int[]{2, 9, 1, 32}, new int[]{code, 8, 1, 6}));
            assertEquals(3, move.get(0).getInt("formula"));
            assertTrue(cube.cubeIsSolved());
            // Only the v1 protocols follow a move with a second packet, protoId 11.
            assertEquals(name, v1 ? "11" : null, move.size() > 1 ? move.get(1).getString("protoId") : null);

            assertEquals(87, rig.receive(model, 0, BleRig.frame(model, 20, new int[]{9, 87}, new int[]{code, 8})).get(0).getInt("battery"));
            JSONObject info = rig.receive(model, 0, BleRig.frame(model, 20, new int[]{5, 1, 2, 3, 4}, new int[]{code, 8, 8, 8, 8})).get(0);
            assertEquals("1.2 3.4", info.getString("hardwareVersion") + " " + info.getString("softwareVersion"));
            // Four sign-and-15-bit fields, two of them equal and nonzero, decode to a rotation of
            // π/2 about z, as asserted.
            JSONObject gyro = rig.receive(model, 0, BleRig.frame(model, 20, new int[]{1, 0, 23170, 0, 0, 0, 0, 0, 23170},
                    new int[]{code, 1, 15, 1, 15, 1, 15, 1, 15})).get(0).getJSONObject("axisAngle1");
            assertEquals(Math.PI / 2, gyro.getDouble("angle"), 1e-3);
            assertEquals(1, gyro.getDouble("z"), 1e-3);
        }
    }

    /**
     * Narrows each value to a byte, then appends the CRC-16 of those bytes, high byte first.
     */
    static byte[] withCrc(int... values) {
        byte[] frame = new byte[values.length + 2];
        for (int i = 0; i < values.length; i++) {
            frame[i] = (byte) values[i];
        }
        int crc = CommandUtils.GetCrc_16(java.util.Arrays.copyOf(frame, values.length));
        frame[values.length] = (byte) (crc >> 8);
        frame[values.length + 1] = (byte) crc;
        return frame;
    }

    @Test
    public void stateFramesOfTimerRobotAndSlide() throws Exception {
        BleRig rig = new BleRig();
        GanCommand timer = rig.connect("GAN-ST01", "GANTI", new CubeTimerNativeBridge(BleRig.MAC));
        byte[] frame = withCrc(1, 3, 1, 2, 0x59, 0x01);
        JSONObject state = rig.receive(timer, 0, frame).get(0);
        // The time bytes 0x59, 0x01 are read low byte first: 0x0159 = 345 milliseconds.
        assertEquals("3 1:2.345", state.getInt("state") + " " + state.getInt("minutes") + ":" + state.getInt("seconds") + "." + state.getInt("milliseconds"));
        // Index 7 is the CRC's low byte; with one bit flipped the frame is dropped and nothing is
        // decoded.
        frame[7] ^= 1;
        assertTrue(rig.receive(timer, 0, frame).isEmpty());
        // On the second characteristic, one extra byte after the time gives battery 77.
        assertEquals(77, rig.receive(timer, 1, withCrc(1, 3, 1, 2, 0x59, 0x01, 77)).get(0).getInt("battery"));

        GanCommand robot = rig.connect("GANBOT-1", "GANRO", new CubeRobotNativeBridge(BleRig.MAC));
        assertEquals(50, rig.receive(robot, 0, new byte[]{1, 2, 50}).get(0).getInt("battery"));
        // 0x2C, 0x01 read low byte first gives 0x012C = 300.
        assertEquals(300, rig.receive(robot, 1, new byte[]{1, 2, 50, 0x2C, 0x01}).get(0).getInt("moveCount"));

        GanCommand slide = rig.connect("WiSlide-1", "WISLIDE", new WiSlideNativeBridge(BleRig.MAC));
        state = rig.receive(slide, 0, new byte[]{1, 0x2C, 0x01, 9, 80}).get(0);
        assertEquals("300 9 80", state.getInt("position") + " " + state.getInt("speed") + " " + state.getInt("battery"));
        // The WiSlideB name selects a protocol whose state frame has one more byte, the direction.
        slide = rig.connect("WiSlideB-1", "WISLIDE", new WiSlideNativeBridge(BleRig.MAC));
        assertEquals(1, rig.receive(slide, 0, new byte[]{1, 0x2C, 0x01, 9, 80, 1}).get(0).getInt("direction"));
    }
}
