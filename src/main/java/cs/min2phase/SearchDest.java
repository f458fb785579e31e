package cs.min2phase;

/** Two-phase search from one cube state to another (here in min2phase's package for its cube model). */
public class SearchDest {
    /**
     * Moves that take the cube with facelets cubeState to the facelets pattern, or "Error n" as
     * Search.solution gives it for an invalid state. The search solves the relative state
     * pattern^-1 * cubeState, whose solution M gives cubeState * M = pattern.
     */
    public String patternize(String cubeState, String pattern) {
        Search search = new Search();
        // verify parses into search.cc, so the start cube is copied before the pattern overwrites
        // it.
        int check = search.verify(cubeState);
        if (check != 0) {
            // verify's codes are negative. The text matches the "Error n" that Search.solution
            // gives.
            return "Error " + Math.abs(check);
        }
        CubieCube start = new CubieCube(search.cc);
        check = search.verify(pattern);
        if (check != 0) {
            return "Error " + Math.abs(check);
        }
        CubieCube relative = new CubieCube(search.cc);
        relative.invCubieCube();
        CubieCube product = new CubieCube();
        // Corners and edges are multiplied separately into product.
        CubieCube.CornMult(relative, start, product);
        CubieCube.EdgeMult(relative, start, product);
        return search.solution(Util.toFaceCube(product), 21, 100000000, 0, 0);
    }
}
