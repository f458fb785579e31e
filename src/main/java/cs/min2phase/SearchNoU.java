package cs.min2phase;

/**
 * Solutions that never turn the U face (for holders that cannot reach it). Each U turn of a
 * two-phase solution is replaced by its conjugate P D P^-1 with P = R L' F2 B2 R L', which turns the
 * same layer.
 */
public class SearchNoU extends Search {
    private static final String SETUP = "R L' F2 B2 R L' ";
    private static final String SETUP_INVERSE = "R' L B2 F2 R' L";

    /** As Search.solution (maxDepth bounds the two-phase solution before the replacement). */
    @Override
    public synchronized String solution(String facelets, int maxDepth, long probeMax, long probeMin, int verbose) {
        String solution = super.solution(facelets, maxDepth, probeMax, probeMin, verbose);
        // Errors pass through unchanged.
        if (solution.contains("Error")) {
            return solution;
        }
        StringBuilder sb = new StringBuilder();
        for (String move : solution.trim().split("\\s+")) {
            if (move.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // "U2" becomes "R L' F2 B2 R L' D2 R' L B2 F2 R' L", so each U turn costs 12 more
            // moves.
            sb.append(move.startsWith("U") ? SETUP + "D" + move.substring(1) + " " + SETUP_INVERSE : move);
        }
        return sb.toString();
    }
}
