/*
 * Builds a 2x2 CubeState from a facelet string of 24 or 54 characters, reordering faces with the
 * same posAdjust table that GanCubePuzzle uses.
 */
package com.privalix.bridge.lib;

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle;
import org.worldcubeassociation.tnoodle.puzzle.TwoByTwoCubePuzzle;

public class GanTwoByTwoCubePuzzle extends TwoByTwoCubePuzzle {
    public CubeState initCubeState(int[][][] facelets) {
        return new CubeState(facelets);
    }

    public CubeState initCubeState(String facelets) {
        final int[] posAdjust = new int[]{1, 0, 2, 4, 3, 5};
        int[][][] faceletsBuffer = new int[6][size][size];
        char[] fchs = facelets.toCharArray();
        for (int i = 0; i < 6; i++) {
            int pa = posAdjust[i];
            for (int j = 0; j < size; j++) {
                for (int k = 0; k < size; k++) {
                    // A 24-char string has 4 stickers per face; a 54-char (3x3) one gives its corners.
                    char ch = fchs[fchs.length == 54 ? i * 9 + (j * 3 + k) * 2 : i * 4 + j * 2 + k];
                    faceletsBuffer[pa][j][k] = CubePuzzle.Face.valueOf(ch + "").ordinal();
                }
            }
        }
        return new CubeState(faceletsBuffer);
    }


}
