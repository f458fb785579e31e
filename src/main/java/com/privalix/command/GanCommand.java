package com.privalix.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The command model of one connected device, built from its protocol files (assets
 * GanSDK_Protocol*.json): the read protocols first, the write protocol last.
 * <p>
 * A read protocol names its service and characteristics (servicesUUID, readCharacterUUID, which is
 * subscribed to, writeCharacterUUID, descripterCharacterUUID, noEncryptCharacterUUIDs), the bit
 * widths of its frames' head and code (headBits, codeBits) and under "protocols" one layout per code
 * of the read characteristic: {protoId, bleProtoId, code, isBigEndia, data: [elements as in
 * advertisementData]}. The first read protocol also gives protocolVersion, the flags (isDecrypt,
 * isZeroEnd, isCrc16, isSingleCmd, commandMinLength) and the advertisement tags.
 * <p>
 * The write protocol (servicesUUID, characterUUID) lists under "commands" one layout per input
 * protoId: {inputProtoId, isBigEndia, action, hasCheckSum, data: [{keyName, bitCount, count, type,
 * defaultData, isBigEndia}]}; a field's values come from the request's keyName when it has one, else
 * from defaultData, else 0.
 */
public class GanCommand extends AdvertisementCommand {
    /**
     * The first protocol file, which holds the flags and the protocol version.
     */
    private final JSONObject first;
    /**
     * Head and code widths per read characteristic UUID, the name that IotParse passes to
     * getHeadIndex.
     */
    private final Map<String, ProtocolHead> heads = new HashMap<>();
    private final Map<Integer, ProtocolSend> sends = new HashMap<>();
    private final List<String> enableServices = new ArrayList<>();
    private final List<String> enableCharacters = new ArrayList<>();
    private final JSONObject noEncrypt = new JSONObject();

