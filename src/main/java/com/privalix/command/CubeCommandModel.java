/*
 * Cube command model that routes numeric command ids to abstract builders for its subclasses and
 * wraps one AES instance for salting, encrypting and decrypting. setSalt, encrypt and decrypt each
 * call initEncryptSecretKey when the AES object is still null. Because of that, callers need no
 * set-up call before using any of them.
 */
package com.privalix.command;

import com.privalix.bridge.lib.AES;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 魔方指令模型
 */

public abstract class CubeCommandModel extends com.privalix.command.CommandModel {

    protected AES aes;
    
    /**
     * 根据指令id生成指令数据
     * @param commandId
     * @param data
     * @throws JSONException
     */
    @Override
    public CommandBean getCommandBean(int commandId, JSONObject data) throws JSONException {
        // Ids 2, 3, 4 and 6 never read data, so it may be null for them. Id 9 needs int fields
        // step and count, and id 5 needs a string accountId, or getInt and getString throw
        // JSONException. Any other id returns null.
        switch (commandId) {
            case 4:
                return getDeviceBattery();
            case 3:
                return getDeviceInfo();
            case 2:
                return getCubeStatus();
            case 6:
                return cubeReset();
            case 9:
                return getCubeStepHis(data.getInt("step"), data.getInt("count"));
            case 5:
                return bindAccount(data.getString("accountId"));
            default:
                return null;
        }
    }


    /**
     * 初始化AES密钥
     */
    @Override
    public void initEncryptSecretKey() {
        // Builds a new AES on every call, so calling this again replaces the instance and drops
        // any salt set on the old one.
        this.aes = new AES();
        this.aes.setKey(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                        new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
    }

    /**
     * 设置盐值
     * @param salt
     */

    @Override
    public void setSalt(String salt) {
        if(this.aes  == null) {
            initEncryptSecretKey();
        }
        this.aes.setSalt(salt);
    }

    /**
     * 数据加密
     * @param data
     */
    @Override
    public void encrypt(byte[] data) {
        if(this.aes  == null) {
            initEncryptSecretKey();
        }
        this.aes.encrypt(data);
    }

    /**
     * 数据解密
     * @param data
     */
    @Override
    public String decrypt(byte[] data) {
        if(this.aes  == null) {
            initEncryptSecretKey();
        }
        // Returns the text form of the decrypted array, bracketed and comma-separated like [1, 2],
        // not the values decoded as characters.
        return Arrays.toString(this.aes.decrypt(data));
    }

    /**
     * 获取电量信息
     */
    public abstract CommandBean getDeviceBattery();

    /**
     * 获取设备信息
     */
    public abstract CommandBean getDeviceInfo();

    /**
     * 获取魔方状态
     */
    public abstract CommandBean getCubeStatus();

    /**
     * 复位
     */
    public abstract CommandBean cubeReset();

    /**
     * 获取计步记录
     * @param step
     * @param count
     */
    public abstract CommandBean getCubeStepHis(int step, int count);

    /**
     * 绑定账号
     * @param accountId
     */
    public abstract CommandBean bindAccount(String accountId); //绑定
}
