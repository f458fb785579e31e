/*
 * AES variant that decrypts in ECB mode without an IV and derives the key with a reversed salt
 * index and modulo 256. Encryption still goes through the parent's doEncrypt and shared
 * transformation. The parent's decrypt, running on an AESECB, dispatches to the doDecrypt here.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESECB extends AES {
    private static final String TAG = "B";


    @Override
    public void updateKey() {
        mKey = new byte[16];
        mIVKey = new byte[16];

        if ((mRawKey != null) && (mRawIVKey != null)) {
            for (int i = 0; i < 16; i++) {
                // Salting is bounded by mSalt.length, and index 5-i reads the salt from its end.
                // Key byte 0 takes mSalt[5], the first text pair given to setSalt(String).
                if (mSalt == null || i >= mSalt.length) {
                    mKey[i] = (byte) mRawKey[i];
                    mKey[i] = (byte) (mKey[i] & 0xff);

                    mIVKey[i] = (byte) mRawIVKey[i];
                    mIVKey[i] = (byte) (mIVKey[i] & 0xff);
                }
                else {
                    // Modulo 256 wraps sums, so 200 plus 100 gives 44.
                    mKey[i] = new Byte((byte) ((mRawKey[i] + mSalt[5-i]) % 256));
                    mIVKey[i] = new Byte((byte) ((mRawIVKey[i] + mSalt[5-i]) %256));
                }
            }
        }
    }

    @Override
    public byte[] doDecrypt(byte[] data, byte[] eKey, byte[] iv, int start, int len) {
        byte[] rs = null;
        byte[] encrypt = new byte[len];
        System.arraycopy(data, start, encrypt, 0, len);

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(eKey, ALGORITHM);

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            rs = cipher.doFinal(encrypt);
        } catch (Exception e) {
            LoggerUtil.e(TAG, "doDecrypt2: " + e.getMessage());
        }

        return rs;

    }
}
