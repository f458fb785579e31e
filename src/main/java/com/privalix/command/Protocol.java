/*
 * Describes one incoming command format. It holds service and characteristic UUID strings, command
 * and rule lists, a type list, the SubElements laid out in the payload, a big-endian flag and two
 * protocol ids. The constructor copies the command and rule lists into the public commArr and
 * ruleArr arrays for indexed access, and keeps the other lists as passed.
 */
package com.privalix.command;

import java.util.List;

public class Protocol {
    private String mServicesUUID;
    private String mCharacteristicUUID;
    private List<Integer> mCommList = null;
    public Integer[] commArr = null;
    private List<Integer> mCommRuleList = null;
    public Integer[] ruleArr = null;
    public int mIsBigEndia = 0; //是否是大端
    private List<Integer> mCommTypeList = null;
    private List<SubElement> mCommSubElementList = null;
    public int mOutputProtoId = 0;
    public int mBleProtoId = 0;

    public Protocol(String mServicesUUID, String mCharacteristicUUID,
                    List<Integer> mCommList, List<Integer> mCommRuleList,
                    List<Integer> mCommTypeList,
                    int mIsBigEndia,
                    List<SubElement> mCommSubElementList,
                    int mOutputProtoId,
                    int mBleProtoId) {
        this.mServicesUUID = mServicesUUID;
        this.mCharacteristicUUID = mCharacteristicUUID;
        this.mCommList = mCommList;
        this.mCommRuleList = mCommRuleList;
        this.mCommTypeList = mCommTypeList;
        this.mCommSubElementList = mCommSubElementList;
        this.mOutputProtoId = mOutputProtoId;
        this.mBleProtoId = mBleProtoId;
        // mCommList and mCommRuleList must be non-null, or size() throws NullPointerException
        // here. The arrays are snapshots, so later changes to either list do not reach commArr or
        // ruleArr.
        this.commArr = new Integer[this.mCommList.size()];
        for (int i = 0; i < this.mCommList.size(); i++) {
            this.commArr[i] = this.mCommList.get(i);
        }

        this.ruleArr = new Integer[this.mCommRuleList.size()];
        for (int i = 0; i < this.mCommRuleList.size(); i++) {
            this.ruleArr[i] = this.mCommRuleList.get(i);
        }
        this.mIsBigEndia = mIsBigEndia;
    }

    public List<SubElement> getCommSubElementList() {
        return this.mCommSubElementList;
    }
}
