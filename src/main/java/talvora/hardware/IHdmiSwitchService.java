/*
 * Lets a client and an HDMI switch service call each other across processes through Android
 * Binder. Stub is the service-side base: onTransact maps each transaction code to one of the
 * abstract methods and writes the result into the reply. Proxy is the client side: each method
 * writes the interface token and any int argument, sends the call synchronously, then reads back
 * the exception header and any int result. asInterface decides which side a caller gets, so code
 * in the service's own process calls the implementation directly and code elsewhere goes through
 * Proxy.
 */
package talvora.hardware;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHdmiSwitchService extends IInterface
{
	/**
	 * Service implementations extend this class and supply the seven abstract methods; the
	 * constructor registers the object under DESCRIPTOR.
	 */
	public abstract static class Stub extends Binder implements IHdmiSwitchService
	{
		/**
		 * The token written by Proxy is checked by enforceInterface, and a mismatch makes the call
		 * throw SecurityException.
		 */
		private static final String DESCRIPTOR = "talvora.hardware.IHdmiSwitchService";
		/**
		 * Proxy and onTransact share these codes, so a peer built with different numbers would run
		 * the wrong method; they are not in declaration order, e.g. setHdmiInPort is 1 while
		 * setHdmiVideoMode is 7.
		 */
		static final int TRANSACTION_disableByPassMode = 5;
		static final int TRANSACTION_enableByPassMode = 4;
		static final int TRANSACTION_getByPassMode = 3;
		static final int TRANSACTION_getHdmiInPort = 2;
		static final int TRANSACTION_getHdmiVideoMode = 6;
		static final int TRANSACTION_setHdmiInPort = 1;
		static final int TRANSACTION_setHdmiVideoMode = 7;

		public Stub()
		{
			// After this, queryLocalInterface(DESCRIPTOR) returns this object, which lets
			// asInterface skip marshalling inside the same process.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null, a local object carrying this descriptor is cast and returned,
		 * and any other binder, such as one from another process, is wrapped in a new Proxy.
		 */
		public static IHdmiSwitchService asInterface(IBinder obj)
		{
			IInterface iin;
			if (obj == null)
				return null;
			if ((iin = obj.queryLocalInterface(DESCRIPTOR)) == null || !(iin instanceof IHdmiSwitchService))
				return new Proxy(obj);
			return (IHdmiSwitchService) iin;
		}

		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Arguments are read in the same order Proxy writes them, and every known code answers
		 * true; unknown codes go to Binder's default handling.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				default:
				return super.onTransact(code, data, reply, flags);

				// The descriptor query is answered without enforceInterface, since it carries no
				// interface token.
				case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;

				case TRANSACTION_setHdmiInPort:
				data.enforceInterface(DESCRIPTOR);
				int ret1 = setHdmiInPort(data.readInt());
				// The no-exception header goes before the int because Proxy calls readException
				// before readInt; swapping them would misread the result.
				reply.writeNoException();
				reply.writeInt(ret1);
				return true;

				case TRANSACTION_getHdmiInPort:
				data.enforceInterface(DESCRIPTOR);
				int ret2 = getHdmiInPort();
				reply.writeNoException();
				reply.writeInt(ret2);
				return true;

				case TRANSACTION_getByPassMode:
				data.enforceInterface(DESCRIPTOR);
				int ret3 = getByPassMode();
				reply.writeNoException();
				reply.writeInt(ret3);
				return true;

				case TRANSACTION_enableByPassMode:
				data.enforceInterface(DESCRIPTOR);
				enableByPassMode();
				// Void methods reply with only the header, which is why Proxy's void methods call
				// readException and read nothing after it.
				reply.writeNoException();
				return true;

				case TRANSACTION_disableByPassMode:
				data.enforceInterface(DESCRIPTOR);
				disableByPassMode();
				reply.writeNoException();
				return true;

				case TRANSACTION_getHdmiVideoMode:
				data.enforceInterface(DESCRIPTOR);
				int ret4 = getHdmiVideoMode();
				reply.writeNoException();
				reply.writeInt(ret4);
				return true;

				case TRANSACTION_setHdmiVideoMode:
				data.enforceInterface(DESCRIPTOR);
				int ret5 = setHdmiVideoMode(data.readInt());
				reply.writeNoException();
				reply.writeInt(ret5);
				return true;
			}
		}

		/**
		 * Each method takes two pooled Parcels and uses flag 0, so transact blocks until the
		 * service replies. The finally block recycles both Parcels even when transact or
		 * readException throws.
		 */
		private static class Proxy implements IHdmiSwitchService
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder()
			{
				return mRemote;
			}

			public int setHdmiInPort(int inport) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(inport);
					mRemote.transact(TRANSACTION_setHdmiInPort, data, reply, 0);
					// This rethrows an exception the service reported, so readInt below runs only
					// on success.
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}

			}

			public int getHdmiInPort() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getHdmiInPort, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public int getByPassMode() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getByPassMode, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void enableByPassMode() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_enableByPassMode, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void disableByPassMode() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_disableByPassMode, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public int getHdmiVideoMode() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getHdmiVideoMode, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public int setHdmiVideoMode(int mode) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(mode);
					mRemote.transact(TRANSACTION_setHdmiVideoMode, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
		}
	}
	
	/**
	 * The int results come back from the service unchanged; their meaning is set by the
	 * implementation.
	 */
	public abstract int setHdmiInPort(int port) throws RemoteException;
	
	public abstract int getHdmiInPort() throws RemoteException;

	public abstract int getByPassMode() throws RemoteException;

	public abstract void enableByPassMode() throws RemoteException;

	public abstract void disableByPassMode() throws RemoteException;

	public abstract int getHdmiVideoMode() throws RemoteException;

	public abstract int setHdmiVideoMode(int mode) throws RemoteException;
	
}
