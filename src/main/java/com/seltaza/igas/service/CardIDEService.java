/*
 * Runs a loopback TCP bridge that lets a desktop tool exchange framed card commands with this
 * device. onCreate opens the server socket and starts one background thread. That thread accepts
 * clients one at a time and, for each read, calls handleCommand and writes back the framed reply.
 * handleCommand answers display, voice and some card-info commands locally, posting display and
 * voice requests to the Handler given through setHandler, and sends all other commands to the BLE
 * reader set through the binder. Status text and hex dumps of each command and reply go to the
 * optional DataCallback, and onUnbind stops serving by clearing the run flag and closing the
 * server.
 */
package com.seltaza.igas.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.garbebex.BleReaderSDK.UtilTool;
import com.garbebex.BleReaderSDK.WDBleReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class CardIDEService extends Service {
    protected static final String TAG = CardIDEService.class.getSimpleName();
    private ServerSocket mserver = null;
    private Socket mclient = null;
    /**
     * Port the server binds on the loopback address; changing it after onCreate does not move an
     * already-open socket.
     */
    public static int mPORT = 9500;
    /**
     * Cleared only in onUnbind; the accept loop checks it before each accept and the per-client
     * loop before each read.
     */
    private boolean mThreadRunning;

    private boolean mSocketWait;
    private String mSocketBuffer;
    private Handler mhandler = null;
    private WDBleReader mBleReader;
    private String CardIDEdata = "默认消息";
    private CardIDEBinder mBinder = new CardIDEBinder();
    /**
     * Optional listener for status text and hex dumps; it is called on the socket thread, so a
     * listener that touches the UI must switch threads itself.
     */
    DataCallback dataCallback = null;

    public interface DataCallback {        //声明回调接口
        // 业务数据回调
        void dataChanged(String result);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initSocketServer();
        Log.d(TAG, "service onCreate");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "service onDestroy");
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent arg0) {
        Log.d(TAG, "service onBind()");
        return mBinder;
    }

    public class CardIDEBinder extends Binder {
        public CardIDEService getService() {
            return CardIDEService.this;   //返回当前service
        }

        public void setData(String str) {
            CardIDEdata = str;
        }

        /**
         * handleCommand dereferences this reader for every command other than display and voice,
         * so it must be set before such a command arrives.
         */
        public void setReader(WDBleReader reader) {
            mBleReader = reader;
        }
    }

    public DataCallback getDataCallback() {
        return dataCallback;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setHandler(Handler handler) {
        this.mhandler = handler;
    }

    private void initSocketServer() {
        try {
            // An already-created server is reused, so a repeated call only starts another accept
            // thread.
            if (null == mserver)
                // only this device connects (the PC tool through adb forward)
                mserver = new ServerSocket(mPORT, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            e.printStackTrace();
            // Without a bound socket no thread is started and the service serves no clients.
            return;
        }
        mThreadRunning = true;
        Thread server = new Thread(new Runnable() {   //监听端口，实现服务
            @Override
            public void run() {
                handleListenServer();
            }
        }, TAG + "-Socket");
        server.start();
    }

    private void handleListenServer() {
        while (mThreadRunning) {
            try {
                Log.d(TAG, "Waiting for connection");
                // Blocks until a client connects; closing mserver in onUnbind makes this throw,
                // and the loop then ends because the flag is already false.
                mclient = mserver.accept();
                Log.d(TAG, "Get a connection from " + mclient.getRemoteSocketAddress().toString());

                // Served on this same thread, so a second client waits in the backlog until the
                // current one disconnects.
                handleReceiveFromClient(mclient);
            } catch (IOException e) {
                Log.e(TAG, e + "");
            }
        }
    }

    private void handleReceiveFromClient(Socket client) {
        try {
            InputStream inStream = client.getInputStream();
            OutputStream outStream = client.getOutputStream();
            if (dataCallback != null) {
                dataCallback.dataChanged("CardIDE已连接");
            }
            Log.d(TAG, "CardIDE已连接");
            while (mThreadRunning) {
                if (client.isClosed()) {
                    Log.d(TAG, "Client Closed");
                    break;
                }
                if (client.isInputShutdown()) {
                    Log.d(TAG, "Input Shutdown Closed");
                    break;
                }
                if (client.isOutputShutdown()) {
                    Log.d(TAG, "Output Shutdown Closed");
                    break;
                }
                int cmdlen = 0;
                // Each read is handled as exactly one command of up to 512 bytes; bytes from
                // separate reads are never joined into one command.
                byte[] apducmd = new byte[512];
                byte[] rspapdu = new byte[512];
                cmdlen = inStream.read(apducmd);
                // A return of -1 means the client closed its side, which ends the session and
                // reports the disconnected status.
                if (cmdlen <= 0) {
                    Log.d(TAG, "receive cmdlen=" + cmdlen);
                    break;
                }

                int rspLen = handleCommand(apducmd, cmdlen, rspapdu);

                outStream.write(rspapdu, 0, rspLen);
                outStream.flush();
            }
            inStream.close();
            outStream.close();
            client.close();
            if (dataCallback != null) {
                dataCallback.dataChanged("CardIDE已断开");
            }
            Log.d(TAG, "CardIDE已断开");
        } catch (IOException e) {
            Log.e(TAG, e + "");
        }
    }

    /**
     * Returns the number of bytes written into rspapdu. The input is read as a three-byte header,
     * a body and one trailing check byte, so at least four bytes are needed for the body slice
     * below.
     */
    public int handleCommand(byte[] inputcmd, int cmdlen, byte[] rspapdu) {
        if (dataCallback != null) {
            dataCallback.dataChanged(UtilTool.bytes2HEX(inputcmd, 0, cmdlen));
        }
        int rspLen = 0;
        byte controlbyte = 0x00;
        byte[] apdursp = null;
        apdursp = new byte[2];
        String strinput = UtilTool.bytes2HEX(inputcmd, 0, cmdlen);
        Log.d(TAG, strinput);
        // For a 10-byte command the hex string has 20 characters and strdata keeps characters 6 to
        // 17, which are body bytes 3 to 8.
        String strdata = strinput.substring(6, strinput.length() - 2); // remove tpdu and xor
        controlbyte = inputcmd[0];
        // PUB MSG ADDR COM xx xx
        controlbyte = (byte) (((controlbyte & 0xf0) + (controlbyte & 0xf0)) >> 4);
        Log.d(TAG, strinput);
        if (strdata.startsWith("FF010000")) {//show
            int lc = Integer.parseInt(strdata.substring(8, 10), 16);
            Log.d(TAG, "lc:" + lc + "comlenth" + strdata.length());
            // The body must be the four header bytes, the length byte and exactly lc data bytes:
            // lc = 3 needs 8 bytes (16 hex characters). Any other size gets status 95 07.
            if ((lc + 5) != (strdata.length() / 2)) {
                apdursp[0] = (byte) 0x95;
                apdursp[1] = (byte) 7;
                rspLen = packetCmd(controlbyte, 2, apdursp, rspapdu);
            } else {
                String diplaystr = null;
                try {
                    diplaystr = new String(UtilTool.string2Bytes(strdata.substring(10, 10 + 2 * lc)), "UTF-8");
                    Log.d(TAG, diplaystr);
                    // Requires setHandler to have been called first; the decoded text travels as
                    // the message object.
                    mhandler.obtainMessage(60967321, diplaystr).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                apdursp[0] = (byte) 0x90;
                apdursp[1] = (byte) 0x00;
                rspLen = packetCmd(controlbyte, 2, apdursp, rspapdu);
            }
        } else if (strdata.startsWith("FF02000000")) {//voice
            apdursp[0] = (byte) 0x90;
            apdursp[1] = (byte) 0x00;
            // Posts a message with no object, so only the message code tells the handler what to
            // do.
            mhandler.obtainMessage(60983421, null).sendToTarget();
            rspLen = packetCmd(controlbyte, 2, apdursp, rspapdu);
        }
        else if (mBleReader.GetConnectState() == false && strdata.startsWith("0019000000")) {//GetCardInfo
            apdursp[0] = (byte) 0x90;
            apdursp[1] = 0x00;
            rspLen = packetCmd(controlbyte, 2, apdursp, rspapdu);
        } else {
            // The raw command, framing included, goes to the reader, which fills rspapdu and
            // returns the reply length.
            rspLen = mBleReader.SendPacketAPDU(inputcmd, cmdlen, rspapdu);
        }
        if (dataCallback != null) {
            dataCallback.dataChanged(UtilTool.bytes2HEX(rspapdu, 0, rspLen));
        }
        Log.d(TAG, UtilTool.bytes2HEX(rspapdu, 0, rspLen));
        return rspLen;
    }

    /**
     * Frames a reply as control byte, length high byte, length low byte, payload and check byte.
     * For the status 90 00 this gives ctrl, 00, 02, 90, 00, check, and returns 6.
     */
    private int packetCmd(byte controlbyte, int lenth, byte[] rspdata, byte[] packedrspdata) {
        int offset = 0;
        packedrspdata[offset++] = controlbyte;
        if (lenth > 256) {
            packedrspdata[offset++] = 0x01;
        } else {
            packedrspdata[offset++] = 0x00;
        }
        packedrspdata[offset++] = (byte) (lenth % 256);
        System.arraycopy(rspdata, 0, packedrspdata, offset, lenth);
        offset += lenth;
        // UtilTool.calXor is given the buffer and the count offset + 1, and its result is stored
        // in the final slot.
        packedrspdata[offset] = UtilTool.calXor(packedrspdata, offset + 1);
        return (offset + 1);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (mserver != null && mserver.isBound()) {
            try {
                // The flag is cleared before the close so the accept loop, woken by the close,
                // sees it and stops.
                mThreadRunning = false;
                mserver.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.onUnbind(intent);
    }


}
