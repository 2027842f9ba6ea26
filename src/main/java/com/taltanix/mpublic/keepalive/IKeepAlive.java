/*
 * Hand-written binder interface. KeepAliveStub registers itself under DESCRIPTOR and unpacks one
 * transaction code into a notifyEvent call that subclasses implement. Callers must write the
 * interface token first and then int, long, an int standing for the boolean, float, double and
 * String in that order. Otherwise enforceInterface rejects the call or the reads misalign.
 */
package com.taltanix.mpublic.keepalive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeepAlive extends IInterface {

    abstract class KeepAliveStub extends Binder implements IKeepAlive
    {
        private static final String DESCRIPTOR = "com.taltanix.mpublic.keepalive.a";
        static final int TRANSACTION_keepalive = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public KeepAliveStub()
        {
            // attachInterface lets a queryLocalInterface call with DESCRIPTOR return this object
            // to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Descriptor queries are answered with DESCRIPTOR so a remote caller can check
                // which interface it holds.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_keepalive:
                    data.enforceInterface(DESCRIPTOR);
                    int intValue = data.readInt();
                    long longValue = data.readLong();
                    // The boolean travels as an int, and any non-zero value becomes true.
                    boolean boolValue = (data.readInt() != 0) ? true : false;
                    float floatValue = data.readFloat();
                    double doubleValue = data.readDouble();
                    String text = data.readString();
                    notifyEvent(intValue, longValue, boolValue, floatValue, doubleValue, text);
                    reply.writeNoException();
                    return true;
            }
            // Codes other than the two handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }

    void notifyEvent(int intValue, long longValue, boolean boolValue, float floatValue, double doubleValue, String text) throws RemoteException;
}
