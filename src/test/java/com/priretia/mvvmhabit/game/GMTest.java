/*
 * Checks that GM keeps the token, the current user and the recent-account list across a restart,
 * in which the in-memory user is cleared and the application's onCreate runs again. It then
 * removes accounts and logs out. The final restart shows that logout clears the token and user but
 * leaves the account list.
 */
package com.priretia.mvvmhabit.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GMTest {
    private static UserInfoEntity user(String id) {
        // Only the id and the fields built from it differ between users, so equality depends on
        // the id.
        return new UserInfoEntity(id, "U" + id, "user" + id, "", 1, "2000-01-01", 1_700_000_000_000L);
    }

    @Test
    public void keepsAccountAcrossRestartThenRemovesAndLogsOut() {
        UserInfoEntity ada = user("1");
        GM.setToken("t1");
        GM.saveUserInfo(ada);
        GM.addUserInfo(new LocalUserInfoEntity(ada, 1L, "t1"));
        GM.addUserInfo(new LocalUserInfoEntity(user("2"), 2L, "t2"));
        // Adding ada again with a newer time and token replaces her first entry; it does not add a
        // third.
        GM.addUserInfo(new LocalUserInfoEntity(ada, 3L, "t3"));

        // restart: the memory is gone, the application starts again
        GM.userInfo = null;
        // onCreate must restore userInfo from storage, because it was set to null just above.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals("t1", GM.getToken());
        assertEquals(ada, GM.getUserInfo());
        assertEquals(ada, GM.userInfo);
        // latest first, one entry per user
        assertEquals(2, GM.getLastUserInfoList().size());
        assertEquals(new LocalUserInfoEntity(ada, 3L, "t3"), GM.getLastUserInfoList().get(0));

        GM.removeUserInfo(GM.getLastUserInfoList().get(0));
        // A null entry is accepted and leaves the list as it was.
        GM.removeUserInfo(null);
        assertEquals("2", GM.getLastUserInfoList().get(0).getUserInfo().getAppUserID());
        assertEquals(1, GM.getLastUserInfoList().size());

        GM.logout();
        assertNull(GM.getToken());
        assertNull(GM.getUserInfo());
        // A second restart shows that the logout was stored and not only applied in memory.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(GM.getUserInfo());
        assertEquals(1, GM.getLastUserInfoList().size());
    }
}
