package com.privalix.bridge.cube;

public class CubeUtil {
    /** Mask of the low (width - highZeroBits) bits of a width-bit field. */
    public static int _generateHighZeroByteMask(int highZeroBits, int width) {
        // For example, highZeroBits 3 and width 8 give (1 << 5) - 1 = 0x1F. width - highZeroBits
        // must stay below 32, because Java shifts by the count mod 32.
        return (1 << (width - highZeroBits)) - 1;
    }

    /**
     * The 54-char facelet string (URFDLB) of a 3x3 given by corner permutation and twist (8 each)
     * and edge permutation and flip (12 each), in the piece order of CubeDefine's tables.
     */
    public static String toFaceCube(int[] cp, int[] co, int[] ep, int[] eo) {
        char[] f = new char[CubeDefine.CubeFaceletLength];
        for (int i = 0; i < CubeDefine.CubeColorLength; i++) {
            // Centres are written first; corners and edges fill the other 48 chars.
            f[CubeDefine.getCenterFacelet()[i].ordinal()] = CubeDefine.getCenterColor()[i].name().charAt(0);
        }
        for (int i = 0; i < CubeDefine.CubeCornerLength; i++) {
            for (int n = 0; n < 3; n++) {
                // Colour n of piece cp[i] lands on facelet (n + co[i]) % 3 of slot i, so a twist
                // of 1 moves the first colour to the second facelet. co must be 0 to 2 and eo 0 to
                // 1.
                f[CubeDefine.getCornerFacelet()[i][(n + co[i]) % 3].ordinal()] = CubeDefine.getCornerColor()[cp[i]][n].name().charAt(0);
            }
        }
        for (int i = 0; i < CubeDefine.CubeEdgeLength; i++) {
            for (int n = 0; n < 2; n++) {
                f[CubeDefine.getEdgeFacelet()[i][(n + eo[i]) % 2].ordinal()] = CubeDefine.getEdgeColor()[ep[i]][n].name().charAt(0);
            }
        }
        return new String(f);
    }
}
