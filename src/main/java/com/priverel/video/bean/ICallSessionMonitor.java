/*
 * Binder plumbing for a call-session monitor. Stub is the service side: it decodes each
 * transaction code, calls the matching abstract method and writes the reply. Proxy is the client
 * side: it writes the interface token and the arguments, sends the transaction, and reads the
 * result in the same order the Stub wrote it. asInterface picks between the two: a binder in the
 * same process gives the Stub object itself, and any other binder is wrapped in a Proxy.
 */
package com.priverel.video.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Written by hand as the aidl tool would give it for:
 * interface ICallSessionMonitor { CallSessionImpl[] getCalls(); int getCurCallType();
 * void addCallInfo(String callId, int type); void removeCallInfo(String callId);
 * void setDcCalls(in String[] dcCalls); String[] getDcCalls(); }
 */
public interface ICallSessionMonitor extends IInterface {
    CallSessionImpl[] getCalls() throws RemoteException;

    int getCurCallType() throws RemoteException;

    void addCallInfo(String callId, int type) throws RemoteException;

    void removeCallInfo(String callId) throws RemoteException;

    void setDcCalls(String[] dcCalls) throws RemoteException;

    String[] getDcCalls() throws RemoteException;

    /**
     * Subclasses implement the six methods; onTransact routes incoming calls to them.
     */
    abstract class Stub extends Binder implements ICallSessionMonitor {
        private static final String DESCRIPTOR = "com.priverel.video.bean.ICallSessionMonitor";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION; the range check in onTransact and
         * its default branch depend on this order.
         */
        static final int TRANSACTION_getCalls = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getCurCallType = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addCallInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removeCallInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDcCalls = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getDcCalls = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Registering under DESCRIPTOR lets queryLocalInterface find this object when the binder
         * is used in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local match is returned as is, so calls skip parceling;
         * otherwise a Proxy is made.
         */
        public static ICallSessionMonitor asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallSessionMonitor) return (ICallSessionMonitor) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's interface query with the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the six are passed to Binder's default handling.
            if (code < TRANSACTION_getCalls || code > TRANSACTION_getDcCalls) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks the token that Proxy.args() wrote; if it does not match, a SecurityException
            // is thrown.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getCalls:
                    CallSessionImpl[] calls = getCalls();
                    reply.writeNoException();
                    // A null array is written as length -1, which the proxy's createTypedArray
                    // reads back as null.
                    reply.writeTypedArray(calls, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getCurCallType:
                    int type = getCurCallType();
                    reply.writeNoException();
                    reply.writeInt(type);
                    break;
                case TRANSACTION_addCallInfo:
                    // Reads the string and then the int, the same order addCallInfo in the proxy
                    // writes them.
                    addCallInfo(data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_removeCallInfo:
                    removeCallInfo(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_setDcCalls:
                    setDcCalls(data.createStringArray());
                    reply.writeNoException();
                    break;
                // After the range check, getDcCalls is the only code left, so the default branch
                // handles it.
                default:
                    String[] dcCalls = getDcCalls();
                    reply.writeNoException();
                    reply.writeStringArray(dcCalls);
                    break;
            }
            return true;
        }

        /**
         * Client side: it holds the remote binder and turns each method into one transaction.
         */
        private static class Proxy implements ICallSessionMonitor {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * One round trip: writes the token and the arguments, checks the reply for an exception.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * The token has to come before any argument, because the Stub checks it first.
             */
            private static Parcel args() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public CallSessionImpl[] getCalls() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCalls, args());
                try {
                    // Rebuilds the elements with CallSessionImpl.CREATOR; a null array sent by the
                    // service comes back as null.
                    return reply.createTypedArray(CallSessionImpl.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getCurCallType() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurCallType, args());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void addCallInfo(String callId, int type) throws RemoteException {
                Parcel data = args();
                data.writeString(callId);
                data.writeInt(type);
                // A void method has no result to read, so the reply is recycled right away.
                call(TRANSACTION_addCallInfo, data).recycle();
            }

            @Override
            public void removeCallInfo(String callId) throws RemoteException {
                Parcel data = args();
                data.writeString(callId);
                call(TRANSACTION_removeCallInfo, data).recycle();
            }

            @Override
            public void setDcCalls(String[] dcCalls) throws RemoteException {
                Parcel data = args();
                // A null array is sent as length -1, and the Stub's createStringArray turns it
                // back into null.
                data.writeStringArray(dcCalls);
                call(TRANSACTION_setDcCalls, data).recycle();
            }

            @Override
            public String[] getDcCalls() throws RemoteException {
                Parcel reply = call(TRANSACTION_getDcCalls, args());
                try {
                    // Reads the array that the Stub wrote after writeNoException.
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
