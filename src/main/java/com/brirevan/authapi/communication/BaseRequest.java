package com.brirevan.authapi.communication;

import android.os.Bundle;

/**
 * A request to the host auth center; it travels as the extras of the intent that starts the host.
 */
public abstract class BaseRequest {
    public static final String KEY_TYPE = "_brirevan_auth_type";
    public static final String KEY_TRANSACTION = "_brirevan_auth_transaction";

    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    /**
     * Subclasses call this first, then add their own keys. A null transaction is stored as null.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString(KEY_TRANSACTION, transaction);
    }
}
