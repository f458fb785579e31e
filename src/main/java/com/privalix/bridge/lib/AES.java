/*
 * Holds a 16-byte AES key and IV built from raw int arrays, optionally mixed with a six-value
 * salt, and uses them to encrypt or decrypt byte buffers in place. setKey and every setSalt
 * overload end by calling updateKey, so mKey and mIVKey are rebuilt whenever either input changes.
 * setKey must run before encrypt or decrypt for real key bytes to exist. A buffer longer than 16
 * bytes is handled as two overlapping 16-byte blocks: the first one and the last one.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    /**
     * Static transformation used by doEncrypt and doDecrypt; because it is static, the
     * constructor's assignment applies to every instance and subclass.
     */
    public static String alg = "4145532F4342432F4E6F50616464696E67";
    public final static String ALGORITHM = "A+ES";
    private static final String TAG = "A";
    /**
     * Raw key and IV values are expected in 0..255 with at least 16 entries, since updateKey reads
     * indices 0 to 15.
     */
    protected int[] mRawKey = null;
    protected int[] mRawIVKey = null;
    protected byte[] mKey = null;
    protected byte[] mIVKey = null;
    protected int[] mSalt = null;

    public int[] getmRawKey() {
        return mRawKey;
    }

    public int[] getmRawIVKey() {
        return mRawIVKey;
    }

    public byte[] getmKey() {
        return mKey;
    }

    public byte[] getmIVKey() {
        return mIVKey;
    }

    public int[] getmSalt() {
        return mSalt;
    }

    public AES(){
        AES.alg = "AES/CBC/NoPadding";
    }


    public void setKey(int[] key, int[] IV) {
        mRawKey = key;
        mRawIVKey = IV;
        updateKey();
    }

    public void setSalt(int[] salt) {
        mSalt = salt;
        updateKey();
    }

    /**
     * Accepts 12 hex digits with or without ':' separators, so "a1b2c3d4e5f6" becomes
     * "a1:b2:c3:d4:e5:f6". Any '-' or a split count other than six throws Error, and a non-hex
     * pair makes parseInt throw NumberFormatException.
     */
    public void setSalt(String salt) {
        String s = salt;
        if (s.contains("-")) {
            throw new Error("Invalid Data");
        }

        if (!s.contains(":") && s.length() == 12) {
            // Insert ':' between the hex byte pairs
            s = s.substring(0,2)
               +":" + s.substring(2,4)
               +":" + s.substring(4,6)
               +":" + s.substring(6,8)
               +":" + s.substring(8,10)
               +":" + s.substring(10,12);
        }

        String tmps[] = s.split(":");
        if (tmps.length != 6) {
            throw new Error("Invalid Data");
        }

        mSalt = new int[6];
        for (int i = 0; i < 6; i++) {
            // Pairs are stored reversed, so "01:02:03:04:05:06" gives mSalt {6,5,4,3,2,1}.
            mSalt[5 - i] = Integer.parseInt(tmps[i], 16);
        }
        updateKey();
    }

    public void setSalt() {
        mSalt = null;
        updateKey();
    }

    /**
     * If either raw array is null, both derived arrays stay all-zero 16-byte buffers.
     */
    public void updateKey() {
        mKey = new byte[16];
        mIVKey = new byte[16];

        if ((mRawKey != null) && (mRawIVKey != null)) {
            for (int i = 0; i < 16; i++) {
                // Only the first six key bytes are salted, so mSalt must hold at least six entries
                // when set.
                if (mSalt == null || i >= 6) {
                    mKey[i] = (byte) mRawKey[i];
                    // The cast alone keeps the low eight bits (raw 300 gives 44); the mask and
                    // recast leave that byte unchanged.
                    mKey[i] = (byte) (mKey[i] & 0xff);

                    mIVKey[i] = (byte) mRawIVKey[i];
                    mIVKey[i] = (byte) (mIVKey[i] & 0xff);
                }
                else {
                    // Salted bytes use modulo 255: raw 200 plus salt 100 gives 300 % 255 = 45, and
                    // a sum of exactly 255 gives 0.
                    mKey[i] = new Byte((byte) ((mRawKey[i] + mSalt[i]) % 255));
                    mIVKey[i] = new Byte((byte) ((mRawIVKey[i] + mSalt[i]) % 255));
                }
            }
        }
    }

    /**
     * Encrypts only the len bytes copied from start. Under the no-padding transformation, len must
     * be a multiple of 16; any exception is printed and null is returned.
     */
    public byte[] doEncrypt(byte[] data, byte[] eKey, byte[] iv, int start, int len) {
        byte[] rs = null;
        byte[] encrypt = new byte[len];
        System.arraycopy(data, start, encrypt, 0, len);

        try {
            Cipher cipher = Cipher.getInstance(alg);
            SecretKeySpec secretKeySpec = new SecretKeySpec(eKey, ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            rs = cipher.doFinal(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Mirrors doEncrypt for decryption, but failures are logged through LoggerUtil before null is
     * returned.
     */
    public byte[] doDecrypt(byte[] data, byte[] eKey, byte[] iv, int start, int len) {
        byte[] rs = null;
        byte[] encrypt = new byte[len];
        System.arraycopy(data, start, encrypt, 0, len);

        try {
            Cipher cipher = Cipher.getInstance(alg);
            SecretKeySpec secretKeySpec = new SecretKeySpec(eKey, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            rs = cipher.doFinal(encrypt);
        } catch (Exception e) {
            LoggerUtil.e(TAG, "doDecrypt2: " + e.getMessage());
        }

        return rs;

    }

    /**
     * Works in place and returns the same array. For 20 bytes, bytes 0–15 are encrypted first,
     * then bytes 4–19 are taken from the updated buffer, so bytes 4–15 are encrypted twice.
     */
    public byte[] encrypt(byte[] data) {
        if (data.length <= 16) {
            byte[] tt = doEncrypt(data, mKey, mIVKey, 0, data.length);
            System.arraycopy(tt, 0, data, 0, data.length);
        } else {
            byte[] tt = doEncrypt(data, mKey, mIVKey, 0, 16);
            System.arraycopy(tt, 0, data, 0, 16);
            byte[] tt1 = doEncrypt(data, mKey, mIVKey, data.length - 16, 16);
            System.arraycopy(tt1, 0, data, data.length - 16, 16);
        }
        return data;
    }

    /**
     * Maps signed bytes to 0..255; for example, byte -1 becomes 255.
     */
    public int[] convertBytesToUInts(byte[] data){
        int[] ints = new int[data.length];
        for (int i = 0; i < data.length; i++){
            ints[i] = data[i] & 0xFF;
        }
        return ints;
    }

    /**
     * Undoes encrypt in reverse order. With 20 bytes, bytes 4–19 are decrypted first, which
     * restores what the first encryption left, and then bytes 0–15.
     */
    public byte[] decrypt(byte[] data) {
        if (data != null && data.length <= 16){
            byte[] tt = doDecrypt(data, mKey, mIVKey, 0, data.length);
            if (tt == null){
                LoggerUtil.e("*******", "decrypt null");
                // On failure the buffer is copied onto itself, so the caller gets the input back
                // unchanged.
                System.arraycopy(data, 0, data, 0, data.length);
            }else{
                System.arraycopy(tt, 0, data, 0, data.length);
            }
        } else{
            byte[] tt1 = doDecrypt(data, mKey, mIVKey, data.length - 16, 16);
            if (tt1.length >= 16) {
                for (int i=0; i<16; i++) {
                    data[data.length-16+i] = tt1[i];
                }
            }

            byte[] tt = doDecrypt(data, mKey, mIVKey, 0, 16);
            if (tt.length >= 16) {
                for (int i=0; i<16; i++) {
                    data[i] = tt[i];
                }
            }
        }
        return data;
    }
}
