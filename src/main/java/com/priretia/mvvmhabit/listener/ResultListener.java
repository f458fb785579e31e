package com.priretia.mvvmhabit.listener;

import android.app.Dialog;

/**
 * The answer of a hint dialog. Screens implement the pair they need: confirming calls onSubmit, confirm,
 * onResultSuc and onResult(true); cancelling calls onDeny, cancel, onResultErr and onResult(false).
 */
public interface ResultListener {
    /**
     * All are no-ops, so a screen overrides only what it needs; the dialog calls a side's four in
     * the order declared.
     */
    default void onSubmit(Dialog dialog) {
    }

    default void onDeny(Dialog dialog) {
    }

    default void confirm() {
    }

    default void cancel() {
    }

    default void onResultSuc() {
    }

    default void onResultErr() {
    }

    default void onResult(boolean result) {
    }
}
