package standin.ble;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stand-in for the device's firmware receivers (the device is a host, not rebuilt): the device end
 * of ble_ota. Each takes the bytes the phone writes and returns the notification to answer with
 * (null: none); restart runs once an image is taken, as the device would reset into it.
 * SecureDfu is a Nordic Secure DFU bootloader (service 0xFE59: control point and packet). Its init
 * packet stands in for the signed one: image size (LE32) and CRC32 of the image (LE32).
 * Ota66 takes the OTA66 frames Ota66Bridge describes.
 */
public final class FirmwareReceivers {
    public static final UUID DFU_SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    public static final UUID DFU_CONTROL_POINT = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    public static final UUID DFU_PACKET = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");

    private FirmwareReceivers() {
    }

    /** Nordic Secure DFU: object select/create/checksum/execute on the control point, data on the packet. */
    public static final class SecureDfu {
        static final int COMMAND = 1, DATA = 2, MAX_COMMAND = 256, MAX_DATA = 4096;
        static final int SUCCESS = 1, NOT_SUPPORTED = 2, INVALID_OBJECT = 5;
        private final Runnable restart;
        private final ByteArrayOutputStream command = new ByteArrayOutputStream();
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();
        private final CRC32 commandCrc = new CRC32();
        private final CRC32 dataCrc = new CRC32();
        private int type = COMMAND;
        private int receiptEvery;
        private int packets;
        private byte[] installed;

        public SecureDfu(Runnable restart) {
            this.restart = restart;
        }

        /** The image the device took, or null. */
        public byte[] installed() {
            return installed;
        }

        public byte[] controlPoint(byte[] v) {
            int op = v[0] & 0xFF;
            switch (op) {
                case 0x06: { // select: max size, offset, CRC of the object type
                    boolean cmd = v[1] == COMMAND;
                    byte[] r = response(op, SUCCESS, 12);
                    putInt(r, 3, cmd ? MAX_COMMAND : MAX_DATA);
                    putInt(r, 7, cmd ? command.size() : data.size());
                    putInt(r, 11, (int) (cmd ? commandCrc : dataCrc).getValue());
                    return r;
                }
                // Nordic's Create also carries the object's size, which the bootloader checks
                // against the maximum; this stub ignores it.
                case 0x01: // create
                    type = v[1];
                    if (type == COMMAND) {
                        command.reset();
                        commandCrc.reset();
                    }
                    return response(op, SUCCESS, 0);
                case 0x02: // packet receipt notifications every n packets
                    receiptEvery = (v[1] & 0xFF) | (v[2] & 0xFF) << 8;
                    packets = 0;
                    return response(op, SUCCESS, 0);
                case 0x03:
                    return checksum();
                case 0x04:
                    return execute();
                default:
                    return response(op, NOT_SUPPORTED, 0);
            }
        }

        public byte[] packet(byte[] v) {
            (type == COMMAND ? command : data).write(v, 0, v.length);
            (type == COMMAND ? commandCrc : dataCrc).update(v);
            return receiptEvery > 0 && ++packets % receiptEvery == 0 ? checksum() : null;
        }

        private byte[] checksum() {
            byte[] r = response(0x03, SUCCESS, 8);
            putInt(r, 3, type == COMMAND ? command.size() : data.size());
            putInt(r, 7, (int) (type == COMMAND ? commandCrc : dataCrc).getValue());
            return r;
        }

        private byte[] execute() {
            byte[] init = command.toByteArray();
            if (init.length < 8) return response(0x04, INVALID_OBJECT, 0);
            if (type == COMMAND || data.size() < getInt(init, 0)) return response(0x04, SUCCESS, 0);
            if (data.size() != getInt(init, 0) || (int) dataCrc.getValue() != getInt(init, 4)) {
                return response(0x04, INVALID_OBJECT, 0);
            }
            installed = data.toByteArray();
            restart.run();
            return response(0x04, SUCCESS, 0);
        }

        private static byte[] response(int op, int status, int extra) {
            byte[] r = new byte[3 + extra];
            r[0] = 0x60;
            r[1] = (byte) op;
            r[2] = (byte) status;
            return r;
        }
    }

    /** OTA66 frames: 01 size crc, 02 data, 03 end; answers 01 00 ready, 03 00 taken or 03 01 refused. */
    public static final class Ota66 {
        private final Runnable restart;
        private final ByteArrayOutputStream image = new ByteArrayOutputStream();
        private int size = -1;
        private int crc;
        private byte[] installed;

        public Ota66(Runnable restart) {
            this.restart = restart;
        }

        /** The image the device took, or null. */
        public byte[] installed() {
            return installed;
        }

        public byte[] write(byte[] v) {
            switch (v[0]) {
                case 1:
                    image.reset();
                    size = getInt(v, 1);
                    crc = getInt(v, 5);
                    return new byte[]{1, 0};
                case 2:
                    image.write(v, 1, v.length - 1);
                    return null;
                case 3: {
                    CRC32 c = new CRC32();
                    c.update(image.toByteArray());
                    if (image.size() != size || (int) c.getValue() != crc) return new byte[]{3, 1};
                    installed = image.toByteArray();
                    restart.run();
                    return new byte[]{3, 0};
                }
                default:
                    return new byte[]{v[0], 2};
            }
        }
    }

    static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    static int getInt(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }
}
