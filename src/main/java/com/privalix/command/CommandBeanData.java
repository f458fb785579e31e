/*
 * Public-field record for one command field, holding its name, bit count, count, type, default
 * data and mIsBigEndia flag, all set by the single constructor.
 */
package com.privalix.command;

import org.json.JSONArray;

public class CommandBeanData {
    // 字段名
    public String mKeyName;

    // 位数
    public int mBitCount;

    // 个数
    public int mCount;

    // 类型
    public int mType;

    // 默认数据数组
    public JSONArray mDefaultData;

    // 是否是大端
    public int mIsBigEndia;


    public CommandBeanData(String keyName, int bitCount, int count, int type, JSONArray defaultData, int isBigEndia){
        mKeyName = keyName;

        mBitCount = bitCount;

        mCount = count;

        mType = type;

        mDefaultData = defaultData;

        mIsBigEndia = isBigEndia;
    }

}
