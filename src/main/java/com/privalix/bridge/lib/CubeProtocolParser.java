/*
 * Decodes a packed, most-significant-bit-first bit stream into a flat int array. LogicCubeParse
 * reads a 4-bit head type, then a fixed list of field widths and repeat counts chosen by that
 * type, appending every value to one list. ReadProtoSequence extracts the bits and moves the
 * cursor held in index and offset, so the reads must run in this order and one instance should not
 * parse two buffers at once. Unknown head types return only the head value, and short data stops
 * early with fewer values.
 */
package com.privalix.bridge.lib;

import com.privalix.bridge.cube.CubeUtil;

import java.util.ArrayList;
import java.util.List;

public class CubeProtocolParser {

    //LogicCube 解析
    private int offset = 0;
    /**
     * index is the current byte and offset counts the bits already taken from it (0 to 7); both
     * are reset at the start of each parse.
     */
    private int index = 0;

    public int[] LogicCubeParse(byte[] data) {
        if (data == null || data.length == 0) return new int[0];

        List<Integer> str = new ArrayList<Integer>();
        index = 0;
        offset = 0;
        //headType
        ReadProtoSequence(4, 1,data, str);

        // At least one byte exists here, and the 4-bit head fits in it, so the list is never
        // empty.
        int headType = str.get(0);
        // Each branch lists the field widths and repeat counts for one head type, read in order.
        if(headType == 0){
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(4, 1,data, str);
            ReadProtoSequence(1,1,data,str);
        }else if (headType == 1){
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(15, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(1, 1, data, str);
            ReadProtoSequence(1,1,data,str);
            ReadProtoSequence(1,1,data,str);
            ReadProtoSequence(1,1,data,str);
            ReadProtoSequence(1,1,data,str);
        }else if(headType == 2){
            ReadProtoSequence(8, 1,data, str);
            // Seven 5-bit values follow, then seven 16-bit values.
            ReadProtoSequence(5, 7,data, str);
            ReadProtoSequence(16, 7,data, str);
            ReadProtoSequence(1, 1, data, str);
        }else if(headType == 3){
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(4, 6,data, str);
            ReadProtoSequence(16, 6,data, str);
            ReadProtoSequence(9, 3,data, str);
        }else if(headType == 4){
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(3, 7,data, str);
            ReadProtoSequence(2, 7,data, str);
            ReadProtoSequence(4, 11,data, str);
            ReadProtoSequence(1, 11,data, str);
            ReadProtoSequence(9, 3,data, str);
        }else if(headType == 5){
            ReadProtoSequence(4, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(8, 8,data, str);
            ReadProtoSequence(1, 1,data, str);
            ReadProtoSequence(1,1,data, str);
        }else if(headType == 6){
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(4, 1,data, str);
            // The repeat count comes from the 4-bit value just read, capped at 9. A value of 12
            // reads 9 values, but 0 gives length 0, which reads until the data ends.
            ReadProtoSequence(16, Math.min(9, str.get(str.size()-1)),data, str);
        }else if(headType == 7){
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(5, 1,data, str);
            // 28 five-bit values, 140 bits.
            ReadProtoSequence(5, 28,data, str);
        }else if(headType == 9){
            ReadProtoSequence(4, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
        }else if(headType == 11){
            ReadProtoSequence(8, 1,data, str);
        }else if(headType == 12){
            ReadProtoSequence(4, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
            ReadProtoSequence(5, 1,data, str);
            ReadProtoSequence(3, 1,data, str);
            ReadProtoSequence(8, 1,data, str);
        }else if(headType == 13){
            ReadProtoSequence(1,1, data, str);
        }


        int[] ret = new int[str.size()];
        for (int i=0; i<str.size(); i++) {
            ret[i] = str.get(i);
        }

        return ret;
    }

    // Reads up to `length` values of `bit` bits each (most significant bit first) from the
    // current read position; a non-positive length reads until the data ends.
    private void ReadProtoSequence(Integer bit, Integer length, byte[] data, List<Integer> str) {
        // Counts only values that were fully read; a value cut off by the end of data returns
        // before being counted.
        int count = 0;
        while (index < data.length) {
            int value = 0;
            int bitsRead = 0;
            int part = 0;
            while (bitsRead < bit) {
                if (index >= data.length ) {
                    // Bits already gathered for this value are dropped and nothing is added.
                    return;
                }

                // Example at offset 6 reading 4 bits: 2 bits are left, end is 2, bitsTaken is 2
                // and shift is 0, so the part moves left by 2 and the byte is finished. The next
                // pass takes 2 bits from the next byte with shift 6 and no further left shift.
                int bitsLeftInByte = 8 - offset;
                int end = Math.min(bitsRead+bitsLeftInByte, bit);
                int bitsTaken = end-bitsRead;
                int shift = bitsLeftInByte-bitsTaken;
                part = (CubeUtil._generateHighZeroByteMask(offset, 8) & data[index]) >> shift;
                part <<= (bit-end);
                value += part;
                offset += bitsTaken;
                bitsRead+= bitsTaken;

                // Shift 0 means this read ended on the byte's last bit, so the cursor moves to the
                // next byte.
                if (shift == 0) {
                    index++;
                    offset = 0;
                }

                if (bitsRead == bit) {
                    str.add(value);
                    break;
                }
            }

            count++;
            // A non-positive length never stops here, so the loop runs until index reaches
            // data.length.
            if ((length > 0) && (count >= length)) {
                return;
            }
        }
    }
}
