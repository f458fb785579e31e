/*
 * Extends the 3x3 puzzle to build a CubeState from a facelet string, and wraps two solvers that
 * are each created fresh per call, log their answer through LoggerUtil and return it.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;

import cs.min2phase.SearchDest;
import cs.min2phase.SearchNoU;

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle;
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle;

public class GanCubePuzzle extends ThreeByThreeCubePuzzle {
    public CubeState initCubeState(int[][][] facelets) {
        return new CubeState(facelets);
    }

    public CubeState initCubeState(String facelets) {
        // Input face i is stored at index posAdjust[i], which swaps the first two faces and the
        // fourth and fifth; each face reads 9 characters.
        final int[] posAdjust = new int[] {1, 0, 2, 4, 3, 5};
        int[][][] faceletsBuffer = new int[6][size][size];
        char[] fchs = facelets.toCharArray();
        for (int i = 0; i < 6; i++) {
            int pa = posAdjust[i];
            for (int j = 0; j < size; j++) {
                for (int k = 0; k < size; k++) {
                    char ch = fchs[i * 9 + j * size + k];
                    // Each character must name a CubePuzzle.Face constant, or valueOf throws.
                    faceletsBuffer[pa][j][k] = CubePuzzle.Face.valueOf(ch + "").ordinal();
                }
            }
        }
        return new CubeState(faceletsBuffer);
    }

    public String solverToDest(String cubestate,String constraints) {
        SearchDest sd = new SearchDest();
        String solution = sd.patternize(cubestate,constraints);
        LoggerUtil.e("GanCubePuzzle", "****************" + solution);
        return solution;
    }

    public String solverInNoU(String cubestate) {
        SearchNoU sn = new SearchNoU();
        String solution = sn.solution(cubestate, 30, 6000, 0, 0);
        // While the result contains "Error" it retries up to ten times, raising the last argument
        // by 8 each time (8 up to 80); the final result is returned even if it still reports an
        // error.
        for (int i = 0; i < 10; i++) {
            if (solution.contains("Error")) {
                solution = sn.solution(cubestate, 30, 6000, 0, (i + 1) * 8);
            } else {
                break;
            }
        }
        LoggerUtil.e("solverInNoU", "****************" + solution);
        return solution;
    }



}
