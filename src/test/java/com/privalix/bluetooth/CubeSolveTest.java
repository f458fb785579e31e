/*
 * Checks the bridge's solvers: solving a random scramble, solving from one state to another, and a
 * solution that uses no U turns. Each result is checked by applying the moves from the start
 * state.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privalix.bridge.cube.CubeNativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CubeSolveTest {
    @Test
    public void scrambleSolveToPatternAndWithoutU() {
        CubeNativeBridge cube = new CubeNativeBridge(BleRig.MAC);
        cube.cubeMoveAlgorithm(cube.cubeGenerateScramble());
        assertFalse(cube.cubeIsSolved());
        String start = cube.cubeGetFacelets();
        cube.cubeMoveAlgorithm(cube.cubeSolveIn());
        assertTrue(cube.cubeIsSolved());

        CubeNativeBridge other = new CubeNativeBridge(BleRig.MAC);
        other.cubeMoveAlgorithm(other.cubeGenerateScramble());
        String pattern = other.cubeGetFacelets();
        cube.cubeSetState(start);
        // solverToDest returns the moves that take start to pattern.
        cube.cubeMoveAlgorithm(cube.solverToDest(start, pattern));
        assertEquals(pattern, cube.cubeGetFacelets());

        // The solution is checked to contain no U, then to solve start.
        String noU = cube.solverInNoU(start);
        assertFalse(noU, noU.contains("U"));
        cube.cubeSetState(start);
        cube.cubeMoveAlgorithm(noU);
        assertTrue(cube.cubeIsSolved());
    }
}
