package com.privalix.command;

import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.gyro.Quaternion;
import com.privalix.bridge.gyro.Vector3;

import java.util.ArrayList;
import java.util.List;

/**
 * 指令处理工具: hex text, bit fields, CRC and the frame parser driven by a CommandModel.
 */
public class CommandUtils {

    /** Upper-case hex without separators. */
    public static String bytes2HexString(byte[] data) {
        // Each byte becomes two digits for its value 0..255 (0x0A gives "0A"), so the text is
        // always twice the byte count.
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexString2Bytes(String hex) {
        // Two characters per byte. An odd last character is dropped ("0A1" gives {0x0A}), and a
        // non-hex pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * Splits a frame into commands, one int[] each: [code, field1, field2, ...]. Per command, the
     * head fields of model.getHeadIndex(name) are skipped, the code fields of getCodeIndex(name) are
     * read, and the fields of the protocol "service&name&code" follow with their rules: -1 is a
     * little-endian multi-byte value, n*10000+1 ends a group of n fields that repeats while the data
     * lasts. Bits past the end of the data (trimmed zero bytes) read as 0. An unknown code ends
     * the frame. Multi-command models read commands until fewer than commandMinLength bytes remain.
     */
    public static List<int[]> IotParse(byte[] data, String service, String name, CommandModel model) {
        List<int[]> result = new ArrayList<>();
        // {byte index, bit offset in that byte}, shared by all commands so that each one starts
        // where the last ended.
        int[] state = new int[]{0, 0};
        do {
            List<Integer> values = new ArrayList<>();
            for (int bits : model.getHeadIndex(name)) {
                // Head fields go into a throwaway list, only to move past them.
                ReadProtoSequence(state, bits, 1, data, new ArrayList<>());
            }
            for (int bits : model.getCodeIndex(name)) {
                readField(state, bits, 1, data, values);
            }
            String key = service + "&" + name + "&" + model.getCode(toArray(values));
            Integer[] fields = model.getCommand(key);
            // Unknown code: the fields read for this command are dropped, and the commands already
            // parsed are kept.
            if (fields.length == 0) {
                break;
            }
            Integer[] rules = model.getRule(key);
            for (int i = 0; i < fields.length; i++) {
                readField(state, fields[i], rules[i], data, values);
                // Rule n*10000+1 closes a group of the n fields ending here. For example, fields
                // {8, 16} with 20001 on the second give 24-bit groups, repeated while 3 bytes
                // remain.
                if (rules[i] > 10000) {
                    int n = rules[i] / 10000;
                    int groupBits = 0;
                    for (int j = i - n + 1; j <= i; j++) {
                        groupBits += fields[j];
                    }
                    // groupBits > 0 keeps a group of zero-width fields from looping forever.
                    while (groupBits > 0 && data.length * 8 - (state[0] * 8 + state[1]) >= groupBits) {
                        for (int j = i - n + 1; j <= i; j++) {
                            readField(state, fields[j], 1, data, values);
                        }
                    }
                }
            }
            result.add(toArray(values));
        } while (!model.isSingleCmd() && data.length - state[0] - (state[1] > 0 ? 1 : 0) >= Math.max(1, model.commandMinLength()));
        return result;
    }

    /** Bits past the end of data read as 0. */
    private static void readField(int[] state, int bits, int rule, byte[] data, List<Integer> out) {
        int size = out.size();
        // Near the end only the available bits are read, and the value is shifted up as if the
        // missing bits were 0: 12 bits with only 0xA left give 0xA00.
        int available = Math.min(bits, data.length * 8 - (state[0] * 8 + state[1]));
        ReadProtoSequence(state, available, 1, data, out);
        out.set(size, out.get(size) << (bits - available));
        // Only whole bytes are swapped: 16 bits 0x1234 become 0x3412.
        if (rule == -1 && bits % 8 == 0) {
            int v = out.get(size);
            int swapped = 0;
            for (int i = 0; i < bits / 8; i++) {
                swapped = (swapped << 8) | ((v >> (i * 8)) & 0xFF);
            }
            out.set(size, swapped);
        }
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Reads count values of bits bits each, most significant bit first, from state =
     * {byte index, bit offset}, which it advances. A value cut off by the end of data is not added.
     */
    public static void ReadProtoSequence(int[] state, int bits, int count, byte[] data, List<Integer> out) {
        for (int c = 0; c < count; c++) {
            // A value cut off by the end leaves state where it was and ends the loop, so the
            // remaining values are not added either.
            if (data.length * 8 - (state[0] * 8 + state[1]) < bits) {
                return;
            }
            int value = 0;
            for (int b = 0; b < bits; b++) {
                // Most significant bit first: 0xA5 read as 4-bit values gives 0xA, then 0x5.
                value = (value << 1) | ((data[state[0]] >> (7 - state[1])) & 1);
                if (++state[1] == 8) {
                    state[0]++;
                    state[1] = 0;
                }
            }
            out.add(value);
        }
    }

    /** CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF). */
    public static int GetCrc_16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // Bits above 16 build up in the int but never reach the low 16, so one mask at the end
            // is enough. "123456789" gives 0x29B1, and no data gives 0xFFFF.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Bytes needed for fields of the given bit widths. */
    public static int getCommandBytesLength(int[] bitWidths) {
        int bits = 0;
        for (int w : bitWidths) {
            bits += w;
        }
        // Rounded up to whole bytes: widths {4, 8, 5} are 17 bits, so 3 bytes.
        return (bits + 7) / 8;
    }

    /**
     * The manufacturer-specific field (type 0xFF) of a raw advertisement as hex texts: [company id,
     * account id (the next 4 bytes), the rest]; empty texts when the record has none.
     */
    public static List<String> parseLogicDataAccount(byte[] scanRecord) {
        List<String> result = new ArrayList<>();
        int i = 0;
        // Each record is [length, type, data...], and the length counts the type byte. A length of
        // 0 ends the used part.
        while (i + 1 < scanRecord.length && scanRecord[i] != 0) {
            int len = scanRecord[i] & 0xFF;
            // Clamped so that a record claiming more than is left is read to the end.
            int end = Math.min(i + 1 + len, scanRecord.length);
            if ((scanRecord[i + 1] & 0xFF) == 0xFF) {
                // For example, 0B FF 34 12 AA BB CC DD 01 02 03 04 gives "3412", "AABBCCDD" and
                // "01020304", in record order, not swapped.
                String hex = bytes2HexString(java.util.Arrays.copyOfRange(scanRecord, i + 2, end));
                result.add(hex.substring(0, Math.min(4, hex.length())));
                result.add(hex.substring(Math.min(4, hex.length()), Math.min(12, hex.length())));
                result.add(hex.substring(Math.min(12, hex.length())));
                return result;
            }
            i = end;
        }
        result.add("");
        result.add("");
        result.add("");
        return result;
    }

    public static void printLog(String tag, byte[] data) {
        LoggerUtil.d(tag, data == null ? "null" : bytes2HexString(data));
    }

    /** Roll (x), pitch (y) and yaw (z) in radians of the quaternion, taken at unit length. */
    public static Vector3 quaternion2Eular(Quaternion q) {
        double n = Math.sqrt(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w);
        // A zero quaternion has no rotation to report.
        if (n == 0) {
            return new Vector3(0, 0, 0);
        }
        // (0, 0, 1, 1) normalizes to a quarter turn about z: roll 0, pitch 0, yaw π/2.
        double x = q.x / n, y = q.y / n, z = q.z / n, w = q.w / n;
        double roll = Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y));
        // Rounding can push the argument just past ±1, where asin gives NaN.
        double pitch = Math.asin(Math.max(-1, Math.min(1, 2 * (w * y - z * x))));
        double yaw = Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z));
        return new Vector3((float) roll, (float) pitch, (float) yaw);
    }

    /** A rotation vector as axis (unit vector, x when there is no rotation) and angle (its length). */
    public static AxisAngle rotationVector2AxisAngle(Vector3 v) {
        float angle = (float) Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
        // With no rotation any axis will do, and x avoids dividing by zero. (0, 0, 2) gives axis
        // (0, 0, 1) and angle 2.
        if (angle == 0) {
            return new AxisAngle(new Vector3(1, 0, 0), 0);
        }
        return new AxisAngle(new Vector3(v.x / angle, v.y / angle, v.z / angle), angle);
    }
}
