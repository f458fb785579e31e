/*
 * Abstract base for device command models. It keeps a settable BaseNativeBridge and leaves
 * protocol lookup, collation of incoming data, command building and encryption to subclasses. It
 * also supplies shared helpers that build JSON arrays and CommandBeans, turn four signed JSON
 * quaternion parts into a Vector3 or AxisAngle through CubeUtils, and map a face code plus a
 * direction to a surface id from 0 to 11.
 */
package com.privalix.command;

import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.gyro.Quaternion;
import com.privalix.bridge.gyro.Vector3;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指令数据处理模型
 *
 */
public abstract class CommandModel {
	/**
	 * 是否禁用陀螺仪
	 */
	public int disableGyroscope = 0;

	/**
	 * 原生桥接对象
	 */
	private BaseNativeBridge mBaseNativeBridge;
	public BaseNativeBridge getNativeBridge(){
		return mBaseNativeBridge;
	}
	public void setNativeBridge(BaseNativeBridge bridge){
		this.mBaseNativeBridge = bridge;
	}

	/**
	 * int数组转成JSONArray
	 */
	public static JSONArray getJsonArray(int[] values) {
		// Keeps element order, and an empty input gives an empty array.
		JSONArray array = new JSONArray();
		for (int i = 0; i < values.length; i++) {
			array.put(values[i]);
		}
		return array;
	}

	public CommandBean createCommandBean(int[] sizeArray, int[] dataArray, int[] paramArray) {
		// The three arrays are stored by reference, not copied, so later writes to them show up in
		// the bean.
		CommandBean bean = new CommandBean();
		bean.sizeArray = sizeArray;
		bean.dataArray = dataArray;
		bean.paramArray = paramArray;
		return bean;
	}

	/**
	 * 四元数数据转轴角
	 */
	public static AxisAngle getAxisAngle(JSONArray array) throws JSONException {
		return CubeUtils.rotationVector2AxisAngle(getVector3(array));
	}

	/**
	 * 四元数数据转欧拉角，数组元素顺序与Quaternion构造参数顺序不同
	 */
	public static Vector3 getVector3(JSONArray array) throws JSONException {
		// Needs at least four JSONObject elements that each have sign and value. With fewer,
		// array.get throws JSONException, and elements past index 3 are ignored.
		float value0 = getQuaternionData((JSONObject) array.get(0));
		float value1 = getQuaternionData((JSONObject) array.get(1));
		float value2 = getQuaternionData((JSONObject) array.get(2));
		float value3 = getQuaternionData((JSONObject) array.get(3));
		// Parts p0..p3 are passed on as Quaternion(p2, p1, p3, p0).
		return CubeUtils.quaternion2Eular(new Quaternion(value2, value1, value3, value0));
	}

	/**
	 * sign为1时取负值
	 */
	public static float getQuaternionData(JSONObject object) throws JSONException {
		// Only sign 1 negates, and any other sign keeps the value as it is. So {sign:1, value:0.5}
		// gives -0.5, while sign 0 with the same value gives 0.5.
		return (float) ((object.getInt("sign") == 1 ? -1 : 1) * object.getDouble("value"));
	}

	/**
	 * 是单指令还是多指令
	 */
	public abstract boolean isSingleCmd();

	/**
	 * 最小的指令长度
	 */
	public abstract int commandMinLength();

	/**
	 * 指令头索引
	 */
	public abstract int[] getHeadIndex(String name);

	/**
	 * 指令码索引
	 */
	public abstract int[] getCodeIndex(String name);

	/**
	 * 指令协议表
	 */
	public abstract Map<String, Protocol> getCommandsMap();

	/**
	 * 输入指令
	 * @param address
	 * @param service
	 * @param characteristic
	 * @param data
	 */
	public abstract JSONObject collate(String address, String service, String characteristic, int[] data, int crc) ;

	/**
	 * 根据指令id生成指令数据
	 * @param commandId
	 */
	public abstract CommandBean getCommandBean(int commandId, JSONObject data) throws JSONException;

	/**
	 * 初始化加密密钥
	 */
	public abstract void initEncryptSecretKey();

	/**
	 * 设置盐值
	 * @param salt
	 */
	public abstract void setSalt(String salt);

	/**
	 * 是否解密
	 */
	public abstract boolean isDecrypt();

	/**
	 * 数据加密
	 * @param data
	 */
	public abstract void encrypt(byte[] data);

	/**
	 * 数据解密
	 * @param data
	 */
	public abstract String decrypt(byte[] data);


	/**
	 * 输出数据是否解密
	 */
	public abstract boolean isSendDecrypt();

	/**
	 * 获取指令
	 */
	public abstract Integer[] getCommand(String key);

	/**
	 * 获取规则
	 */
	public abstract Integer[] getRule(String key);


	/**
	 * 是否以0结尾
	 */
	public abstract boolean isZeroEnd();

	/**
	 * 是否使用crc16校验
	 */
	public abstract boolean isCrc16();

	/**
	 * 获取指令码
	 */
	public abstract int getCode(int[] data);

	/**
	 * 获取服务名称
	 * @param code
	 */
	public abstract String getServiceName(int code);

	/**
	 * 获取启用的特征值名称
	 */
	public abstract String[] getEnableCharacterName();
	/**
	 * 获取无需加密特征值UUID
	 */
	public abstract JSONObject getNoEncryptCharacterUUIDs();
	/**
	 * 获取读特征值名称
	 *
	 */
	public abstract String getReadCharacterName();

	/**
	* 获取 写指令特征值
	*/
	public abstract String getWriteCharacterName();

	/**
	 * 获取描述名称
	 *
	 */
	public abstract String getDescriptorName();

	/**
	 * 根据按位表示的方向值获取面编号，未知时返回-1
	 */
	public int getSurfaceIdBy2(int dir, int face) {
		// face must be exactly one of the bits 1, 2, 4, 8, 16 or 32. dir 0 picks the even id of
		// the pair and any other dir picks the odd one, so face 8 gives 4 for dir 0 and 5 for dir
		// 1. A combined value such as 3 gives -1.
		int surface = -1;
		if (face == 1) {
			surface = dir==0?6:7;
		} else if (face == 2) {
			surface = dir==0?0:1;
		} else if (face == 4) {
			surface = dir==0?10:11;
		} else if (face == 8) {
			surface = dir==0?4:5;
		} else if (face == 16) {
			surface = dir==0?8:9;
		} else if (face == 32) {
			surface = dir==0?2:3;
		} else {
			surface = -1;
		}
		return surface;
	}

	/**
	 * 根据方向序号获取面编号，未知时返回-1
	 */
	public int getSurfaceIdByBy10(int dir, int face) {
		int surface = -1;
		// Uses the same table as getSurfaceIdBy2 but keyed by position 0 to 5 instead of by bit
		// value, so face k here matches bit 1<<k there. For example, face 3 with dir 1 gives 5,
		// the same as getSurfaceIdBy2(1, 8). Any other face leaves -1.
		switch (face) {
            case 0:
				surface = dir==0?6:7;
				break;
            case 1:
				surface = dir==0?0:1;
				break;
            case 2:
				surface = dir==0?10:11;
				break;
            case 3:
				surface = dir==0?4:5;
				break;
            case 4:
				surface = dir==0?8:9;
				break;
            case 5:
				surface = dir==0?2:3;
				break;
            default:
				break;
        }
		return surface;
	}
}
