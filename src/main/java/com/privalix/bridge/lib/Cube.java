/*
 * Wraps a tnoodle CubePuzzle and its current CubeState, choosing GanTwoByTwoCubePuzzle for size 2
 * and GanCubePuzzle for any other size. State can come from a 3D array, a face string or a facelet
 * int array. A facelet array is split by parseCubeFacelets2 into four arrays (cp, co, ep, eo),
 * turned into a face string by CubeUtil.toFaceCube and loaded into the puzzle. apply and
 * applyAlgorithm replace currentState with the result; an invalid input is only logged and leaves
 * the state as it was.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.cube.CubeUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle;
import org.worldcubeassociation.tnoodle.scrambles.InvalidMoveException;
import org.worldcubeassociation.tnoodle.scrambles.InvalidScrambleException;

public class Cube {
    /**
     * Random source passed to generateWcaScramble.
     */
    Random random = new Random();
    int mSize;
    CubePuzzle cubePuzzle;
    CubePuzzle.CubeState currentState;


    public Cube(int size){
        mSize = size;
        if (2 == size){
            cubePuzzle = new GanTwoByTwoCubePuzzle();
        }else{
            cubePuzzle = new GanCubePuzzle();
        }
        currentState = cubePuzzle.getSolvedState();
    }

    public Cube (int size, int[][][] state){
        // Runs first so cubePuzzle exists before setCubeState casts it.
        this(size);
        setCubeState(state);
    }


    public static Cube init(int size){
        return new Cube(size);
    }

    public void setSize(int size){
        mSize = size;
        if (2 == size){
            cubePuzzle = new GanTwoByTwoCubePuzzle();
        }else{
            cubePuzzle = new GanCubePuzzle();
        }
        currentState = cubePuzzle.getSolvedState();
    }

    public void reset(){
        currentState = cubePuzzle.getSolvedState();
    }

    public void setCubeState(int[][][] state){
        // The cast depends on mSize matching the puzzle type; the constructor and setSize always
        // set both together.
        if (2 == mSize){
            currentState = ((GanTwoByTwoCubePuzzle)cubePuzzle).initCubeState(state);
        }else{
            currentState = ((GanCubePuzzle)cubePuzzle).initCubeState(state);
        }
    }

    public void setCubeState(int[] facelets){
        setCubeState(facelets, 0,0);
    }

    /**
     * startNum moves the whole field layout within facelets. phaseNum must be 0 or 1, because with
     * 1 the loop reads all eight co values and shifts the later fields by one.
     */
    public void setCubeState(int[] facelets,int startNum,int phaseNum){
        FaceData faceData = parseCubeFacelets2(facelets,startNum,phaseNum);
        System.out.println("Cube on sync cube facelets: " + faceData+ ", raw:  " + Arrays.toString(facelets));
        String faceCube = CubeUtil.toFaceCube(faceData.cp, faceData.co, faceData.ep, faceData.eo);
        System.out.println("Cube on sync cube facelets: " + faceCube);
        if (2 == mSize){
            currentState = ((GanTwoByTwoCubePuzzle)cubePuzzle).initCubeState(faceCube);
        }else{
            currentState = ((GanCubePuzzle)cubePuzzle).initCubeState(faceCube);
        }
    }

    /**
     * cp and co hold eight values each, ep and eo twelve each.
     */
    static class FaceData{
        public int[] ep;
        public int[] eo;

        @Override
        public String toString() {
            return "FaceData{" +
                    "ep=" + Arrays.toString(ep) +
                    ", eo=" + Arrays.toString(eo) +
                    ", cp=" + Arrays.toString(cp) +
                    ", co=" + Arrays.toString(co) +
                    '}';
        }

        public int[] cp;
        public int[] co;



        public FaceData(int[] cp,int[] co,int[] ep,int[] eo) {
            this.ep = ep;
            this.eo = eo;
            this.cp = cp;
            this.co = co;
        }
    }

    public void setCubeState(String string){
        if (2 == mSize){
            currentState = ((GanTwoByTwoCubePuzzle)cubePuzzle).initCubeState(string);
        }else{
            currentState = ((GanCubePuzzle)cubePuzzle).initCubeState(string);
        }
    }

    public String getCubeState(){
        return currentState.toFaceCube();
    }

    /**
     * start -> end的范围， 不在数组里的数字
     */
    public static int getMissedValueOfRange(int startNum, int endNum,  int[] curVals){
        List<Integer> curlst = new LinkedList<>();
        for (int i = 0; i < curVals.length; i++){
            curlst.add(curVals[i]);
        }
        for (int i = startNum; i <= endNum; i++){
            if(curlst.contains(i) == false){
                return i;
            }
        }
        return -1;
    }

    /**
     * 求areas中，这些数之和% n == 0
     */
    public static int getValueOfRemainderZero(int[] areas, int n){
        // Returns the amount that makes the sum divisible by n. A sum of 4 with n = 3 gives (3 -
        // 1) % 3 = 2; the outer % n turns an already-divisible sum into 0 instead of n.
        int sum = 0;
        for (int area : areas) {
            sum += area;
        }
        return (n - sum % n) % n;
    }

    /**
     * Fixed layout: cp from facelets[2..8], co from 9..15, ep from 16..26 and eo from 27..37, so
     * at least 38 entries are needed.
     */
    public static FaceData parseCubeFacelets(int[] facelets){
        int[] cp = new int[8];

        for (int i = 0; i < 8-1; i++){
            cp[i] = facelets[i+2];
        }
        // Set to -1 before the search so the default 0 is not counted as present. If the seven
        // read values were 1..7, a 0 left here would hide the missing 0 and yield -1.
        cp[7] = -1;
        cp[7] = getMissedValueOfRange(0,7, cp);
        System.out.println("cp: " + Arrays.toString(cp));


        int[] co = new int[8];
        for (int i = 0; i < 8-1; i++){
            co[i] = facelets[9 + i];
        }
        // co[7] is still 0 during the sum, so only the seven read values count.
        co[7] = getValueOfRemainderZero(co, 3);
        System.out.println("co: " + Arrays.toString(co));

        int[] ep = new int[12];
        for (int i = 0; i < 12-1; i++){
            ep[i] = facelets[16 + i];
        }
        ep[11] = -1;
        ep[11] = getMissedValueOfRange(0,11, ep);
        System.out.println("ep: " + Arrays.toString(ep));

        int[] eo = new int[12];
        for (int i = 0; i < 12 - 1; i++){
            eo[i] = facelets[27+i];
        }
        eo[11] = getValueOfRemainderZero(eo, 2);
        System.out.println("eo: " + Arrays.toString(eo));

        return new FaceData(cp,co,ep,eo);
    }
    /**
     * With phaseNum 0 the indices equal parseCubeFacelets plus startNum; for example, ep starts at
     * startNum+16.
     */
    public static FaceData parseCubeFacelets2(int[] facelets, int startNum,int phaseNum){
        int[] cp = new int[8];

        for (int i = 0; i < 8-1; i++){
            cp[i] = facelets[startNum + i + 2];
        }
        cp[7] = -1;
        cp[7] = getMissedValueOfRange(0,7, cp);
        int[] co = new int[8];
        for (int i = 0; i < 8-1+phaseNum; i++){
            co[i] = facelets[startNum + 9 + i];
        }
        // Derived only when the eighth value was not read from facelets.
        if(phaseNum == 0){
            co[7] = getValueOfRemainderZero(co, 3);
        }
        int[] ep = new int[12];
        for (int i = 0; i < 12-1; i++){
            ep[i] = facelets[startNum + 15 + i + 1 + phaseNum];
        }
        ep[11] = -1;
        ep[11] = getMissedValueOfRange(0,11, ep);

        int[] eo = new int[12];
        for (int i = 0; i < 12 - 1; i++){
            eo[i] = facelets[startNum + 26 +1+ i + phaseNum];
        }
        eo[11] = getValueOfRemainderZero(eo, 2);
        return new FaceData(cp,co,ep,eo);
    }


    public String generateScramble() {
        return cubePuzzle.generateWcaScramble(random);
    }

    public String solveIn(){
        // Passes 20 to the state's solveIn as its move limit.
        return currentState.solveIn(20);
    }

    public void apply(String move){
        try {
            // The cast relies on the state's apply returning a CubeState.
            currentState = (CubePuzzle.CubeState) currentState.apply(move);
        } catch (InvalidMoveException e) {
            LoggerUtil.e("Cube", "apply: " + e.getMessage());
        }
    }

    public void applyAlgorithm(String alg){
        try {
            currentState = (CubePuzzle.CubeState) currentState.applyAlgorithm(alg);
        } catch (InvalidScrambleException e) {
            LoggerUtil.e("Cube", "applyScramble: " + e.getMessage());
        }
    }

    public boolean isSolved(){
       return currentState.isSolved();
    }

    /**
     * Returns an empty string when cubePuzzle is not a GanCubePuzzle.
     */
    public String solverToDest(String baseCube, String faceCube){
        if (cubePuzzle instanceof GanCubePuzzle){
            return ((GanCubePuzzle)cubePuzzle).solverToDest(baseCube, faceCube);
        }
        return "";
    }

    public String solverInNoU(String faceCube){
        if (cubePuzzle instanceof GanCubePuzzle){
            return ((GanCubePuzzle)cubePuzzle).solverInNoU(faceCube);
        }
        return "";
    }
}
