/*
 * Plain holder of three public ints, the head index, code index and command length, set by the
 * constructor.
 */
package com.privalix.command;

public class ProtocolHead {
    public int headIndex = 0;
    public int codeIndex = 0;
    public int comLength = 0;

    public ProtocolHead(int headIndex, int codeIndex, int comLength) {
        this.headIndex = headIndex;
        this.codeIndex = codeIndex;
        this.comLength = comLength;
    }

}
