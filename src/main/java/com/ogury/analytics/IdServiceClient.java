/*
 * Binder client for the advertising-ID service. Each method writes the interface token and any
 * arguments into a pooled Parcel, transacts synchronously, and rethrows a remote error through
 * readException. It then reads the result and recycles both parcels in finally, even when the call
 * throws.
 */
package com.ogury.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdServiceClient {

    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public IBinder binder;

    public IdServiceClient(IBinder binder) {
        this.binder = binder;
    }

    public String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(1, data, reply, 0);
            // This must come before reading the result: it consumes the status header the service
            // writes first, and it throws if the service reported an error.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean getLimitAdTracking(boolean paramBoolean) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(paramBoolean ? 1 : 0);
            binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
