/*
 * Wraps a connected Bluetooth socket so that bytes can be sent and complete replies received as
 * Handler messages. A reader thread started at construction hex-encodes each chunk it reads,
 * appends it to a shared buffer and asks the protocol whether a full reply is present. Each send
 * runs on its own thread, waits a second, writes, and then arms a timer that posts BT_TIMEOUT
 * unless a complete reply cancels it first. As a BroadcastReceiver it also reports ACL
 * disconnects. Nothing is delivered until setHandler is called.
 */
package com.cymevio.lib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cymevio.lib.protocol.BaseProtocol;
import com.cymevio.util.FileHelper;
import com.cymevio.util.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluetoothConnection extends BroadcastReceiver{

	public final boolean ISLOG=true;
	/**
	 * toString() here includes the identity hash, so each instance logs under its own tag.
	 */
	private final String TAG = toString();
	private final String FILENAME = "BLUE.txt";
	private final int SEND_DELAY = 1000;
	private final int READ_TIMEOUT = 12000;

	/**
	 * 连接设备UUID
	 */
	public static java.util.UUID UUID = java.util.UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * 是否停止接收数据
	 */
	private volatile boolean isStop = true;

	/**
	 * 对应接收信息Handler的消息id
	 */
	public static final int BT_RECIVED = 96;
	public static final int BT_CONNECTED = 97;
	public static final int BT_DISCONN = 98;
	public static final int BT_TIMEOUT = 99;

	private BluetoothSocket mSocket;
	private Thread readThread;
	private InputStream mmInStream = null;
	private OutputStream mmOutStream = null;

	/**
	 * 对应使用的处理类
	 */
	private BaseProtocol mProtocol;
	private StringBuffer buffer = null;
	private Timer timeoutTimer = null; //超时

	/**
	 * Held weakly so this object does not keep the Handler alive; once it is collected, messages
	 * are silently dropped.
	 */
	private WeakReference<Handler> handlerRef;


	public void sendEmptyMessage(int what) {
		if(handlerRef == null) return;
		Handler mHandler = handlerRef.get();
		if(mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}

	public void sendMessage(int what, Object obj) {
		if(handlerRef == null) return;
		Handler mHandler = handlerRef.get();
		if(mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			mHandler.sendMessage(msg);
		}
	}

	public void setHandler(Handler handler) {
		this.handlerRef = new WeakReference<Handler>(handler);
	}

	public BluetoothSocket getSocket(){
		return mSocket;
	}

	/**
	 * 传入蓝牙socket
	 * @param socket
	 */
	public BluetoothConnection(BluetoothSocket socket,BaseProtocol protocol) {
		init(socket,protocol);
	}


	/**
	 * With this constructor mSocket stays null, so startSend returns false and no reader thread
	 * runs.
	 */
	public BluetoothConnection() {
	}

	/**
	 * 初始化设备
	 */
	private void init(BluetoothSocket socket,BaseProtocol protocol) {

		// A null socket leaves the object unconnected, with no streams and no reader thread.
		if (socket == null) {
			return;
		}

		this.mSocket = socket;
		this.mProtocol=protocol;

		try {
			mmInStream = socket.getInputStream();
			mmOutStream = socket.getOutputStream();

			readThread = new Thread(new Runnable() {

				@Override
				public void run() {
					Looper.prepare();
					isStop = false;

					read();
				}
			});

			readThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送信息
	 * @param buffer
	 */
	public boolean startSend(byte[] buffer) {
		// True means the write was queued on a thread, not that it succeeded; a write failure
		// arrives later as BT_DISCONN.
		if (mSocket == null || mmOutStream == null){
			return false;
		}
		write(buffer);

		return true;
	}

	private void write(final byte[] data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Each send sleeps SEND_DELAY before writing, and sends run on separate
					// threads, so the language does not fix their order.
					Thread.sleep(SEND_DELAY);

					mmOutStream.write(data);
					mmOutStream.flush();

					String d = StringUtil.bytesToHexString(data);
					if (ISLOG) {
						Log.d(TAG, "发送---->" + d);
						FileHelper.writeSDFile(FILENAME, new Date().toString()+ " 发送---->" + d + "\n");
					}

					// The class-wide lock is shared with isEnd, so arming and cancelling the timer
					// cannot interleave, even across instances.
					synchronized (Timer.class) {
						if (timeoutTimer != null){
							timeoutTimer.cancel();
						}

						// A new timer replaces any pending one, so the timeout counts from the
						// latest write. For example, a send at t=0 is written at 1 s and times out
						// at 13 s.
						timeoutTimer = new Timer();
						timeoutTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								// On timeout the partial reply is discarded, so later data starts
								// a fresh buffer.
								if (buffer != null) {
									buffer.setLength(0);
								}

								sendEmptyMessage(BT_TIMEOUT);
							}

						}, READ_TIMEOUT);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (timeoutTimer != null)
						timeoutTimer.cancel();
					sendEmptyMessage(BT_DISCONN);
				}
			}
		}).start();
	}

	/**
	 * 接收信息线程
	 */
	private void read() {
		byte[] t = new byte[1024];
		StringBuffer sb = null;
		int size;

		buffer = new StringBuffer();
		try {
			while (!isStop) {
				// At end of stream read returns -1, so the array allocation below throws and the
				// loop ends through the catch block.
				size = mmInStream.read(t);

				byte[] r = new byte[size];
				for (int i = 0; i < size; i++) {
					r[i] = t[i];
				}

				sb = new StringBuffer();
				sb.append(StringUtil.bytesToHexString(r));

				String ret = sb.toString();
				if (ISLOG) {
					Log.d(TAG, "收到---->" + ret);
					FileHelper.writeSDFile(FILENAME, new Date().toString()+ " 收到---->" + ret + "\n");
				}

				// The buffer keeps accumulating across reads until the protocol recognises a
				// complete reply.
				buffer.append(ret);

				isEnd();
			}
		} catch (Exception e) {
			// A close from release also ends a blocked read here, so release leads to BT_DISCONN
			// if the Handler is still alive.
			e.printStackTrace();
			if (timeoutTimer != null)
				timeoutTimer.cancel();

			sendEmptyMessage(BT_DISCONN);
		}
	}

	private void isEnd() {
		// A non-null result is the complete reply; it stops the timeout and is posted as msg.obj.
		String ret = mProtocol.isEnd(buffer);
		if (ret != null) {
			synchronized (Timer.class) {
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
					timeoutTimer = null;
				}
			}

			sendMessage(BT_RECIVED, ret);
		}
	}

	/**
	 * 释放
	 */
	public void release() {
		try {
			// The flag is set before closing so the reader loop does not continue after its read
			// is interrupted.
			isStop = true;

			mmInStream.close();
			mmOutStream.close();
			mSocket.close();
		} catch (Exception e) {
		} finally {
			mmInStream = null;
			mmOutStream = null;
			mSocket = null;
		}
	}

	/**
	 * 轻度释放
	 */
	public void liteRelease() {
		// Only drops references; the socket is not closed, and the reader thread exits only after
		// its current read returns.
		isStop = true;

		readThread = null;
		mmInStream = null;
		mmOutStream = null;
		mSocket = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action =intent.getAction();
		// The device address travels as msg.obj, whereas read or write failures post BT_DISCONN
		// without one.
		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			sendMessage(BT_DISCONN, device.getAddress());
		}
	}

	/**
	 * Clears only the partial reply; the timer and the connection are untouched.
	 */
	public void cancel() {
		clearBuffer();
	}

	private void clearBuffer() {
		if (buffer != null)
			buffer.setLength(0);
	}
}
