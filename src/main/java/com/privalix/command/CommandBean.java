/*
 * Plain holder for one command: the service and characteristic it targets, a type code, and four
 * int arrays that are set and read through accessors.
 */
package com.privalix.command;

public class CommandBean {

    String serviceUUID;
    String characterUUID;

    /**
     * Stays 0 unless the one-argument constructor sets it; there is no setter.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    // 数据 size数组
    int[] sizeArray;

    // 数据数组
    int[] dataArray;

    // 是否大端
    int[] bigEndiaArray;

    // 数据参数，检验用
    int[] paramArray;

    public CommandBean() {

    }

    public CommandBean(int type){
        this.type = type;
    }

    /**
     * The getters and setters hand over the array itself, so the caller and this bean share it and
     * changes on either side are visible to the other.
     */
    public int[] getSizeArray() {
        return sizeArray;
    }

    public void setSizeArray(int[] sizeArray) {
        this.sizeArray = sizeArray;
    }

    public int[] getDataArray() {
        return dataArray;
    }

    public void setDataArray(int[] dataArray) {
        this.dataArray = dataArray;
    }

    public int[] getBigEndiaArray() {
        return bigEndiaArray;
    }

    public void setBigEndiaArray(int[] bigEndiaArray) {
        this.bigEndiaArray = bigEndiaArray;
    }

    public int[] getParamArray() {
        return paramArray;
    }

    public void setParamArray(int[] paramArray) {
        this.paramArray = paramArray;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getCharacterUUID() {
        return characterUUID;
    }

    public void setCharacterUUID(String characterUUID) {
        this.characterUUID = characterUUID;
    }

}
