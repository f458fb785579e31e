package com.privalix.command;

/**
 * WiSlide指令模型
 */

public abstract class WiSlideCommandModel extends CommandModel {
    /**
     * 获取电量信息
     */
    public abstract CommandBean getDeviceBattery();

    /**
     * 获取设备信息
     */
    public abstract CommandBean getDeviceInfo();

    /**
     * 获取设备状态
     */
    public abstract CommandBean getCubeStatus();

    /**
     * 绑定账号
     * @param accountId
     */
    public abstract CommandBean bindAccount(String accountId); //绑定
}
