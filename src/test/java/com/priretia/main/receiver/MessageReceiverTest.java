/*
 * Sends push-message broadcasts of three types, plus feedback broadcasts for each operation from
 * register through query tags, to the app's own package. One main-looper idle then delivers them.
 * The lines logged under tag TPush must match an expected list in send order, showing which
 * callback handled each broadcast and what it got.
 */
package com.priretia.main.receiver;

import static com.tencent.android.tpush.XGPushBaseReceiver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    /**
     * Builds an intent for the given action, aimed at the app's own package and carrying the type
     * extra.
     */
    private static Intent push(String action, int type) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(action).setPackage(app.getPackageName()).putExtra(EXTRA_TYPE, type);
    }

    @Test
    public void eachBroadcastReachesItsCallback() {
        List<Intent> sent = new ArrayList<>();
        // Each message carries content "hi" plus its type number. The expected log shows these as
        // hi1, hi2 and hi3.
        for (int type : new int[]{TEXT, SHOWED, CLICKED}) {
            sent.add(push(ACTION_PUSH_MESSAGE, type).putExtra(EXTRA_CONTENT, "hi" + type).putExtra(EXTRA_CUSTOM_CONTENT, "{}"));
        }
        for (int op = OPERATION_REGISTER; op <= OPERATION_QUERY_TAGS; op++) {
            // Each operation gets an error code equal to minus its value, except unregister, which
            // gets 0. In the expected log, register and unregister show only the callback name,
            // the others show code and name, and query tags also shows the tags.
            sent.add(push(ACTION_FEEDBACK, op).putExtra(EXTRA_CODE, op == OPERATION_UNREGISTER ? 0 : -op)
                    .putExtra(EXTRA_NAME, "n" + op).putExtra(EXTRA_TAGS, "a,b"));
        }
        for (Intent intent : sent) {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        // Broadcasts are dispatched on the main looper, so a single idle delivers all of them in
        // the order sent.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TPush")) {
            logged.add(item.msg);
        }
        assertEquals(Arrays.asList(
                "onTextMessage：hi1 : {}",
                "onNotificationShowedResult：hi2 : {}",
                "onNotificationClickedResult：hi3 : {}",
                "onRegisterResult",
                "onUnregisterResult",
                "onSetTagResult：-3 : n3",
                "onDeleteTagResult：-4 : n4",
                "onSetAccountResult：-5 : n5",
                "onDeleteAccountResult：-6 : n6",
                "onSetAttributeResult：-7 : n7",
                "onDeleteAttributeResult：-8 : n8",
                "onQueryTagsResult：-9 : n9 : a,b"), logged);
    }
}
