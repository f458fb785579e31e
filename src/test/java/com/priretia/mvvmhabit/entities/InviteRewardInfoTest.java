/*
 * Writes an InviteRewardInfo with a null last field into a Parcel, reads it back and expects an
 * equal object.
 */
package com.priretia.mvvmhabit.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteRewardInfoTest {
    @Test
    public void parcelRoundTrip() {
        InviteRewardInfo info = new InviteRewardInfo(new BigDecimal("1250.50"), "0.2", "0.05", null);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(info, 0);
        // Reading must start where the write began, so the position goes back to 0.
        parcel.setDataPosition(0);
        assertEquals(info, parcel.readParcelable(InviteRewardInfo.class.getClassLoader(), InviteRewardInfo.class));
        parcel.recycle();
    }
}
