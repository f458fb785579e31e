package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's receiver base (the SDK and its cloud are a host that is not rebuilt here).
 * The SDK hands the app two broadcasts, which this base dispatches to the callbacks:
 * {@link #ACTION_PUSH_MESSAGE} (a pushed message: {@link #EXTRA_TYPE} is TEXT, SHOWED or CLICKED, with
 * {@link #EXTRA_CONTENT} and {@link #EXTRA_CUSTOM_CONTENT}) and {@link #ACTION_FEEDBACK} (the answer to an
 * operation: {@link #EXTRA_TYPE} is one of the OPERATION_ codes, with {@link #EXTRA_CODE} (0 = success),
 * {@link #EXTRA_NAME}, the tag, account or attribute it was about, and for a tag query {@link #EXTRA_TAGS}).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    public static final int TEXT = 1, SHOWED = 2, CLICKED = 3;
    public static final int OPERATION_REGISTER = 1, OPERATION_UNREGISTER = 2, OPERATION_SET_TAG = 3,
            OPERATION_DELETE_TAG = 4, OPERATION_SET_ACCOUNT = 5, OPERATION_DELETE_ACCOUNT = 6,
            OPERATION_SET_ATTRIBUTE = 7, OPERATION_DELETE_ATTRIBUTE = 8, OPERATION_QUERY_TAGS = 9;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            String content = intent.getStringExtra(EXTRA_CONTENT);
            String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
            switch (type) {
                case TEXT: onTextMessage(context, new XGPushTextMessage(content, custom)); break;
                case SHOWED: onNotificationShowedResult(context, new XGPushShowedResult(content, custom)); break;
                case CLICKED: onNotificationClickedResult(context, new XGPushClickedResult(content, custom)); break;
                default: break;
            }
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            int code = intent.getIntExtra(EXTRA_CODE, 0);
            String name = intent.getStringExtra(EXTRA_NAME);
            switch (type) {
                case OPERATION_REGISTER: onRegisterResult(context, code, new XGPushRegisterResult()); break;
                case OPERATION_UNREGISTER: onUnregisterResult(context, code); break;
                case OPERATION_SET_TAG: onSetTagResult(context, code, name); break;
                case OPERATION_DELETE_TAG: onDeleteTagResult(context, code, name); break;
                case OPERATION_SET_ACCOUNT: onSetAccountResult(context, code, name); break;
                case OPERATION_DELETE_ACCOUNT: onDeleteAccountResult(context, code, name); break;
                case OPERATION_SET_ATTRIBUTE: onSetAttributeResult(context, code, name); break;
                case OPERATION_DELETE_ATTRIBUTE: onDeleteAttributeResult(context, code, name); break;
                case OPERATION_QUERY_TAGS:
                    onQueryTagsResult(context, code, name, intent.getStringExtra(EXTRA_TAGS));
                    break;
                default: break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onQueryTagsResult(Context context, int errorCode, String name, String tags);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
