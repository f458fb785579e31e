package com.privalix.bridge.cube;

/** Face colours, named after the face whose centre shows them, in facelet-string order. */
public enum CubeColor {
    /**
     * toFaceCube writes name().charAt(0), so renaming a constant changes the facelet string.
     */
    U, R, F, D, L, B
}
