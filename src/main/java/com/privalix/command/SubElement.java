/*
 * Describes one named field or group inside a protocol payload. It holds a key name, a complex
 * data type code, a list of range indexes, its SubElementData entries and an mConcateString value.
 * It also keeps position, cycle, current and maximum element counts, an ignore flag and a time
 * type. The constructor only stores what it is given, and the lists are kept by reference, not
 * copied.
 */
package com.privalix.command;

import java.util.List;

public class SubElement {
    private String mKeyName;
    private int mComplexDataType;
    private List<Integer> mKeyRangeIndexList;
    private List<SubElementData> mSubElementDataList;
    private String mConcateString;
    public String mTransferName;
    public int mSubElementDataPosNum;
    public int mSubElementDataCycleNum;
    public int mElementCount;
    public int mIsIgnore;
    public int mMaxElementCount;

    public int mTimeType;

    public SubElement(String keyName, int complexDataType,
                      List<Integer> keyRangeIndexList,
                      List<SubElementData> subElementDataList,
                      String concateString,
                      String transferName,
                      int subElementDataPosNum,
                      int subElementDataCycleNum,
                      int nowElementCount,
                      int isIgnore,
                      int maxElementCount,
                      int timeType
    ) {
        this.mKeyName = keyName;
        this.mComplexDataType = complexDataType;
        this.mKeyRangeIndexList = keyRangeIndexList;
        this.mSubElementDataList = subElementDataList;
        this.mConcateString = concateString;
        this.mTransferName = transferName;
        this.mSubElementDataPosNum = subElementDataPosNum;
        this.mSubElementDataCycleNum = subElementDataCycleNum;
        // nowElementCount is stored as mElementCount, which has no getter and is read through the
        // public field. mIsIgnore, mMaxElementCount and mTimeType are likewise reachable only as
        // fields.
        this.mElementCount = nowElementCount;
        this.mIsIgnore = isIgnore;
        this.mMaxElementCount = maxElementCount;
        this.mTimeType = timeType;
    }

    public String getKeyName() {
        return this.mKeyName;
    }

    public int getComplexDataType() {
        return this.mComplexDataType;
    }

    public List<Integer> getKeyRangeIndexList() {
        return this.mKeyRangeIndexList;
    }

    public List<SubElementData> getSubElementDataList() {
        return this.mSubElementDataList;
    }

    public String getConcateString() {
        return this.mConcateString;
    }

    public String getTransferName() {
        return this.mTransferName;
    }

    public int getSubElementDataPosNum() {
        return this.mSubElementDataPosNum;
    }

    public int getSubElementDataCycleNum() {
        return this.mSubElementDataCycleNum;
    }

}
