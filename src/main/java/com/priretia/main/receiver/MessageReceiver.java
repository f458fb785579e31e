/*
 * Receives callbacks from the Tencent XG push SDK for registration, tags, accounts, attributes,
 * incoming messages and notifications, and writes each one to the debug log under the tag "TPush".
 * No method keeps state, returns data or acts beyond logging, so the SDK alone decides when and in
 * what order they run.
 */
package com.priretia.main.receiver;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        // The errorCode and the register result are not logged here, so a failed registration
        // shows only as this line.
        Log.d("TPush", "onRegisterResult");
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Only the method name is logged; errorCode is dropped here too.
        Log.d("TPush", "onUnregisterResult");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {
        // errorCode is printed as a raw number beside the tag and never branched on, so a failure
        // shows only in the log.
        Log.d("TPush", "onSetTagResult：" + errorCode + " : " + tag);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
        Log.d("TPush", "onDeleteTagResult：" + errorCode + " : " + tag);
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        Log.d("TPush", "onSetAccountResult：" + errorCode + " : " + account);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        Log.d("TPush", "onDeleteAccountResult：" + errorCode + " : " + account);
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attribute) {
        Log.d("TPush", "onSetAttributeResult：" + errorCode + " : " + attribute);
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String name, String tags) {
        // name and tags are logged as given, in the order the SDK passes them.
        Log.d("TPush", "onQueryTagsResult：" + errorCode + " : " + name + " : " + tags);
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attribute) {
        Log.d("TPush", "onDeleteAttributeResult：" + errorCode + " : " + attribute);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // Content and custom content are joined by string concatenation, so a null from either
        // getter prints as "null".
        Log.d("TPush", "onTextMessage：" + xgPushTextMessage.getContent() + " : " + xgPushTextMessage.getCustomContent());
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        // Logs the same two fields as onTextMessage; a click is not routed anywhere.
        Log.d("TPush", "onNotificationClickedResult：" + xgPushClickedResult.getContent() + " : " + xgPushClickedResult.getCustomContent());
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Log.d("TPush", "onNotificationShowedResult：" + xgPushShowedResult.getContent() + " : " + xgPushShowedResult.getCustomContent());
    }
}
