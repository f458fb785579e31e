/*
 * Turns a JSON description of advertisement payloads into decoding layouts per tag, then uses
 * those layouts to turn an already split array of integers into a JSON result. The constructor
 * flattens each tag's elements and sub-elements into bit-count, flag and value-type lists held in
 * a Protocol under the key "0&tag&255". Each SubElement keeps the positions of its own values in
 * that flat layout. collate looks up the same key, walks the tag's SubElements in order and reads
 * intData at those positions, shaping each result by complexDataType or by a named transfer. The
 * other CommandModel overrides return fixed answers or values from the stored JSON, and the AES
 * helper is created on first use.
 */
package com.privalix.command;

import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.lib.AES;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementCommand extends CommandModel {
    /**
     * Stays null until initEncryptSecretKey runs, either directly or from the first setSalt,
     * encrypt or decrypt call.
     */
    protected AES aes;
    /**
     * Keys join service, tag name and code with "&". The constructor only builds keys with service
     * "0" and code 255, so collate finds an entry only when called with service "0". A repeated
     * tagName replaces the earlier Protocol.
     */
    protected Map<String, Protocol> commMap = new HashMap<>();
    /**
     * The whole parsed document, kept so the UUID getters and collate's protoVersion can read its
     * top-level keys later.
     */
    private JSONObject mGanCommandJson;
    /**
     * Tag names in document order; unlike commMap, a repeated name is kept here twice.
     */
    private List<String> tagNameArr;

    /**
     * A missing advertisementData or advertisementDatas section leaves no commands. A
     * JSONException, for example from a missing tagName, bitCount or valueType, is printed and
     * ends parsing. Only tags finished before it are in commMap, while tagNameArr may already hold
     * the failing tag's name.
     */
    public AdvertisementCommand(String protocolJson) {
        tagNameArr = new ArrayList<>();
        try {
            mGanCommandJson = new JSONObject(protocolJson);

            JSONObject advertisementDataJson = mGanCommandJson.optJSONObject("advertisementData");
            if (advertisementDataJson == null) {
                return;
            }
            JSONArray advertisementDatasArray = advertisementDataJson.optJSONArray("advertisementDatas");
            if (advertisementDatasArray == null) {
                return;
            }
            for (int i = 0; i < advertisementDatasArray.length(); i++) {
                JSONObject advertisementDataJsonObject = (JSONObject) advertisementDatasArray.get(i);
                String tagName = advertisementDataJsonObject.getString("tagName");
                tagNameArr.add(tagName);

                JSONArray elements = advertisementDataJsonObject.getJSONArray("data");
                // These three lists are shared by every element of one tag, so together they
                // describe the tag's whole payload as one flat sequence of fields.
                List<Integer> bitCount = new ArrayList<>();
                List<Integer> flag = new ArrayList<>();
                List<Integer> valueType = new ArrayList<>();
                List<SubElement> subElementList = new ArrayList<>();
                for (int j = 0; j < elements.length(); j++) {
                    JSONObject element = elements.getJSONObject(j);
                    int elementCount = element.getInt("elementCount");
                    int ignore = element.optInt("ignore", 0);

                    String keyName = element.getString("keyName");
                    int isBigEndia = element.optInt("isBigEndia", 0);

                    String transferName = element.optString("transferName", "");
                    String concateString = element.optString("concateString", "");

                    int complexDataType = element.getInt("complexDataType");
                    // Each entry is bitCount.size() taken after the add, so it is the 1-based
                    // position of the field in the tag's flat layout, and collate uses it directly
                    // as an intData index. A first element with two sub-elements and elementCount
                    // 3 gets 1 to 6, and the next element starts at 7.
                    List<Integer> keyRangeIndexList = new ArrayList<>();

                    int maxElementCount = element.optInt("maxElementCount");
                    int timeType = element.optInt("timeType");

                    // 不定数
                    int undefCount;
                    int undefFlag;
                    // An elementCount of -1 lays the sub-elements out only once and gives them
                    // end-marker flags instead of endianness flags; the actual count is taken from
                    // the data in collate.
                    if (elementCount == -1) {
                        undefCount = 1;
                        undefFlag = 1;
                    } else {
                        undefCount = elementCount;
                        undefFlag = 0;
                    }

                    List<SubElementData> subElementDataList = new ArrayList<>();
                    JSONArray subElements = element.getJSONArray("subElements");
                    // 不定数数据追加
                    for (int k1 = 0; k1 < undefCount; k1++) {
                        for (int k2 = 0; k2 < subElements.length(); k2++) {
                            JSONObject subElementJson = subElements.getJSONObject(k2);
                            int bitCount1 = subElementJson.getInt("bitCount");
                            bitCount.add(bitCount1);

                            int aFlag = 0;
                            // default flag = 0//isBigEndia == 0(little) flag = -1
                            if (undefFlag == 1) {
                                // 最后一个加结束标志
                                if (k2 == subElements.length() - 1) {
                                    // Only the last sub-element gets the marker; with three
                                    // sub-elements the flags are 0, 0, 30001.
                                    aFlag = (k2 + 1) * 10000 + 1;
                                }
                            }
                            else{
                                // Little-endian fields of 16 bits or more get -1; one-byte fields
                                // and every big-endian field get 1.
                                if(isBigEndia == 0){
                                    if(bitCount1>=16){
                                        // 2byte,3byte...
                                        aFlag = -1;
                                    }
                                    else{
                                        // 1byte
                                        aFlag = 1;
                                    }
                                }
                                else{
                                    aFlag = 1;
                                }
                            }

                            flag.add(aFlag);

                            valueType.add(subElementJson.getInt("valueType"));
                            // 应该放在最后add
                            keyRangeIndexList.add(bitCount.size());
                            String key = subElementJson.optString("keyName");
                            int valueType1 = subElementJson.getInt("valueType");

                            // One entry per repetition and sub-element, so subElementDataList
                            // stays index-aligned with keyRangeIndexList.
                            subElementDataList.add(new SubElementData(key, valueType1));
                        }
                    }// k1

                    // subElements.length() becomes the group size (mSubElementDataPosNum) used to
                    // split flat values into objects. undefCount is the number of repeats laid out
                    // above.
                    SubElement subElement = new SubElement(keyName, complexDataType, keyRangeIndexList, subElementDataList, concateString, transferName, subElements.length(), undefCount, elementCount, ignore, maxElementCount, timeType);
                    subElementList.add(subElement);
                }// j

                // Code 255 is also what getCode returns, which is what lets collate rebuild this
                // key.
                commMap.put("0&" + tagName + "&255", new Protocol("0", "0", bitCount, flag, valueType, 0, subElementList, -1, -1));


            }// i

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<String> getTagNameArr() {
        return tagNameArr;
    }

    /**
     * The key argument is not used; every call reads servicesUUID from the document.
     */
    @Override
    public String getServiceName(int key) {
        return mGanCommandJson.optString("servicesUUID", "");
    }

    @Override
    public String getWriteCharacterName() {
        return mGanCommandJson.optString("writeCharacterUUID", "");
    }

    @Override
    public String getReadCharacterName() {
        return mGanCommandJson.optString("readCharacterUUID", "");
    }

    @Override
    public String getDescriptorName() {
        return mGanCommandJson.optString("descripterCharacterUUID", "");
    }

    @Override
    public String[] getEnableCharacterName() {
        return new String[0];
    }

    @Override
    public Map<String, Protocol> getCommandsMap() {
        return this.commMap;
    }

    /**
     * An unknown key gives an empty array instead of a failed lookup.
     */
    @Override
    public Integer[] getCommand(String keyName) {
        if (!commMap.containsKey(keyName)) {
            return new Integer[0];
        }
        return commMap.get(keyName).commArr;
    }

    /**
     * Unlike getCommand, there is no presence check, so the key must already be in commMap.
     */
    @Override
    public Integer[] getRule(String key) {
        return commMap.get(key).ruleArr;
    }

    @Override
    public boolean isCrc16() {
        return false;
    }

    /**
     * Decodes one advertisement whose fields are already split into intData and indexed by the
     * 1-based positions built in the constructor. If no Protocol matches, it returns an empty
     * object. Otherwise each non-ignored SubElement adds its key in list order, and some transfers
     * read keys written by earlier sub-elements. JSON errors are rethrown unchecked.
     */
    @Override
    public JSONObject collate(String address, String service, String tagName,int[] intData, int crc) {
        JSONObject queryProtoJsonObject = new JSONObject();
        try {
            if (!commMap.containsKey(service + "&" + tagName + "&" + getCode(intData))) {
                return queryProtoJsonObject;
            }
            Protocol protocol = commMap.get(service + "&" + tagName + "&" + getCode(intData));

            List<SubElement> commSubElementList = protocol.getCommSubElementList();

            for (int i = 0; i < commSubElementList.size(); i++) {
                SubElement subElement = commSubElementList.get(i);
                if (subElement.mIsIgnore == 1) {
                    continue;
                }

                // These header keys are written again with the same values for each non-ignored
                // sub-element, so they appear only if at least one sub-element is processed.
                queryProtoJsonObject.put("protoId", protocol.mOutputProtoId);
                queryProtoJsonObject.put("bleProtoId", protocol.mBleProtoId);
                queryProtoJsonObject.put("protoVersion", mGanCommandJson.optInt("protocolVersion", 1));

                int count;
                // isSingleCmd returns true in this class, so count is the number of positions the
                // sub-element owns (repetitions times sub-elements), and the capped intData[1]
                // branch is not taken.
                if (isSingleCmd()) {
                    count = subElement.getKeyRangeIndexList().size();
                } else {
                    // bit count group
                    count = intData[1];
                    if (subElement.getSubElementDataList().size() < intData[1]) {
                        count = subElement.getSubElementDataList().size();
                    }
                }

                // Only the first position is checked against the data length; a payload too short
                // to reach it skips the sub-element and leaves its key out.
                if (intData.length > subElement.getKeyRangeIndexList().get(0)) {
                    if (subElement.getTransferName().isEmpty()) {
                        switch (subElement.getComplexDataType()) {
                            case 0: {
                                // With timeType 1, the three low bytes of the value are packed
                                // least significant first. ReadProtoSequence reads them back as a
                                // 16-bit field and then an 8-bit field through the shared state
                                // cursor. The result is first * 16 + second, so fields 5 and 3
                                // give 83.
                                if (1 == subElement.mTimeType) {
                                    // 定时数据
                                    int dataSrc = intData[subElement.getKeyRangeIndexList().get(0)];
                                    byte[] data = new byte[]{(byte) (dataSrc & 0xFF), (byte) ((dataSrc >> 8) & 0xFF), (byte) ((dataSrc >> 16) & 0xFF)};
                                    List<Integer> timeArray = new ArrayList<>();
                                    int[] state = new int[]{0, 0};
                                    CommandUtils.ReadProtoSequence(state, 16, 1, data, timeArray);
                                    CommandUtils.ReadProtoSequence(state, 8, 1, data, timeArray);
                                    queryProtoJsonObject.put(subElement.getKeyName(), timeArray.get(0) * 16 + timeArray.get(1));
                                } else {
                                    // 单独的数据
                                    queryProtoJsonObject.put(subElement.getKeyName(), intData[subElement.getKeyRangeIndexList().get(0)]);
                                }

                                break;
                            }
                            case 3: {
                                // array of objects, one per group of sub elements
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsonObject = null;
                                for (int i2 = 0; i2 < count; i2++) {
                                    // A new object starts every mSubElementDataPosNum values and
                                    // is added when its last value is written. With three
                                    // sub-elements and count 6 this gives two objects; a count
                                    // that is not a multiple would leave its final partial group
                                    // out.
                                    if (i2 % subElement.mSubElementDataPosNum == 0) {
                                        jsonObject = new JSONObject();
                                    }
                                    // Value type 0 stores the int, 1 a one-character string with
                                    // that code, 2 true only for exactly 1, and 3 the decimal
                                    // string; any other type adds nothing. The same mapping is
                                    // used in every branch below.
                                    switch (subElement.getSubElementDataList().get(i2).getValueType()) {
                                        case 0: {
                                            jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), intData[subElement.getKeyRangeIndexList().get(i2)]);
                                            break;
                                        }
                                        case 1: {
                                            jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), Character.toString((char) intData[subElement.getKeyRangeIndexList().get(i2)]));
                                            break;
                                        }
                                        case 2: {
                                            boolean booleanValue = intData[subElement.getKeyRangeIndexList().get(i2)] == 1;
                                            jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), booleanValue);
                                            break;
                                        }
                                        case 3: {
                                            jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), String.valueOf(intData[subElement.getKeyRangeIndexList().get(i2)]));
                                            break;
                                        }
                                    }

                                    if (i2 % subElement.mSubElementDataPosNum == subElement.mSubElementDataPosNum - 1) {
                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject);
                                        }
                                    }
                                }
                                queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                                break;
                            }
                            case 2: {
                                // For counted arrays the length is the integer just before the
                                // block, at the first position minus count; because elementCount
                                // -1 lays the sub-elements out once, count equals the number of
                                // sub-elements. With one sub-element at position 5, the length
                                // comes from intData[4] and the values from intData[5] onward, all
                                // using the first sub-element's value type.
                                if (subElement.mElementCount == -1) {
                                    JSONArray jsonArray = new JSONArray();
                                    int length = intData[subElement.getKeyRangeIndexList().get(0) - count];
                                    for (int i2 = 0; i2 < length; i2++) {
                                        int value = intData[subElement.getKeyRangeIndexList().get(0) + i2];

                                        switch (subElement.getSubElementDataList().get(0).getValueType()) {
                                            case 0: {
                                                jsonArray.put(value);
                                                break;
                                            }
                                            case 1: {
                                                jsonArray.put(Character.toString((char) value));
                                                break;
                                            }
                                            case 2: {
                                                boolean booleanValue = value == 1;
                                                jsonArray.put(booleanValue);
                                                break;
                                            }
                                            case 3: {
                                                jsonArray.put(String.valueOf(value));
                                                break;
                                            }
                                        }
                                    }
                                    queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                                } else {
                                    // Fixed-size array: one value per owned position, each
                                    // converted by its own sub-element's value type.
                                    JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);
                                    queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                                }
                                break;
                            }
                            case 1: {
                                // values joined with the concatenation string
                                String joined = "";
                                for (int i2 = 0; i2 < count; i2++) {
                                    switch (subElement.getSubElementDataList().get(i2).getValueType()) {
                                        case 0: {
                                            joined += subElement.getConcateString() + intData[subElement.getKeyRangeIndexList().get(i2)];
                                            break;
                                        }
                                        case 1: {
                                            joined += subElement.getConcateString() + Character.toString((char) intData[subElement.getKeyRangeIndexList().get(i2)]);
                                            break;
                                        }
                                        case 2: {
                                            joined += subElement.getConcateString() + (intData[subElement.getKeyRangeIndexList().get(i2)] == 1);
                                            break;
                                        }
                                        case 3: {
                                            joined += subElement.getConcateString() + intData[subElement.getKeyRangeIndexList().get(i2)];
                                            break;
                                        }
                                    }
                                }
                                // Each value was prefixed with the separator, so only the first
                                // separator is cut off here; with "-" and values 1, 2, 3 the text
                                // goes from "-1-2-3" to "1-2-3". Types 0 and 3 give the same text.
                                joined = joined.substring(subElement.getConcateString().length(), joined.length());
                                queryProtoJsonObject.put(subElement.getKeyName(), joined);
                                break;
                            }
                        }
                    } else {
                        if ("dAfToFormula".equals(subElement.getTransferName())) {
                            // Only the first two values are passed to getSurfaceIdBy2, and its
                            // result is stored as a single integer.
                            JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);
                            int surfaceId = getSurfaceIdBy2(jsonArray.getInt(0), jsonArray.getInt(1));
                            queryProtoJsonObject.put(subElement.getKeyName(), surfaceId);
                        } else if ("dAfToFormula10Array".equals(subElement.getTransferName())) {
                            JSONArray formulas = new JSONArray();
                            // Reads (intData[1] - 1) * 2 blocks of count values; block i2 is read
                            // i2 * count places after the sub-element's own positions.
                            for (int i2 = 0; i2 < (intData[1] - 1) * 2; i2++) {

                                // Needs a "step" key written by an earlier sub-element; when it is
                                // even, the first block is skipped. Without that key, getInt
                                // throws and collate fails with a RuntimeException.
                                if (queryProtoJsonObject.getInt("step") % 2 == 0) {
                                    if (i2 == 0) {
                                        continue;
                                    }
                                }

                                JSONArray jsonArray = getJsonArray(intData, subElement, 0, count, i2 * count);

                                // Values are taken in pairs and passed second first, so a, b
                                // becomes getSurfaceIdByBy10(b, a).
                                for (int i3 = 0; i3 < jsonArray.length() / 2; i3++) {
                                    int surfaceId = getSurfaceIdByBy10(
                                            jsonArray.getInt(i3 * 2 + 1),
                                            jsonArray.getInt(i3 * 2));
                                    formulas.put(surfaceId);
                                }
                            }

                            queryProtoJsonObject.put(subElement.getKeyName(), formulas);
                        } else if ("toAxisAngle".equals(subElement.getTransferName())) {
                            // Builds grouped objects the same way as complex type 3 and stores
                            // them. It then reads them back for getAxisAngle and adds its x, y, z
                            // and angle as an extra "axisAngle1" object.
                            JSONArray quaternion = new JSONArray();
                            JSONObject jsonObject = null;
                            for (int i2 = 0; i2 < count; i2++) {
                                if (i2 % subElement.mSubElementDataPosNum == 0) {
                                    jsonObject = new JSONObject();
                                }
                                switch (subElement.getSubElementDataList().get(i2).getValueType()) {
                                    case 0: {
                                        jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), intData[subElement.getKeyRangeIndexList().get(i2)]);
                                        break;
                                    }
                                    case 1: {
                                        jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), Character.toString((char) intData[subElement.getKeyRangeIndexList().get(i2)]));
                                        break;
                                    }
                                    case 2: {
                                        boolean booleanValue = intData[subElement.getKeyRangeIndexList().get(i2)] == 1;
                                        jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), booleanValue);
                                        break;
                                    }
                                    case 3: {
                                        jsonObject.put(subElement.getSubElementDataList().get(i2).getKeyName(), String.valueOf(intData[subElement.getKeyRangeIndexList().get(i2)]));
                                        break;
                                    }
                                }
                                if (i2 % subElement.mSubElementDataPosNum == subElement.mSubElementDataPosNum - 1) {
                                    if (jsonObject != null) {
                                        quaternion.put(jsonObject);
                                    }
                                }
                            }
                            queryProtoJsonObject.put(subElement.getKeyName(), quaternion);
                            JSONArray storedQuaternion = queryProtoJsonObject.getJSONArray(subElement.getKeyName());

                            AxisAngle axisAngle = getAxisAngle(storedQuaternion);
                            JSONObject axisAngle1 = new JSONObject();
                            axisAngle1.put("x", axisAngle.Axis.x);
                            axisAngle1.put("y", axisAngle.Axis.y);
                            axisAngle1.put("z", axisAngle.Axis.z);
                            axisAngle1.put("angle", axisAngle.angle);
                            queryProtoJsonObject.put("axisAngle1", axisAngle1);
                        } else if ("fixCornerOrder".equals(subElement.getTransferName())) {
                            JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);

                            // Appends 28 minus the sum of the values read, which is the value
                            // still missing when they are seven distinct numbers from 0 to 7; 0 to
                            // 6 sum to 21, so 7 is appended.
                            int last = 28;
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                last = last - jsonArray.getInt(i3);
                            }
                            jsonArray.put(last);
                            queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                        } else if ("fixCornerDirection".equals(subElement.getTransferName())) {
                            JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);

                            int sum = 0;
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                sum += jsonArray.getInt(i3);
                            }
                            // The missing corner direction brings the total to a multiple of 3.
                            // Directions 1,0,0,0,0,0,0 sum to 1, which appends 2.
                            jsonArray.put((3 - sum % 3) % 3);
                            queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                        } else if ("fixEdgeOrder".equals(subElement.getTransferName())) {
                            JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);

                            // Same scheme with 66, the sum of 0 to 11: eleven values 0 to 10 sum
                            // to 55, so 11 is appended.
                            int last = 66;
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                last = last - jsonArray.getInt(i3);
                            }
                            jsonArray.put(last);
                            queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                        } else if ("fixEdgeDirection".equals(subElement.getTransferName())) {
                            JSONArray jsonArray = getJsonArray(intData, subElement, 0, count);

                            int sum = 0;
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                sum += jsonArray.getInt(i3);
                            }
                            // Appends the parity of the sum so that the full total becomes even;
                            // directions that sum to 3 append 1.
                            jsonArray.put(sum % 2);
                            queryProtoJsonObject.put(subElement.getKeyName(), jsonArray);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return queryProtoJsonObject;
    }

    /**
     * Reads from the sub-element's own positions with no offset.
     */
    private static JSONArray getJsonArray(int[] intData, SubElement subElement, int arrLen, int count) {
        return getJsonArray(intData, subElement, arrLen, count, 0);
    }

    /**
     * Converts sub-element indices arrLen up to count (exclusive), each read at its recorded
     * position plus start, using the same value-type mapping as collate. Every call here passes 0
     * for arrLen, so the array covers the first count positions.
     */
    private static JSONArray getJsonArray(int[] intData, SubElement subElement, int arrLen, int count, int start) {
        JSONArray jsonArray = new JSONArray();
        for (int j = arrLen; j < count; j++) {
            int value = intData[subElement.getKeyRangeIndexList().get(j) + start];
            switch (subElement.getSubElementDataList().get(j).getValueType()) {
                case 0: {
                    jsonArray.put(value);
                    break;
                }
                case 1: {
                    jsonArray.put(Character.toString((char) value));
                    break;
                }
                case 2: {
                    boolean booleanValue = value == 1;
                    jsonArray.put(booleanValue);
                    break;
                }
                case 3: {
                    jsonArray.put(String.valueOf(value));
                    break;
                }
            }
        }
        return jsonArray;
    }

    /**
     * Replaces any existing helper with a new one and loads its key material; setSalt, encrypt and
     * decrypt call this only while aes is still null.
     */
    @Override
    public void initEncryptSecretKey() {
        aes = new AES();
        // key material
        aes.setKey(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    }

    /**
     * Because the helper is created first, calling this before anything else is enough to set it
     * up.
     */
    @Override
    public void setSalt(String salt) {
        if (aes == null) {
            initEncryptSecretKey();
        }
        aes.setSalt(salt);

    }

    /**
     * Creates the helper if needed before passing the bytes to it; no value is returned.
     */
    @Override
    public void encrypt(byte[] data) {
        if (aes == null) {
            initEncryptSecretKey();
        }
        aes.encrypt(data);
    }

    /**
     * The decrypted array is returned as Arrays.toString text, in bracketed, comma-separated form,
     * not as raw bytes.
     */
    @Override
    public String decrypt(byte[] data) {
        if (aes == null) {
            initEncryptSecretKey();
        }
        return Arrays.toString(aes.decrypt(data));
    }

    @Override
    public boolean isZeroEnd() {
        return false;
    }

    @Override
    public boolean isSendDecrypt() {
        return false;
    }

    @Override
    public boolean isDecrypt() {
        return false;
    }

    /**
     * Returning true makes collate use the count of positions each sub-element owns.
     */
    @Override
    public boolean isSingleCmd() {
        return true;
    }

    /**
     * The same index is returned whatever the name.
     */
    @Override
    public int[] getCodeIndex(String name) {
        return new int[]{8};
    }

    @Override
    public int[] getHeadIndex(String name) {
        return new int[]{};
    }

    /**
     * Returns 255 for any data, which matches the code part of every key the constructor builds,
     * so the payload itself never selects the command.
     */
    @Override
    public int getCode(int[] rawData) {
        return 255;
    }

    /**
     * This class builds no CommandBean and returns null for any id.
     */
    @Override
    public CommandBean getCommandBean(int commandId, JSONObject jsonObject) throws JSONException {
        return null;
    }

    @Override
    public int commandMinLength() {
        return 0;
    }

    @Override
    public JSONObject getNoEncryptCharacterUUIDs() {
        return null;

    }
}