    public GanCommand(String[] protocolJsons) throws JSONException {
        // AdvertisementCommand sets up the first file's advertisement tags.
        super(protocolJsons[0]);
        first = new JSONObject(protocolJsons[0]);
        // Every file but the last is a read protocol. With only one file there are none, and that
        // file serves only as the write protocol.
        for (int f = 0; f < protocolJsons.length - 1; f++) {
            JSONObject file = new JSONObject(protocolJsons[f]);
            String service = file.getString("servicesUUID");
            String read = file.getString("readCharacterUUID");
            // A missing codeBits means an 8-bit code, as getCodeIndex gives for an unknown
            // characteristic.
            heads.put(read, new ProtocolHead(file.optInt("headBits"), file.optInt("codeBits", 8), file.optInt("commandMinLength")));
            enableServices.add(service);
            enableCharacters.add(read);
            JSONArray plain = file.optJSONArray("noEncryptCharacterUUIDs");
            noEncrypt.put(service, plain == null ? new JSONArray() : plain);
            JSONArray protocols = file.getJSONArray("protocols");
            for (int i = 0; i < protocols.length(); i++) {
                JSONObject p = protocols.getJSONObject(i);
                // the element layout is read by AdvertisementCommand, under a tag named after the key
                String key = service + "&" + read + "&" + p.getInt("code");
                JSONObject layout = new JSONObject().put("advertisementData", new JSONObject().put("advertisementDatas",
                        new JSONArray().put(new JSONObject().put("tagName", key).put("data", p.getJSONArray("data")))));
                // This is the key under which AdvertisementCommand files the tag's layout. The
                // layout is then stored again under the key IotParse looks up.
                Protocol protocol = new AdvertisementCommand(layout.toString()).getCommandsMap().get("0&" + key + "&255");
                protocol.mOutputProtoId = p.getInt("protoId");
                // A missing bleProtoId becomes -1, and a missing isBigEndia becomes 0.
                protocol.mBleProtoId = p.optInt("bleProtoId", -1);
                protocol.mIsBigEndia = p.optInt("isBigEndia");
                commMap.put(key, protocol);
            }
        }
        JSONObject write = new JSONObject(protocolJsons[protocolJsons.length - 1]);
        JSONArray commands = write.getJSONArray("commands");
        for (int i = 0; i < commands.length(); i++) {
            JSONObject c = commands.getJSONObject(i);
            List<Integer> bits = new ArrayList<>();
            List<CommandBeanData> fields = new ArrayList<>();
            JSONArray data = c.getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject d = data.getJSONObject(j);
                fields.add(new CommandBeanData(d.getString("keyName"), d.getInt("bitCount"), d.optInt("count", 1),
                        d.optInt("type"), d.optJSONArray("defaultData"), d.optInt("isBigEndia", c.optInt("isBigEndia"))));
                // One width per value: a field of count 3 and 8 bits adds three 8-bit entries.
                // getCommandBean sizes its arrays by these.
                for (int k = 0; k < d.optInt("count", 1); k++) {
                    bits.add(d.getInt("bitCount"));
                }
            }
            sends.put(c.getInt("inputProtoId"), new ProtocolSend(write.getString("servicesUUID"), write.getString("characterUUID"), bits, fields,
                    c.getInt("inputProtoId"), c.optInt("isBigEndia"), c.optInt("action"), c.optInt("hasCheckSum")));
        }
    }

    public int getProtoVersion() {
        return first.optInt("protocolVersion", 1);
    }

    /** Drops a frame whose CRC (its last field) does not match, when the protocol uses one. */
    @Override
    public JSONObject collate(String address, String service, String characteristic, int[] data, int crc) {
        // The CRC is the frame's last parsed field. An empty object drops the frame.
        if (isCrc16() && data[data.length - 1] != crc) {
            return new JSONObject();
        }
        return super.collate(address, service, characteristic, data, crc);
    }

    @Override
    public CommandBean getCommandBean(int protoId, JSONObject json) throws JSONException {
        ProtocolSend send = sends.get(protoId);
        if (send == null) {
            return null;
        }
        List<CommandBeanData> fields = send.getCommandBeanDataList();
        int[] sizes = new int[send.commArr.length];
        int[] values = new int[sizes.length];
        int[] bigEndia = new int[sizes.length];
        int n = 0;
        for (CommandBeanData field : fields) {
            // A single non-array value counts as a one-element array.
            JSONArray given = json.optJSONArray(field.mKeyName);
            if (given == null && json.has(field.mKeyName)) {
                given = new JSONArray().put(json.get(field.mKeyName));
            }
            JSONArray source = given != null ? given : field.mDefaultData;
            for (int k = 0; k < field.mCount; k++, n++) {
                sizes[n] = field.mBitCount;
                // Missing elements read as 0, so a value 5 for a field of count 2 gives 5, 0. The
                // cast from long keeps the low 32 bits.
                values[n] = source == null ? 0 : (int) source.optLong(k);
                bigEndia[n] = field.mIsBigEndia;
            }
        }
        CommandBean bean = new CommandBean(send.mAction);
        bean.setServiceUUID(send.getServicesUUID());
        bean.setCharacterUUID(send.getCharacteristicUUID());
        bean.setSizeArray(sizes);
        bean.setDataArray(values);
        bean.setBigEndiaArray(bigEndia);
        // The checksum flag travels as the only param.
        bean.setParamArray(new int[]{send.mHasCheckSum});
        return bean;
    }

    @Override
    public String getServiceName(int i) {
        return enableServices.get(i);
    }

    @Override
    public String[] getEnableCharacterName() {
        return enableCharacters.toArray(new String[0]);
    }

    @Override
    public JSONObject getNoEncryptCharacterUUIDs() {
        return noEncrypt;
    }

    @Override
    public int[] getHeadIndex(String name) {
        ProtocolHead head = heads.get(name);
        // With headBits 0 or an unknown characteristic, nothing is skipped before the code.
        return head == null || head.headIndex == 0 ? new int[0] : new int[]{head.headIndex};
    }

    @Override
    public int[] getCodeIndex(String name) {
        ProtocolHead head = heads.get(name);
        return new int[]{head == null ? 8 : head.codeIndex};
    }

    @Override
    public int getCode(int[] data) {
        // -1 when no code field was read.
        return data.length == 0 ? -1 : data[0];
    }

    @Override
    public int commandMinLength() {
        // 0 when missing; IotParse still needs 1 byte to read another command.
        return first.optInt("commandMinLength");
    }

    @Override
    public boolean isSingleCmd() {
        // Without isSingleCmd, a frame holds one command.
        return first.optInt("isSingleCmd", 1) == 1;
    }

    @Override
    public boolean isDecrypt() {
        return first.optInt("isDecrypt") == 1;
    }

    @Override
    public boolean isSendDecrypt() {
        // Writes are encrypted exactly when reads are decrypted.
        return isDecrypt();
    }

    @Override
    public boolean isZeroEnd() {
        return first.optInt("isZeroEnd") == 1;
    }

    @Override
    public boolean isCrc16() {
        return first.optInt("isCrc16") == 1;
    }
}
