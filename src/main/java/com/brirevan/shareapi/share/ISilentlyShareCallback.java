/*
 * Defines a Binder callback that carries one result, an int code and a message, across processes.
 * Stub is the receiving side: a subclass implements onResult, and incoming transactions are
 * unpacked and passed to it. Proxy is the sending side, packing the same two values into a Parcel
 * for the remote binder. asInterface chooses between them, returning the local object when the
 * binder lives in this process and a Proxy otherwise.
 */
package com.brirevan.shareapi.share;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISilentlyShareCallback extends IInterface {
    void onResult(int errCode, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ISilentlyShareCallback {
        private static final String DESCRIPTOR = "com.brirevan.shareapi.share.ISilentlyShareCallback";

        static final int TRANSACTION_onResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null; a local object matching the descriptor is returned directly,
         * so no parceling happens within one process.
         */
        public static ISilentlyShareCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISilentlyShareCallback) {
                return (ISilentlyShareCallback) iin;
            }

            return new ISilentlyShareCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Rejects a parcel whose interface token does not match the descriptor written
                    // by writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    String msg = data.readString();
                    onResult(result, msg);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISilentlyShareCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(int result, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeString(msg);
                    // Flags 0 makes the call wait for the reply; if transact returns false and a
                    // default implementation is set, that implementation gets the result instead
                    // and no reply is read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(result, msg);
                        return;
                    }
                    // Rethrows on this side any exception the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public static ISilentlyShareCallback sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and leave it
         * unchanged.
         */
        public static boolean setDefaultImpl(ISilentlyShareCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISilentlyShareCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does nothing in onResult and has no binder, so asBinder returns null.
     */
    class Default implements ISilentlyShareCallback {
        @Override
        public void onResult(int result, String msg) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
