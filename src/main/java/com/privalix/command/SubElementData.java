/*
 * Pairs a key name with an int value-type code. Both are set once by the constructor and have no
 * setters.
 */
package com.privalix.command;

public class SubElementData {
    private String mKeyName;
    private int mValueType;

    public SubElementData(String keyName, int valueType) {
        this.mKeyName = keyName;
        this.mValueType = valueType;
    }

    public String getKeyName() {
        return this.mKeyName;
    }

    public int getValueType() {
        return this.mValueType;
    }
}
