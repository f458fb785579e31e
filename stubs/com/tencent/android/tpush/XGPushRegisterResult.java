package com.tencent.android.tpush;

/** Stand-in for the push SDK (a host): the answer to a registration; the app reads nothing from it. */
public class XGPushRegisterResult {
}
