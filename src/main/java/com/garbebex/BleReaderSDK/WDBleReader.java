/*
 * Drives a card reader over Bluetooth LE GATT through one shared instance. OpenReader starts a
 * connection with a timeout, and GATT errors during the attempt schedule up to three reconnects.
 * Service discovery picks the service and the write and notify characteristics, and enabling
 * notifications reports success to the WDCallback. A command is framed as NAD, two length bytes,
 * body and a check byte, then written in 20-byte slices; notification chunks are collected until
 * the length from the first chunk is reached. Connection and response work runs on a private
 * HandlerThread, while the caller's thread blocks in sendAndWait until the handler clears a
 * volatile flag.
 */
package com.garbebex.BleReaderSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class WDBleReader{
    protected final static String TAG = "WDBleReader";
    public static final String VERISON = "2.0.1";
    /**
     * Must be set through InitContext or OpenReader before any connection event, because the GATT
     * callbacks and handler cases call it directly.
     */
    public WDCallback mReaderCallBack;
    private Context mcontext;
    /**
     * True from OpenReader or ReConnectReader until success, failure or timeout; the GATT error
     * path uses it to choose between scheduling a reconnect and reporting a disconnect.
     */
    private boolean mconnecting=false;
    /**
     * Set only in the notifications-enabled handler case; sendAndWait refuses to send while it is
     * false.
     */
    private boolean mConnected = false;
    private String mDeviceAddress;
    private BluetoothGatt mBleGatt;
    private String srvUuid, chrWriteUuid, chrReadUuid;
    /**
     * Resolved on the handler thread from the UUIDs that listService records.
     */
    private BluetoothGattCharacteristic mBleWriter, mBleReader;
    /**
     * mSendBuffer holds the whole frame being written and mSendOffset counts bytes already handed
     * to GATT; onCharacteristicWrite uses both to send the next slice.
     */
    private boolean mSending = false;
    private byte[] mSendBuffer;
    private int mSendOffset;
    /**
     * Complete reply copied out by readerRspHandler, or null when nothing usable arrived before
     * the timer.
     */
    private byte[] mRespBuffer;

    /**
     * Volatile because sendAndWait sets it on the caller's thread and readerRspHandler clears it
     * on the handler thread.
     */
    private volatile boolean mAPDUWait;
    /**
     * First byte of every frame sendAPDU builds; with 0x20, responses are not descrambled even for
     * a dual-interface card.
     */
    private Byte mNad=0x00;
    /**
     * 0x01 after ResetCard got the four-byte F0F0FFFF answer, otherwise 0x00; it switches
     * scrambling in SendApduCommand.
     */
    private Byte mCardtype=0x00;
    /**
     * Expected total length of the incoming frame, set from its first notification chunk and also
     * used by sendAndWait as the copy length.
     */
    private int mRecLength;

    private static WDBleReader wdbleReader;
    /**
     * Connect timeout in milliseconds, reused by ReConnectReader.
     */
    private int mdelayTime;
    /**
     * Reconnects made since the last OpenReader, compared against MAXConnectTime in the reconnect
     * handler case.
     */
    private int m_ReconnectTime = 0;
    private int MAXConnectTime = 3;
    private int m_Connectinterval = 3000;//default 3s
    /**
     * Standard Client Characteristic Configuration descriptor, which must be written to make the
     * reader push notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * These callbacks do not run on mHandler's thread; discovery and descriptor results are
     * forwarded to mHandler, while slice writing and receiveData run right here.
     */
    private BluetoothGattCallback bleGattCB = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange  status="+status+"  newState="+newState);
            // A successful connect starts discovery; a clean disconnect releases the client,
            // clears both flags and drops the pending connect timeout before reporting
            // onDisconnect.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(TAG, "Connected to GATT server.");
                    Log.i(TAG, "Attempting to start service discovery:" + mBleGatt.discoverServices());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(TAG, "Disconnected from GATT server.");
                    CloseGatt();
                    mConnected = false;
                    mconnecting = false;
                    mHandler.removeMessages(98632014);
                    mReaderCallBack.onDisconnect();
                }
            } else {
                // Any error status releases the client first; during a connect attempt it
                // schedules a reconnect after m_Connectinterval (3000 ms by default) instead of
                // telling the caller.
                CloseGatt();
                Log.i(TAG, "onConnectionStateChange error mconnecting= "+mconnecting);
                if (mconnecting==true) {
                    mHandler.removeMessages(98632014);
                    mconnecting=false;
                    mConnected = false;
                    // schedule a reconnect attempt
                    mHandler.sendEmptyMessageDelayed(79542356, m_Connectinterval);
                } else if (mConnected) {
                    // the link dropped with an error status
                    mConnected = false;
                    mReaderCallBack.onDisconnect();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.w(TAG, "onServicesDiscovered received: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listService(gatt.getServices());
                // Characteristic lookup and notification setup continue on the handler thread.
                mHandler.obtainMessage(86245868, status, 0, gatt).sendToTarget();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onCharacteristicRead received: " + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onCharacteristicWrite received: " + status);
            // Each acknowledged write sends the next slice; for a 45-byte frame sendToBle writes
            // bytes 0-19, then acks send 20-39 and 40-44, after which the offset equals the length
            // and the chain ends. A failed status also ends it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (mSendOffset < mSendBuffer.length) {
                    int len = mSendBuffer.length - mSendOffset;
                    if (len >= 20) len = 20;
                    byte[] b = Arrays.copyOfRange(mSendBuffer, mSendOffset, mSendOffset + len);
                    mSendOffset += len;
                    mBleWriter.setValue(b);
                    mBleGatt.writeCharacteristic(mBleWriter);
                    Log.d(TAG, "Continue send " + UtilTool.bytes2HEX(b));
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorRead received: " + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorWrite received: " + status);
            // Sent whatever the status is, so the handler reports the connection once the
            // descriptor write has finished.
            mHandler.sendEmptyMessage(25109863);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Chunk assembly runs on this callback thread rather than through a handler message.
            receiveData(characteristic.getValue());
        }

    };

    private ByteArrayOutputStream recLogBuf = new ByteArrayOutputStream(128);
    private MyHandler mHandler;
    private HandlerThread mhandlerThread ;
    private BluetoothAdapter mblueAdapter = BluetoothAdapter.getDefaultAdapter();

    /*
     *提供全局获得WDBleReader对象的方法
     */
    public static  WDBleReader getinstance() {
        // Created on first call and then reused, so all callers share one connection, one handler
        // thread and one message queue.
        if (wdbleReader == null) {
            wdbleReader=new WDBleReader();
            Log.e(TAG, "WD接口getinstance()");
        }
        return  wdbleReader;
    }

    private WDBleReader() {
        // Every handler message runs on this thread in order, which keeps the GATT steps
        // serialized.
        mhandlerThread=new HandlerThread("wdsdkHandlerThread");
        mhandlerThread.start();
        mHandler = new MyHandler(mhandlerThread.getLooper());
        Log.d(TAG, "WDBleReader ver 1.0.1 Created");
    }

    @Override
    protected void finalize()
    {
        // Quits the looper and releases the GATT client when the instance is collected.
        if(mhandlerThread!=null){
            mhandlerThread.quit();
        }
        CloseGatt();
        Log.d(TAG, "WDBleReader  finalize");
    }

    /**
     * Stores the callback and context without connecting; always returns 0.
     */
    public int InitContext(Context context, WDCallback callback) {
        mReaderCallBack=callback;
        mcontext=context;
        return 0;
    }
    /**
     * 打开读卡器
     * @param DeviceID 蓝牙地址mac
     * @param delayTime 连接超时时间
     */
    public int OpenReader(Context context,WDCallback callback,String DeviceID,int delayTime){
        BluetoothDevice bleDevice;
        Log.i(TAG,"OpenReader mBleGatt="+mBleGatt+" DeviceID="+ DeviceID+" mDeviceAddress="+mDeviceAddress);
        // Returns 1006 for a null address or callback, or when no device is obtained, and 1002
        // when connectGatt throws; 0 only means the attempt started, and the outcome arrives
        // through the callback.
        if(DeviceID==null)
            return 	1006;
        if(callback==null)
            return 1006;
        mcontext=context;
        // Each OpenReader gets the full count of reconnects again.
        m_ReconnectTime=0;
        mReaderCallBack=callback;
        mdelayTime=delayTime;
        bleDevice = mblueAdapter.getRemoteDevice(DeviceID);

        if (bleDevice == null)
          return 	1006;
        // Leftover timeout and reconnect messages are dropped so they cannot act on this new
        // attempt, and any earlier client is released before connecting.
        mHandler.removeMessages(98632014);
        mHandler.removeMessages(79542356);
        mConnected=false;
        mconnecting=true;
        CloseGatt();
        try{
            // autoConnect false makes a single direct connection attempt, bounded by the timeout
            // armed below.
            mBleGatt =  bleDevice.connectGatt(mcontext, false, bleGattCB);
        }catch(Exception e){
            return 1002;
        }

        // Stored so ReConnectReader can reach the same device.
        mDeviceAddress=DeviceID;
        // If the notifications-enabled case has not cancelled this by then, the handler releases
        // the client and reports onConnectTimeout.
        mHandler.sendEmptyMessageDelayed(98632014, delayTime);
        return  0;
    }
    /**
     * Repeats the connect with the stored address, delay and callback and counts the attempt; the
     * client was already released by the error path that scheduled it.
     */
    private int ReConnectReader() {
        BluetoothDevice bleDevice;
        Log.i(TAG,"ReConnectReader" + mDeviceAddress);
        m_ReconnectTime++;
        bleDevice = mblueAdapter.getRemoteDevice(mDeviceAddress);
        if (bleDevice == null) {
            return 1006;
        }
        mHandler.removeMessages(98632014);
        mConnected = false;
        mconnecting = true;
        try {
            mBleGatt = bleDevice.connectGatt(mcontext, false, bleGattCB);
        } catch (Exception e) {
            return 1002;
        }

        mHandler.sendEmptyMessageDelayed(98632014, mdelayTime);
        return 0;
    }

    /*
   *获取SDK连接蓝牙状态
   */
    public  boolean GetConnectState(){
        return mConnected;
    }

    /*
   *设置NAD
   */
    public void SetNad(byte NAD){
        mNad=NAD;
    }
    /*
   *RESET卡片
    */
	public int ResetCard(byte[]response_out,int[]response_out_len){
		// Sends the five-byte command 00 12 00 00 00 with the current NAD; the answer decides the
		// card type that later SendApduCommand calls use for scrambling.
		int retcode;
		// Sized to response_out so UnpacketResp rejects a body longer than the caller can take.
		byte []recApdu=new byte[response_out.length];
		String temp="0012000000";
	    byte []packheadbyte = UtilTool.string2Bytes(temp);
        Log.d(TAG, UtilTool.bytes2HEX(packheadbyte, 0, 5));
	    retcode=sendAPDU(mNad, 5, packheadbyte, response_out_len, recApdu);
	    // Zero-length when no body came back, which also leaves the card type at 0x00.
	    byte [] retbyte=new byte[response_out_len[0]];
        if(response_out_len[0]==4){
		System.arraycopy(recApdu,0 ,retbyte ,0,response_out_len[0]);
		byte[] tempdata = UtilTool.string2Bytes("F0F0FFFF");
		if(Arrays.equals(retbyte, tempdata))//F0F0FFFF双界面卡标识
            mCardtype=0x01;
        else
            mCardtype=0x00;
         }else
            mCardtype=0x00;
        // Descrambling applies only to a dual-interface card when the NAD is not 0x20.
        if((mCardtype==0x01)&&(mNad!=0x20))//双界面卡：解扰输出数据
          {
            UtilTool.ByteArrayChange(recApdu,response_out);
          }else{
          // The whole buffer is copied; sendAPDU has already zeroed the two status bytes in it.
          System.arraycopy(recApdu,0 ,response_out ,0,recApdu.length);
        }

        Log.d(TAG, UtilTool.bytes2HEX(response_out, 0, response_out_len[0]));
        Log.d(TAG, "SW="+ Integer.toHexString(retcode).toUpperCase());
		 return retcode;
	}
    /*
   *发送APDU指令
    */
	public int SendApduCommand(byte[]command,int command_len,byte[]response_out,int[]response_out_len){
		// For a dual-interface card the bytes after the five-byte header are scrambled in place in
		// the caller's command array. For example, command_len 7 scrambles its two data bytes
		// while bytes 0-4 are restored from buf. The status word is returned and response_out_len
		// excludes it.
		int retcode;
        byte []recApdu = new byte[response_out.length];
        // Unscrambled copy whose first five bytes restore the header after scrambling.
        byte []buf=new byte[command_len];
        System.arraycopy(command,0 ,buf ,0,command_len);
        if(mCardtype==0x01)//双界面卡：只加扰数据域
        {
            int datalen = command_len-5;
           if(datalen>0){
            byte [] scarcmd_data= new byte[datalen];
            byte [] tempdata= new byte[datalen];
            System.arraycopy(command,5 ,scarcmd_data ,0,scarcmd_data.length);
            UtilTool.ByteArrayChange(scarcmd_data,tempdata);//发送指令加扰
            System.arraycopy(buf,0 ,command ,0,5);
            System.arraycopy(tempdata,0 ,command ,5,scarcmd_data.length);
            }
        }
        Log.d(TAG, UtilTool.bytes2HEX(command, 0, command_len));
		retcode=sendAPDU(mNad, command_len, command,response_out_len, recApdu);
        // Same descrambling rule as in ResetCard.
        if((mCardtype==0x01)&&(mNad!=0x20)) //双界面卡：解扰输出数据
        {
            UtilTool.ByteArrayChange (recApdu,response_out);
        }else{
            System.arraycopy(recApdu,0 ,response_out ,0,recApdu.length);
        }
        Log.d(TAG, UtilTool.bytes2HEX(response_out, 0, response_out_len[0]));
        Log.d(TAG, "SW="+ Integer.toHexString(retcode).toUpperCase());

		 return retcode;
	}
   	/**
	 * 发送报文方式APDU指令
	 */
	public int SendPacketAPDU(byte []Temp_APDU_command,int Temp_APDU_command_len,byte []re_out){
		// Sends a frame the caller already built, unchanged, and returns the raw reply length
		// written into re_out, with no unpacking or status split.
		int retlen;
		retlen=sendAndWait(Temp_APDU_command_len, Temp_APDU_command, re_out);
		return retlen;
	}


    public int CloseReader() {
        // When connected, only a disconnect is requested and onDisconnect comes later from the
        // GATT callback; otherwise a pending attempt is released and onDisconnect is reported at
        // once. Always returns 0.
        Log.d(TAG, "CloseCardReader");
        mHandler.removeMessages(98632014);
        mHandler.removeMessages(79542356);
        Log.d(TAG, "removeMessages MSG_BLE_CONNECT_TIMEOUT");
        if (mConnected) {
            disconnectDevice();
        } else {
            // a pending attempt is closed so it cannot connect after this
            CloseGatt();
            mconnecting = false;
            if(mReaderCallBack!=null)
                mReaderCallBack.onDisconnect();
        }
        return 0;
    }

    public void CloseGatt(){
        // The cache refresh runs before close; clearing mBleGatt makes the connect-timeout case a
        // no-op afterwards.
        if(mBleGatt != null) {
            refreshDeviceCache(mBleGatt);
            mBleGatt.close();
            mBleGatt=null;
        }
    }
    public int checkService(List<BluetoothGattService> bgattslist) {
        // Returns services plus characteristics, so two services with 3 and 4 characteristics give
        // 9; it returns 0 for an empty list or as soon as a service has no characteristics.
        int retvalue = 0;
        Log.d(TAG, "check Service size " + bgattslist.size());
        if (bgattslist.size() == 0) {//若没有获取到服务信息，退出
            return retvalue;
        }
        retvalue += bgattslist.size(); //服务数量值

        for (BluetoothGattService bgatt_tmp : bgattslist) {
            Log.d(TAG, "UUID " + bgatt_tmp.getUuid().toString() + ", type " + bgatt_tmp.getType());
            List<BluetoothGattCharacteristic> connlist = bgatt_tmp.getCharacteristics();
            Log.d(TAG, "Characteristic size " + connlist.size());
            if (connlist.size() == 0) {//若没有获取到服务详细，退出
                return 0;
            }
            retvalue += connlist.size();//特征数量值
            for (BluetoothGattCharacteristic bgattchr : connlist) {
                Log.d(TAG, "Characteristic UUID " + bgattchr.getUuid().toString());
            }
            Log.d(TAG, "--------------------------");
        }
        return retvalue;
    }

    private void listService(List<BluetoothGattService> bgattslist) {
        // Later matches overwrite earlier ones, so the last primary service and the last matching
        // characteristics across all services are kept. A characteristic with both WRITE and
        // NOTIFY counts only as the writer, and the handler looks both up inside the srvUuid
        // service.
        Log.d(TAG, "Service size " + bgattslist.size());
        for (BluetoothGattService bgatt_tmp : bgattslist) {
            Log.d(TAG, "UUID " + bgatt_tmp.getUuid().toString() +", type " + bgatt_tmp.getType());
            if(bgatt_tmp.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY)
                srvUuid = bgatt_tmp.getUuid().toString();
            List<BluetoothGattCharacteristic> connlist = bgatt_tmp.getCharacteristics();
            Log.d(TAG, "Characteristic size " + connlist.size());
            for (BluetoothGattCharacteristic bgattchr : connlist) {
                Log.d(TAG, "Characteristic UUID " + bgattchr.getUuid().toString()+", Property "+bgattchr.getProperties());
                if((bgattchr.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                    chrWriteUuid = bgattchr.getUuid().toString();
                }
                else if((bgattchr.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    chrReadUuid = bgattchr.getUuid().toString();
                }
                else if((bgattchr.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    chrReadUuid = bgattchr.getUuid().toString();
                }
            }
            Log.d(TAG, "--------------------------");
        }
    }

    private void disconnectDevice() {
        // Only requests the disconnect; the client is released later when the callback reports
        // STATE_DISCONNECTED.
        if (mBleGatt != null) {
            mBleGatt.disconnect();
            mConnected = false;
        }
    }

    private boolean refreshDeviceCache(BluetoothGatt gatt){
        // Returns false when the method is absent or the call throws, so a failed refresh never
        // stops CloseGatt from closing.
        try {
            BluetoothGatt bluetoothGatt = gatt;
            // hidden API: BluetoothGatt.refresh()
            Method refreshMethod = bluetoothGatt.getClass().getMethod("refresh", new Class[0]);
            if (refreshMethod != null) {
                boolean refreshed = ((Boolean) refreshMethod.invoke(bluetoothGatt, new Object[0])).booleanValue();
                Log.d(TAG, "refreshDeviceCache"+refreshed);
                return refreshed;
            }
        }
        catch (Exception e) {
            Log.e(TAG, "An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * The receive buffer is reset in sendCommandRaw before each command, so the first chunk here
     * starts a new frame.
     */
    private void receiveData(byte[] recData) {
        if (recData == null) return;
        try {
            Log.d(TAG, "Receive data " + UtilTool.bytes2HEX(recData));
            boolean first = recLogBuf.size() == 0;
            recLogBuf.write(recData);
            if (first) {
                // Total frame length is the two-byte length read at offset 1 plus 4 for NAD,
                // length bytes and check byte, as packetCmd lays them out; a chunk 00 00 05 ...
                // expects 9 bytes.
                mRecLength = (int) UtilTool.bytes2shortBE(recData, 1) + 4;
            }
            if (recLogBuf.size() >= mRecLength)
            {
                // Replaces the pending 3-second timer with an immediate message, so
                // readerRspHandler runs once per frame instead of twice.
                mHandler.removeMessages(76508921);
                mHandler.sendEmptyMessage(76508921);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Frames, sends and unpacks; the last two body bytes are returned as the status word, zeroed
     * in rspLog and left out of rspLen. A body of only 90 00 gives rspLen 0 and returns 0x9000; a
     * failed send or a body under two bytes returns 0x6FF0.
     */
    private int sendAPDU(byte nad, int pos, byte[] snCmdByte, int[] rspLen, byte[] rspLog) {
        byte[] cmdBuf = new byte[512];
        int cmdLen;
        byte[] rspBuf = new byte[512];
        int cmdRet = packetCmd(nad, pos, snCmdByte, cmdBuf);

        cmdLen = sendAndWait(cmdRet, cmdBuf, rspBuf);
        if (cmdLen > 1) {
            cmdLen = UnpacketResp(cmdLen, rspBuf, rspLog);
            if (cmdLen < 2) {
                rspLen[0] = 0;
                return (0x6FF0);
            }
            int sw = ((rspLog[cmdLen - 2] & 0xff) << 8) |
                    (rspLog[cmdLen - 1] & 0xff);
            rspLog[cmdLen - 2] = 0;
            rspLog[cmdLen - 1] = 0;
            rspLen[0] = cmdLen - 2;
            return sw;
        } else {
            rspLen[0] = 0;
            return (0x6FF0);
        }
    }

    /**
     * Layout is NAD, high length byte, low length byte, body, check byte, returning the frame
     * size; pos 5 gives 00 05 and returns 9. The high byte is only 0 or 1, and cmdBuf holds 512
     * bytes, so pos can be at most 508.
     */
    private int packetCmd(byte nad, int pos, byte[] snCmdByte, byte[] cmdBuf) {
        int buf;
        int ret = 0;

        cmdBuf[ret++] = nad;

        if (pos >= 256) {
            cmdBuf[ret++] = (byte) 0x01;
        } else {
            cmdBuf[ret++] = 0;
        }
        cmdBuf[ret++] = (byte) (pos % 256);

        System.arraycopy(snCmdByte, 0, cmdBuf, ret, pos);
        ret = ret + pos;
        // The check byte comes from UtilTool.calXor over the leading bytes of the frame and is
        // appended last.
        buf = UtilTool.calXor(cmdBuf, ret + 1);
        cmdBuf[ret++] = (byte) buf;
        return ret;
    }

    private int UnpacketResp(int ret, byte[] rspBuf, byte[] rspBuf1) {
        // Returns the body length copied from offset 3, or 0 when the reply is shorter than 3
        // bytes or its length field exceeds the received bytes or either buffer; a 9-byte reply
        // with length 5 copies 5 bytes.
        if (ret < 3 || rspBuf.length < 3) {
            return 0;
        }
        int cmdLen = (rspBuf[1] & 0xff) * 256 + (rspBuf[2] & 0xff);
        if (cmdLen > ret - 3 || cmdLen > rspBuf.length - 3 || cmdLen > rspBuf1.length) {
            return 0;
        }

        System.arraycopy(rspBuf, 3, rspBuf1, 0, cmdLen);

        return cmdLen;
    }

    /**
     * Blocks the calling thread, polling every 10 ms until the handler clears mAPDUWait, so it
     * must not run on the handler thread. Failures write a short frame built by packetCmd into
     * rspBuf instead of throwing, and the return value is always a frame length.
     */
    private int sendAndWait(int pos, byte[] buffer, byte[] rspBuf) {
        int ret;
        byte nad = (byte)((buffer[0]&0xf0)+(buffer[0]&0xf0)>>4);

        do {
            // A frame under 4 bytes cannot hold header and check byte, so it is not sent.
            if (buffer == null || pos < 4) {
                byte[] tmp = {(byte) 0x95, (byte) 0x03};
                ret = packetCmd(nad, 2, tmp, rspBuf);
                break;
            }
            if (!mConnected) {
                byte[] tmp = {(byte) 0x95, (byte) 0x04};
                ret = packetCmd(nad, 2, tmp, rspBuf);
                break;
            }
            try {
                mAPDUWait=true;
                // The frame travels as a hex string, which sendCommandRaw parses back into bytes.
                mHandler.obtainMessage(65548523, UtilTool.bytes2HEX(buffer, 0, pos)).sendToTarget();
                while (mAPDUWait) {
                    Thread.sleep(10);
                }
                // The reply is copied only if its length fits both buffers; otherwise another
                // short frame is returned.
                if (mRespBuffer != null && mRecLength >= 0
                        && mRecLength <= mRespBuffer.length && mRecLength <= rspBuf.length) {
                    System.arraycopy(mRespBuffer, 0, rspBuf, 0, mRecLength);
                    ret = mRecLength;
                } else {
                    byte[] tmp = {(byte) 0x95, (byte) 0x02};
                    ret = packetCmd(nad, 2, tmp, rspBuf);
                }
            } catch (Exception e) {
                byte[] tmp = {(byte) 0x95, (byte) 0x01};
                ret = packetCmd(nad, 2, tmp, rspBuf);
            }
        } while (false);
        return ret;
    }

    /**
     * The buffer reset and the 3-second timer come before any write, so even with no writer, or
     * with an empty command, the timer fires readerRspHandler and releases the waiting caller.
     */
    private void sendCommandRaw(String cmdRaw) {
        try {
            recLogBuf.close();
            recLogBuf = new ByteArrayOutputStream(128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mHandler.removeMessages(76508921);
        mHandler.sendEmptyMessageDelayed(76508921, 3000);
        if (mBleWriter == null || mBleGatt == null) {
            mSending = false;
        } else {
            mSending = true;
            cmdRaw = cmdRaw.trim();
            cmdRaw = cmdRaw.replaceAll(" ", "");
            if(cmdRaw.isEmpty())
                return;
            // An odd-length hex string loses its last digit so it parses into whole bytes.
            if(cmdRaw.length() % 2 != 0)
                cmdRaw = cmdRaw.substring(0, cmdRaw.length()-1);
            sendToBle(UtilTool.string2Bytes(cmdRaw));
        }
    }

    /**
     * Only the first slice of up to 20 bytes is written here, the default ATT payload;
     * onCharacteristicWrite sends the rest.
     */
    private void sendToBle(byte[] bytes) {
        mSendBuffer = bytes;
        int sz = mSendBuffer.length;
        if(sz >= 20) sz = 20;
        byte[] cmd20 = Arrays.copyOf(mSendBuffer, sz);
        mSendOffset = sz;
        Log.d(TAG, "Send to reader " + UtilTool.bytes2HEX(cmd20));
        mBleWriter.setValue(cmd20);
        mBleGatt.writeCharacteristic(mBleWriter);
    }

    public void readerRspHandler() {
        // Runs when a frame is complete or the 3-second timer fires; 4 bytes or fewer count as no
        // response and leave mRespBuffer null.
        try {
            recLogBuf.flush();
            byte[] recData = recLogBuf.toByteArray();
            if (recData == null || recData.length <= 4) {
                Log.d(TAG, "读写器指令无响应");
                if (mAPDUWait) {
                    mRespBuffer = null;
                    mAPDUWait = false;
                }
            }
            else
            {
                String recLog = UtilTool.bytes2HEX(recData);
                if (mAPDUWait) {
                    // At least 512 bytes so sendAndWait's length checks against the 512-byte frame
                    // buffers can pass.
                    mRespBuffer = new byte[Math.max(512, recData.length)];
                    System.arraycopy(recData, 0, mRespBuffer, 0, recData.length);
                    // Cleared only after mRespBuffer is set, so by the volatile write the waiting
                    // thread sees the new buffer when the flag drops.
                    mAPDUWait = false;
                } else {
                    String respLog = recLog.substring(6, recLog.length() - 2);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        mSending = false;
    }
    /**
     * Handles connection steps, command sends, reply handling, timeouts and reconnects one at a
     * time on the handler thread.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String cmd;
            switch (msg.what) {
                case 880096157: // data received
                    byte[] recData = (byte[]) msg.obj;
                    receiveData(recData);
                    break;
                case 65548523: // send raw command
                    cmd = (String) msg.obj;
                    sendCommandRaw(cmd);
                    break;
                case 80699153:
                    cmd = (String) msg.obj;
                    break;
                case 60965321: // MSG_BLE_SRV_STATUS_CHANGED
                    Log.d(TAG, "MSG_BLE_SRV_STATUS_CHANGED");
                    int newState = msg.arg2;
                    mBleGatt = (BluetoothGatt) msg.obj;
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        Log.i(TAG, "Attempting to start service discovery:" +
                                mBleGatt.discoverServices());
                    }
                    else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        disconnectDevice();
                    }
                    break;

                case 86245868: // services discovered
                {
                    // Each lookup failure reports onError, releases the client and ends
                    // connecting; the timeout message stays queued but does nothing since mBleGatt
                    // is then null.
                    BluetoothGattService service = mBleGatt.getService(UUID.fromString(srvUuid));
                    if (service == null) {
                        Log.e(TAG, "Can not get BluetoothGattService");
                        mReaderCallBack.onError("Can not get BluetoothGattService");
                        CloseGatt();
                        mconnecting = false;
                        return;
                    }
                    mBleWriter = service.getCharacteristic(UUID.fromString(chrWriteUuid));
                    mBleReader = service.getCharacteristic(UUID.fromString(chrReadUuid));
                    if (mBleWriter == null) {
                        Log.e(TAG, "Can not get Write Characteristic");
                        mReaderCallBack.onError("Can not get Write Characteristic");
                        CloseGatt();
                        mconnecting = false;
                        return;
                    }
                    if (mBleReader == null) {
                        Log.e(TAG, "Can not get Read Characteristic");
                        mReaderCallBack.onError("Can not get Read Characteristic");
                        CloseGatt();
                        mconnecting = false;
                        return;
                    }
                    Log.d(TAG, "Writer: type " + mBleWriter.getWriteType() + ", " + mBleWriter.getDescriptors().size());
                    Log.d(TAG, "Reader: type " + mBleReader.getWriteType() + ", " + mBleReader.getDescriptors().size());
                    // Notifications are enabled on the client and then on the client configuration
                    // descriptor of the read characteristic, so the reader's responses reach
                    // onCharacteristicChanged. GATT takes one write at a time, so the connection
                    // is reported once that write is done.
                    boolean isEnableNotification = mBleGatt.setCharacteristicNotification(mBleReader, true);
                    Log.d(TAG, "isEnableNotification:" + isEnableNotification);
                    if (isEnableNotification) {
                        List<BluetoothGattDescriptor> descriptors = mBleReader.getDescriptors();
                        if (descriptors != null && descriptors.size() > 0) {
                            for (BluetoothGattDescriptor descriptor : descriptors) {
                                if (!CLIENT_CONFIG.equals(descriptor.getUuid())) continue;
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                boolean writing = mBleGatt.writeDescriptor(descriptor);
                                Log.d(TAG, "writeDescriptor return:" + writing);
                                // A started descriptor write returns and waits for
                                // onDescriptorWrite; with no matching descriptor or no write
                                // started, there is no break, so control falls into the success
                                // case at once.
                                if (writing) return;
                            }
                        }
                    }
                }
                case 25109863: // notifications enabled
                {
                    Log.d(TAG, "removeMessages MSG_BLE_CONNECT_TIMEOUT");
                    // Cancelling the timeout first keeps onConnectTimeout from following
                    // onConnectSuccess.
                    mHandler.removeMessages(98632014);
                    mReaderCallBack.onConnectSuccess();
                    mconnecting = false;
                    mConnected = true;
                    break;
                }

                case 79548724: // disconnect
                    // Ignored unless connected, since disconnectDevice only acts on an open
                    // client.
                    if (mConnected) {
                        disconnectDevice();
                    }
                    break;

                case 98632014: // MSG_BLE_CONNECT_TIMEOUT
                    Log.d(TAG, "MSG_BLE_CONNECT_TIMEOUT " +mConnected+mBleGatt);
                    // Acts only while the attempt is still open and unconnected, so a success or
                    // an earlier close makes it a no-op.
                    if (!mConnected && mBleGatt != null) {
                        CloseGatt();
                        mconnecting=false;
                        mConnected = false;
                        mReaderCallBack.onConnectTimeout();
                    }
                break;
                case 76508921: // reader response ready
                    readerRspHandler();
                    break;

                case 79542356: // reconnect
                    // Retries while under MAXConnectTime; the third failed reconnect, or a
                    // reconnect that cannot start, reports onConnectTimeout.
                    if (m_ReconnectTime < MAXConnectTime) {
                        if (ReConnectReader() != 0) {
                            mReaderCallBack.onConnectTimeout();
                        }
                    } else {
                        mReaderCallBack.onConnectTimeout();
                    }
                    break;
            }
        }
    }
}
