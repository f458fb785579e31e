/*
 * Describes one outgoing command: service and characteristic UUID strings, the command list, the
 * CommandBeanData list, an input protocol id, and flags for big-endian order, action type and
 * checksum. The constructor copies the command list into the public commArr. The CommandBeanData
 * list is kept as passed and handed out by its getter.
 */
package com.privalix.command;

import java.util.List;

public class ProtocolSend {
    private String mServicesUUID;
    private String mCharacteristicUUID;
    private List<Integer> mCommList;
    private List<CommandBeanData> mCommandBeanDataList;
    public Integer[] commArr;
    public int mIsBigEndia; //是否是大端
    public int mInputputProtoId; //输入协议Id
    public int mAction = 0; //动作类型
    public int mHasCheckSum = 0; //是否带校验值


    public ProtocolSend(String mServicesUUID, String mCharacteristicUUID,
                        List<Integer> mCommList,
                        List<CommandBeanData> mCommandBeanDataList,
                        int mInputputProtoId,
                        int mIsBigEndia,
                        int mAction,
                        int mHasCheckSum
                        ) {
        this.mServicesUUID = mServicesUUID;
        this.mCharacteristicUUID = mCharacteristicUUID;
        this.mCommList = mCommList;
        this.mCommandBeanDataList = mCommandBeanDataList;
        this.mInputputProtoId = mInputputProtoId;
        // mCommList must be non-null. commArr is a snapshot taken here, so later edits to the list
        // do not reach it.
        this.commArr = new Integer[this.mCommList.size()];
        for (int i = 0; i < this.mCommList.size(); i++) {
            this.commArr[i] = this.mCommList.get(i);
        }
        this.mIsBigEndia = mIsBigEndia;
        this.mAction = mAction;
        this.mHasCheckSum = mHasCheckSum;
    }

    public String getServicesUUID() {
        return this.mServicesUUID;
    }

    public String getCharacteristicUUID() {
        return this.mCharacteristicUUID;
    }

    public List<CommandBeanData> getCommandBeanDataList() {
        return this.mCommandBeanDataList;
    }
}
