/*
 * Packs integer values into a byte array, either one byte per value or as bit fields of per-value
 * widths laid end to end across byte boundaries, and then zero-pads the array to a minimum length.
 * LogicCubeBuffer walks the values and hands each field to WriteProtoSequence. Both share the
 * offset field, so each field starts at the bit where the previous one stopped, and bytes fill
 * from the high bit downward.
 */
package com.privalix.bridge.lib;

import com.privalix.bridge.cube.CubeUtil;
import com.privalix.command.CommandUtils;

import java.util.ArrayList;
import java.util.List;

public class CubeProtocolWriter {
    /**
     * Bits already used in the last byte, 0 to 7 between calls; it stays on the instance, so the
     * position carries over from one call to the next.
     */
    int offset = 0;

    /**
     * Convenience overload that applies protocolBitSquence to every field.
     */
    public byte[] LogicCubeBuffer(int[] primaryProtocols,int[] protocolFlags, int dataLen, boolean protocolBitSquence) {
        return LogicCubeBuffer(primaryProtocols,protocolFlags,dataLen,protocolBitSquence,null);
    }

    /**
     * 将整数序列转换为字节数组（带协议标志和动态长度处理）
     *
     * @param primaryProtocols 原始数值序列
     * @param protocolFlags 协议标志
     * @param dataLen 目标缓冲区最小长度
     * @param protocolBitSquence 比特序列标志（控制字节内部的位顺序）
     * @return 转换后的字节数组
     *
     * 算法流程：
     * 1. 遍历每个整数，根据协议标志写入不同长度的序列
     * 2. 动态计算最终字节长度
     * 3. 自动扩展缓冲区到规定长度
     */
    public byte[] LogicCubeBuffer(int[] primaryProtocols,int[] protocolFlags, int dataLen, boolean protocolBitSquence, int[] lens) {
        List<Byte> protoSq = new ArrayList<>();
        // A non-empty protocolFlags, and lens if given, needs an entry for each value; a width of
        // 0 writes nothing for that value.
        for (int i = 0; i < primaryProtocols.length; i++) {
            if (protocolFlags.length == 0) {
                protoSq.add((byte) primaryProtocols[i]);
            } else {
                if (lens == null) {
                    WriteProtoSequence(protocolFlags[i],protoSq,primaryProtocols[i],protocolBitSquence);
                } else {
                    // A lens entry of 0 selects the same bit order that true selects.
                    WriteProtoSequence(protocolFlags[i],protoSq,primaryProtocols[i],lens[i] == 0);
                }
            }
        }
        // Pads with zero bytes up to the larger of dataLen and the length CommandUtils computes
        // from the widths; a longer sequence is never cut.
        int olength = CommandUtils.getCommandBytesLength(protocolFlags);
        if (olength > dataLen) {dataLen = olength;}
        for (int i = protoSq.size(); i < dataLen; i++) {
            protoSq.add((byte) 0);
        }

        byte[] rert = new byte[protoSq.size()];

        for (int i = 0; i < protoSq.size(); i++) {
            rert[i] = protoSq.get(i);
        }

        return rert;

    }

    /**
     * 根据给定的协议长度和布尔值，将数据写入协议序列中。
     *
     * 算法要点：
     * 1. 动态缓冲区管理：根据数据长度自动扩展协议序列
     * 2. 位掩码操作：使用高位零掩码来限制数据范围
     * 3. 双向位序支持：bitSequence参数控制正向/反向位写入
     * 4. 位组装逻辑：将多位数据打包到字节中
     *
     * @param protocolLength 协议长度参数，决定数据的位数
     * @param protocolSequence 协议序列，存储构建的字节数据
     * @param data 要写入的数据值，会被限制在不超过高位零掩码的范围内
     * @param bitSequence 控制数据位的写入顺序
     */
    private void WriteProtoSequence(int protocolLength, List<Byte> protocolSequence, int data, boolean bitSequence) {
        if (protocolLength == 0) {
            return;
        }
        // 使用高位零掩码限制数据到协议长度范围内
        data = Math.min(CubeUtil._generateHighZeroByteMask(0, protocolLength), data);

        int dcb = 0;  // 当前字节缓冲区，逐步构建要添加到协议序列的字节
        // 处理offset > 0的情况：表示协议序列的最后一个字节还有空位
        if (offset > 0) {
            dcb = protocolSequence.get(protocolSequence.size() - 1);
        } else {
            // 需要一个新字节来存储数据
            protocolSequence.add((byte) 0);
        }

        // Trace with offset 5, width 6 and bitSequence false: pass one has ml1 3, ml 3 and ml3 0,
        // so three bits finish the byte, offset wraps to 0 and a new byte is added; pass two has
        // ml1 8, ml 3 and ml3 5, so the bits land at the top of the new byte, pb reaches 6 and
        // offset ends at 3.
        int pb = 0;  // 已写入的数据位数
        // With bitSequence true the first chunk's right shift is the width minus the chunk size,
        // so the value's high end is written first; with false that first shift is 0.
        int pl = 0;  // 本次处理的起始位

        // 循环：分字节处理数据，每次最多填满一个字节
        while (true) {
            // 计算当前字节可用的位数：8减去已使用的位数
            int ml1 = 8 - offset;
            // 计算本次写入结束的位置：取剩余可用位数和需要写入位数的较小值
            int ml2 = Math.min(pl + ml1, protocolLength);

            // 计算实际要处理的位数
            int ml = ml2 - pl;
            // 计算当前字节中剩余的空位数
            int ml3 = ml1 - ml;

            // 取出数据位后需要右移的位数
            int dpl = bitSequence ? (protocolLength - pb - ml) : pb;
            // 掩码的起始位
            int dpbl = bitSequence ? pb : (protocolLength - pb - ml);

            // 增加已写入的位数
            pb += ml;

            // 使用掩码获取数据中的特定位，然后移位到目标字节的正确位置
            dcb = dcb + (((data & CubeUtil._generateHighZeroByteMask(dpbl, protocolLength)) >> dpl) << ml3);

            // 更新字节内的位偏移量
            offset += ml;
            // 更新起始位位置指针
            pl += ml;
            // 如果当前字节已填满（剩余位为0），将偏移量重置为0，准备处理下一字节
            if (ml3 == 0) offset = 0;

            // 检查循环退出条件
            // 条件1：bitSequence为true时右移位数为0
            // 条件2：bitSequence为false时pb等于protocolLength
            if ((bitSequence ? (dpl == 0) : (pb == protocolLength))) {
                // 将最终的字节缓冲区值写入协议序列的最后一个位置
                protocolSequence.set(protocolSequence.size() - 1,(byte)dcb);
                break;  // 退出循环
            }

            // 如果当前字节已填满，准备一个新字节
            if (ml3 == 0) {
                // 将完成的字节写入列表
                protocolSequence.set(protocolSequence.size() - 1,(byte)dcb);
                // 添加一个新的空字节
                protocolSequence.add((byte) 0);
                // 重置字节缓冲区
                dcb = 0;
            }
        }
    }
}
