/*
 * Holds fixed lookup tables for a cube with 8 corner and 12 edge positions. For each position it
 * gives the sticker slots it covers and the colors those slots show when solved, plus the six
 * centers. Rows of each facelet table line up with the rows of the matching color table by index
 * and by sticker order, so both must be edited together. A static block flattens the corner and
 * edge facelet tables into lists once, when the class loads.
 */
package com.privalix.bridge.cube;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CubeDefine {
    public static int CubeColorLength = 6; //魔方几面颜色
    public static int CubeCornerLength = 8;   //コーナーは8個なので、
    public static int CubeEdgeLength  =  12;  //エッヂは12個なので、
    /**
     * Equals 6 faces times N_FACE_COLOR_LENGTH: 6 × 9 = 54.
     */
    public static int CubeFaceletLength =  54; //faceletsは54個なので、

    public static int N_FACE_COLOR_LENGTH = 9; //一つ面は9個ステッカー
    /**
     * Derived as 8!/(4!·4!) = 40320/(24·24) = 70.
     */
    public static int  N_CHOOSE_8_4 = 70;     //8席から4つの位置のオプションが70個
    /**
     * Derived as 4! = 4·3·2·1 = 24.
     */
    public static int N_PERM_4 = 24;          //4つの要素のPermutationは24通り
    public static int N_MOVE = 18;            //回転は18通り

    /**
     * Each row starts with its U or D sticker, and rows follow the order ufr, ufl, ubl, ubr, dfr,
     * dfl, dbl, dbr, the same as cornerColor; for example row 0 pairs U9, R1, F3 with colors U, R,
     * F.
     */
    private static final CubeFacelet[][] cornerFacelet = {
            {CubeFacelet.U9, CubeFacelet.R1, CubeFacelet.F3},   //ufr
            {CubeFacelet.U7, CubeFacelet.F1, CubeFacelet.L3},   //ufl
            {CubeFacelet.U1, CubeFacelet.L1, CubeFacelet.B3},   //ubl
            {CubeFacelet.U3, CubeFacelet.B1, CubeFacelet.R3},   //ubr
            {CubeFacelet.D3, CubeFacelet.F9, CubeFacelet.R7},   //dfr
            {CubeFacelet.D1, CubeFacelet.L9, CubeFacelet.F7},   //dfl
            {CubeFacelet.D7, CubeFacelet.B9, CubeFacelet.L7},   //dbl
            {CubeFacelet.D9, CubeFacelet.R9, CubeFacelet.B7},   //dbr
    };

    /**
     * The first eight rows start with a U or D sticker and the last four (fr, fl, bl, br) start
     * with an F or B sticker; row order matches edgeColor.
     */
    private static final CubeFacelet[][] edgeFacelet = {
            {CubeFacelet.U6, CubeFacelet.R2},   //ur
            {CubeFacelet.U8, CubeFacelet.F2},   //uf
            {CubeFacelet.U4, CubeFacelet.L2},   //ul
            {CubeFacelet.U2, CubeFacelet.B2},   //ub
            {CubeFacelet.D6, CubeFacelet.R8},   //dr
            {CubeFacelet.D2, CubeFacelet.F8},   //df
            {CubeFacelet.D4, CubeFacelet.L8},   //dl
            {CubeFacelet.D8, CubeFacelet.B8},   //db
            {CubeFacelet.F6, CubeFacelet.R4},   //fr
            {CubeFacelet.F4, CubeFacelet.L6},   //fl
            {CubeFacelet.B6, CubeFacelet.L4},   //bl
            {CubeFacelet.B4, CubeFacelet.R6},   //br
    };

    /**
     * Each color equals the face letter of the sticker at the same index in cornerFacelet, e.g.
     * row 4 gives D3→D, F9→F, R7→R.
     */
    private static final CubeColor[][] cornerColor = {
            {CubeColor.U, CubeColor.R, CubeColor.F},    /* ufr */
            {CubeColor.U, CubeColor.F, CubeColor.L},    /* ufl */
            {CubeColor.U, CubeColor.L, CubeColor.B},	   /* ubl */
            {CubeColor.U, CubeColor.B, CubeColor.R},    /* ubr */
            {CubeColor.D, CubeColor.F, CubeColor.R},    /* dfr */
            {CubeColor.D, CubeColor.L, CubeColor.F},    /* dfl */
            {CubeColor.D, CubeColor.B, CubeColor.L},    /* dbl */
            {CubeColor.D, CubeColor.R, CubeColor.B},    /* dbr */
    };

    private static final CubeColor[][] edgeColor = {
            {CubeColor.U, CubeColor.R},   /* ur */
            {CubeColor.U, CubeColor.F},   /* uf */
            {CubeColor.U, CubeColor.L},   /* ul */
            {CubeColor.U, CubeColor.B},   /* ub */
            {CubeColor.D, CubeColor.R},   /* dr */
            {CubeColor.D, CubeColor.F},   /* df */
            {CubeColor.D, CubeColor.L},   /* dl */
            {CubeColor.D, CubeColor.B},   /* db */
            {CubeColor.F, CubeColor.R},   /* fr */
            {CubeColor.F, CubeColor.L},   /* fl */
            {CubeColor.B, CubeColor.L},   /* bl */
            {CubeColor.B, CubeColor.R},   /* br */
    };

    /**
     * Order U, R, F, D, L, B; index i here pairs with index i of centerColor.
     */
    private static final CubeFacelet[] centerFacelet = {
            CubeFacelet.U5,
            CubeFacelet.R5,
            CubeFacelet.F5,
            CubeFacelet.D5,
            CubeFacelet.L5,
            CubeFacelet.B5,
    };

    private static final CubeColor[] centerColor = {
            CubeColor.U,
            CubeColor.R,
            CubeColor.F,
            CubeColor.D,
            CubeColor.L,
            CubeColor.B,
    };

    /**
     * Filled by the static block with 12 × 2 = 24 facelets, row by row in edgeFacelet order.
     */
    private static final List<CubeFacelet> edgeFacelets = new ArrayList<>();

    /**
     * Filled by the static block with 8 × 3 = 24 facelets, row by row in cornerFacelet order.
     */
    private static final List<CubeFacelet> cornerFacelets = new ArrayList<>();

    /**
     * Returns the table array itself, so any write by a caller changes it for every user of this
     * class.
     */
    public static CubeFacelet[][] getCornerFacelet() {
        return cornerFacelet;
    }

    public static CubeFacelet[][] getEdgeFacelet() {
        return edgeFacelet;
    }

    public static CubeColor[][] getCornerColor() {
        return cornerColor;
    }

    public static CubeColor[][] getEdgeColor() {
        return edgeColor;
    }

    public static CubeFacelet[] getCenterFacelet() {
        return centerFacelet;
    }

    public static CubeColor[] getCenterColor() {
        return centerColor;
    }

    /**
     * Returns the shared ArrayList itself, which stays modifiable after loading.
     */
    public static List<CubeFacelet> getEdgeFacelets() {
        return edgeFacelets;
    }

    public static List<CubeFacelet> getCornerFacelets() {
        return cornerFacelets;
    }

    static {
        // The loop variable reuses the field's name, so inside this loop edgeFacelet is one
        // two-sticker row, not the whole table.
        for (CubeFacelet[] edgeFacelet : edgeFacelet) {
            edgeFacelets.addAll(Arrays.asList(edgeFacelet));
        }
        for (CubeFacelet[] cornerFacelet : cornerFacelet) {
            cornerFacelets.addAll(Arrays.asList(cornerFacelet));
        }
    }
}
