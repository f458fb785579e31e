/*
 * Checks CubeNativeBridge's local cube model: moves, copying state through facelets, reset, 2x2
 * size, and building a Cube from a facelet image. The bridge is connected through BleRig so that
 * the frame written by cubeReset can be decrypted with the model and compared as plain bytes.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.lib.Cube;
import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CubeModelTest {
    @Test
    public void movesFaceletsResetAndSize() throws Exception {
        BleRig rig = new BleRig();
        CubeNativeBridge cube = new CubeNativeBridge(BleRig.MAC);
        GanCommand model = rig.connect("GANicV2S", "GANCU", cube);
        String solved = cube.cubeGetFacelets();
        cube.cubeMoveAlgorithm("R U R' U'");
        assertFalse(cube.cubeIsSolved());

        CubeNativeBridge copy = new CubeNativeBridge(BleRig.MAC);
        // The facelet string is enough to copy a full state into another bridge.
        copy.cubeSetState(cube.cubeGetFacelets());
        assertEquals(cube.cubeGetFacelets(), copy.cubeGetFacelets());
        // U R U' R' is the inverse of R U R' U', so the copy returns to solved.
        for (String move : new String[]{"U", "R", "U'", "R'"}) {
            copy.cubeMove(move);
        }
        assertTrue(copy.cubeIsSolved());

        cube.cubeReset();
        assertEquals(solved, cube.cubeGetFacelets());
        String[] write = rig.writes.get(0).split(" ");
        assertEquals(model.getServiceName(0) + " " + model.getWriteCharacterName(), write[0] + " " + write[1]);
        byte[] frame = CommandUtils.hexString2Bytes(write[2]);
        // The recorded write is encrypted, so it is decrypted with the same model before
        // comparing.
        model.decrypt(frame);
        assertEquals("0A05397700000123456789AB0000000000000000", CommandUtils.bytes2HexString(frame));

        CubeNativeBridge two = new CubeNativeBridge(BleRig.MAC, 2);
        two.cubeReset();
        // A 2x2 has 6 faces of 4 facelets, 24 in all.
        assertEquals(24, two.cubeGetFacelets().length());
        // R U R' U' has order 6 on the 2x2: five repetitions leave it unsolved and the sixth
        // solves it.
        for (int i = 0; i < 5; i++) {
            two.cubeMoveAlgorithm("R U R' U'");
        }
        assertFalse(two.cubeIsSolved());
        two.cubeMoveAlgorithm("R U R' U'");
        assertTrue(two.cubeIsSolved());

        // a cube built from a facelet image holds that image
        int[][][] image = new int[6][3][3];
        for (int face = 0; face < 6; face++) {
            for (int[] row : image[face]) {
                Arrays.fill(row, face);
            }
        }
        // Filling each face with its own index gives the same state as a new solved Cube.
        assertEquals(new Cube(3).getCubeState(), new Cube(3, image).getCubeState());
    }
}
