/*
 * Wraps a connected Bluetooth socket as a card-reader client. Each public command method records a
 * command code, builds a byte frame with JNIFormatter100 or JNIFormatter200 depending on hardType,
 * and hands the frame to a BluetoothConnection. The connection is given a BTCardReaderHandler
 * built from this object, the caller's Handler and the connection itself. Before each send, setMTD
 * sets that handler's command code. When a card command cannot build a frame, it posts a message
 * straight to the caller's Handler, with the command code as what and ERROR as obj. A static
 * Application slot is kept separately and filled through register.
 */
package com.cymevio.lib;

import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.cymevio.lib.bluetooth.BluetoothConnection;
import com.cymevio.lib.btcardreader.BTCardReaderHandler;
import com.cymevio.lib.protocol.CardReaderProtocol;

import java.io.IOException;

/**
 * An instance can send as soon as a constructor returns. Because hardType starts null, every 102
 * and 4442 command posts ERROR instead of sending until a caller assigns B100 or B200.
 */
public class BTCardReader {

    /**
     * Process-wide slot shared by all instances. It stays null until register is called, and a
     * later register call replaces the stored value.
     */
    static Application application;

    public static void register(Application application){
        BTCardReader.application = application;
    }

    /**
     * Returns whatever register last stored, or null if register has never run.
     */
    public static Application getAppInstance(){
        return application;
    }

    /**
     * Caller-supplied Handler that receives connection events and ERROR results. It is not
     * null-checked, so a null handler fails with NullPointerException by the sendEmptyMessage call
     * in either constructor at the latest.
     */
    public Handler mHandler;
    /**
     * Kept so release can close it. liteRelease sets it to null without closing it.
     */
    public BluetoothSocket socket;

    /**
     * Builds its own BluetoothConnection over the socket, using a fresh CardReaderProtocol.
     */
    public BTCardReader(BluetoothSocket socket, Handler handler) throws Exception {
        mHandler = handler;
        // A null socket is rejected before any connection or handler is created, so nothing needs
        // releasing when this Exception is thrown.
        if (socket == null) {
            throw (new Exception("socket can not be null"));
        }
        this.socket = socket;
        bluetoothConnection = new BluetoothConnection(socket, new CardReaderProtocol());
        // The connection and the handler reference each other. The handler takes the connection in
        // its constructor, and the connection gets the handler only afterwards through setHandler,
        // so these two steps must stay in this order.
        btHandler = new BTCardReaderHandler(this, mHandler, bluetoothConnection);
        bluetoothConnection.setHandler(btHandler);
        // Key state in JNIFormatter200 is reset for every new reader, including B100 readers,
        // because hardType is not consulted here.
        JNIFormatter200.resetKey();
        // CARDREADER_BT_CONNECTED (-98) is posted last, so by the time it is queued both
        // bluetoothConnection and btHandler are set.
        mHandler.sendEmptyMessage(CARDREADER_BT_CONNECTED);
    }

    /**
     * Set by either constructor and used by every send method. It is null after liteRelease.
     */
    public BluetoothConnection bluetoothConnection;
    /**
     * Attached to the connection as its handler. Each send method sets its command code here
     * through setMTD before sending.
     */
    public BTCardReaderHandler btHandler;

    /**
     * Variant for an already-built connection. The socket is checked and stored but not passed to
     * anything, and the connection is used as given, so a null connection fails at setHandler with
     * NullPointerException.
     */
    public BTCardReader(BluetoothSocket socket, BluetoothConnection connection, Handler handler) throws Exception {
        mHandler = handler;
        if (socket == null) {
            throw (new Exception("socket can not be null"));
        }
        this.socket = socket;
        this.bluetoothConnection = connection;
        btHandler = new BTCardReaderHandler(this, mHandler, connection);
        connection.setHandler(btHandler);
        JNIFormatter200.resetKey();
        mHandler.sendEmptyMessage(CARDREADER_BT_CONNECTED);
    }

    /**
     * Chooses which formatter builds frames. In the card commands, UNKNOW matches neither
     * formatter branch, the same as an unset hardType.
     */
    public static enum HardType {
        B100, B200, UNKNOW
    }

    /**
     * Not assigned anywhere in this class, so it starts null. Callers must set it to B100 or B200
     * before the 102 and 4442 commands can build a frame.
     */
    public HardType hardType;

    /**
     * Codes used as Message.what: negative values are connection events, 90 to 99 are reader-level
     * operations, and 1 to 25 are card commands. Each command method posts under its own code, so
     * the values must stay distinct.
     */
    public static final int CARDREADER_BT_TIMEOUT = -1;
    public static final int CARDREADER_BT_CONNECTED = -98;
    public static final int CARDREADER_BT_DISCONN = -99;
    public static final int CARDREADER_DIRECT = 99;
    public static final int CARDREADER_CHANGEKEY = 95;
    public static final int CARDREADER_BATTERY = 94;
    public static final int CARDREADER_UPDATE = 93;
    public static final int CARDREADER_CHECKHARDVERSION = 92;
    public static final int CARDREADER_CHECKSOFTVERSION = 91;
    public static final int CARDREADER_CHECKVERSION = 90;
    /**
     * Codes 1 to 16 belong to the 102 command family and 17 to 25 to the 4442 family. Each one is
     * stored in commandType and passed to setMTD by the method with the matching name.
     */
    public static final int CARDREADER_CHK_102 = 1;
    public static final int CARDREADER_SRD_102 = 2;
    public static final int CARDREADER_SWR_102 = 3;
    public static final int CARDREADER_CSC_102 = 4;
    public static final int CARDREADER_RSC_102 = 5;
    public static final int CARDREADER_WSC_102 = 6;
    public static final int CARDREADER_RSCT_102 = 7;
    public static final int CARDREADER_SER_102 = 8;
    public static final int CARDREADER_CESC_102 = 9;
    public static final int CARDREADER_WESC_102 = 10;
    public static final int CARDREADER_RESC_102 = 11;
    public static final int CARDREADER_RESCT_102 = 12;
    public static final int CARDREADER_FAKEFUS_102 = 13;
    public static final int CARDREADER_PSNL_102 = 14;
    public static final int CARDREADER_CLRRD_102 = 15;
    public static final int CARDREADER_CLRPR_102 = 16;
    public static final int CARDREADER_CHK_4442 = 17;
    public static final int CARDREADER_SRD_4442 = 18;
    public static final int CARDREADER_SWR_4442 = 19;
    public static final int CARDREADER_CSC_4442 = 20;
    public static final int CARDREADER_RSC_4442 = 21;
    public static final int CARDREADER_WSC_4442 = 22;
    public static final int CARDREADER_RSCT_4442 = 23;
    public static final int CARDREADER_PWR_4442 = 24;
    public static final int CARDREADER_PRD_4442 = 25;

    public static final String NULL = "Null";
    /**
     * Placed in Message.obj when a command method could not build a frame.
     */
    public static final String ERROR = "Error";

    /**
     * Code of the most recently requested command. Every send method overwrites it first, even
     * when the frame then fails to build and nothing is sent.
     */
    int commandType = 0;

    /**
     * Full shutdown: the connection is released first, then the socket is closed, and an
     * IOException from close is only printed. Both references stay set, so calling this after
     * liteRelease throws NullPointerException on the first line.
     */
    public void release() {
        bluetoothConnection.release();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops this object's references to the connection and the socket without closing the socket
     * here. Afterwards any method that reaches bluetoothConnection, release included, throws
     * NullPointerException.
     */
    public void liteRelease() {
        bluetoothConnection.liteRelease();
        bluetoothConnection = null;
        socket = null;
    }

    /**
     * Called by each send method right after commandType is set. Its body is empty, so it has no
     * effect on the send.
     */
    private void beforeSend() {
    }

    /**
     * The four ints and key go to btHandler through setVersion, not into the frame. The frame
     * comes from JNIFormatter100.check with fixed arguments whatever hardType is, and it is sent
     * under CARDREADER_CHECKHARDVERSION (92).
     */
    public void checkversion(int one, int two, int three, int four, byte[] key) {
        commandType = CARDREADER_CHECKHARDVERSION;
        beforeSend();
        btHandler.setMTD(commandType);
        btHandler.setVersion(one, two, three, four, key);
        byte[] sendBuffer = JNIFormatter100.check(1, 5, 3, 4);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Unlike the card commands, battery sends for any hardType. B100 uses JNIFormatter100, while
     * B200, UNKNOW and an unset hardType all use JNIFormatter200. For example, with hardType still
     * null, the else branch builds the frame with JNIFormatter200.battery().
     */
    public void battery() {
        commandType = CARDREADER_BATTERY;
        beforeSend();
        btHandler.setMTD(commandType);
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.battery();
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.battery();
        } else {
            sendBuffer = JNIFormatter200.battery();
        }
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Sends the caller's bytes unchanged under CARDREADER_DIRECT (99), without consulting hardType
     * or any formatter.
     */
    public void directSend(byte[] buffer) {
        commandType = CARDREADER_DIRECT;
        beforeSend();
        btHandler.setMTD(commandType);
        byte[] sendBuffer = buffer;
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Always uses JNIFormatter200, whatever hardType is. The frame is built from key and dosek and
     * passed to startSend first; only then is changeKeys called with the same arguments.
     */
    public void changeKey(byte[] key, int dosek) {
        commandType = CARDREADER_CHANGEKEY;
        beforeSend();
        btHandler.setMTD(commandType);
        byte[] sendBuffer = JNIFormatter200.changeKey(key, dosek);
        bluetoothConnection.startSend(sendBuffer);
        JNIFormatter200.changeKeys(key, dosek);
    }

    /**
     * Steps shared by every 102 and 4442 command: set commandType, pick the formatter from
     * hardType, and if no frame results, post ERROR to mHandler and return before setMTD and
     * startSend. For example, with hardType UNKNOW neither branch runs, sendBuffer stays null, and
     * the caller's Handler receives what 1 with obj "Error".
     */
    public void chk102() {
        commandType = CARDREADER_CHK_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.chk102();
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.chk102();
        }
        // A null buffer covers both an unmatched hardType and a formatter that returned null, and
        // the receiver sees the same message in either case.
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        // setMTD runs before startSend, so btHandler already holds this command code when the
        // bytes are handed to the connection.
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * keyseg, zone and index pass unchanged to the chosen formatter. No range checks are done
     * here, so out-of-range values are left to the formatter.
     */
    public void srd102(int keyseg, int zone, int index) {
        commandType = CARDREADER_SRD_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.srd102(keyseg, zone, index);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.srd102(keyseg, zone, index);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * size is passed alongside buffer rather than derived from it, so the two are not checked
     * against each other here.
     */
    public void swr102(int keyseg, int zone, int size, byte[] buffer) {
        commandType = CARDREADER_SWR_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.swr102(keyseg, zone, size, buffer);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.swr102(keyseg, zone, size, buffer);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void csc102(int keyseg, byte[] key) {
        commandType = CARDREADER_CSC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.csc102(keyseg, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.csc102(keyseg, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void rsc102(int keyseg) {
        commandType = CARDREADER_RSC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.rsc102(keyseg);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.rsc102(keyseg);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * csc102 and wsc102 take the same keyseg and key arguments; they differ only in the formatter
     * method and the command code (4 versus 6).
     */
    public void wsc102(int keyseg, byte[] key) {
        commandType = CARDREADER_WSC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.wsc102(keyseg, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.wsc102(keyseg, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Takes no arguments, so the frame depends only on hardType.
     */
    public void rsct102() {
        commandType = CARDREADER_RSCT_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.rsct102();
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.rsct102();
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void ser102(int keyseg, int zone, int index) {
        commandType = CARDREADER_SER_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.ser102(keyseg, zone, index);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.ser102(keyseg, zone, index);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Takes zone and index instead of keyseg, and passes key through to the formatter as given.
     */
    public void cesc102(int zone, int index, byte[] key) {
        commandType = CARDREADER_CESC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.cesc102(zone, index, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.cesc102(zone, index, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void wesc102(int zone, int index, byte[] key) {
        commandType = CARDREADER_WESC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.wesc102(zone, index, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.wesc102(zone, index, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void resc102(int zone, int index) {
        commandType = CARDREADER_RESC_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.resc102(zone, index);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.resc102(zone, index);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        // The only card command that gives btHandler extra context: setZone records the requested
        // zone after setMTD, and only when a frame was built.
        btHandler.setZone(zone);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Unlike resc102, this passes its zone only into the frame and does not call setZone.
     */
    public void resct102(int zone) {
        commandType = CARDREADER_RESCT_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.resct102(zone);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.resct102(zone);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * clrrd102 and clrpr102 below differ only in the command code (15 versus 16) and the formatter
     * method.
     */
    public void clrrd102(int keyseg) {
        commandType = CARDREADER_CLRRD_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.clrrd102(keyseg);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.clrrd102(keyseg);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void clrpr102(int keyseg) {
        commandType = CARDREADER_CLRPR_102;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.clrpr102(keyseg);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.clrpr102(keyseg);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * First of the 4442 family, codes 17 to 25, with the same null-buffer handling as the 102
     * commands.
     */
    public void chk4442() {
        commandType = CARDREADER_CHK_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.chk4442();
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.chk4442();
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * begin and end are passed as given; their order and bounds are not checked here.
     */
    public void srd4442(int begin, int end) {
        commandType = CARDREADER_SRD_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.srd4442(begin, end);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.srd4442(begin, end);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Has the same begin, end and data signature as pwr4442 below; only the formatter method and
     * the code (19 versus 24) differ.
     */
    public void swr4442(int begin, int end, byte[] data) {
        commandType = CARDREADER_SWR_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.swr4442(begin, end, data);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.swr4442(begin, end, data);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void csc4442(int keyseg, byte[] key) {
        commandType = CARDREADER_CSC_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.csc4442(keyseg, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.csc4442(keyseg, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void rsc4442(int keyseg) {
        commandType = CARDREADER_RSC_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.rsc4442(keyseg);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.rsc4442(keyseg);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void wsc4442(int keyseg, byte[] key) {
        commandType = CARDREADER_WSC_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.wsc4442(keyseg, key);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.wsc4442(keyseg, key);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void rsct4442() {
        commandType = CARDREADER_RSCT_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.rsct4442();
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.rsct4442();
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    public void pwr4442(int begin, int end, byte[] data) {
        commandType = CARDREADER_PWR_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.pwr4442(begin, end, data);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.pwr4442(begin, end, data);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

    /**
     * Uses the last command code, 25, and passes page straight to the formatter.
     */
    public void prd4442(int page) {
        commandType = CARDREADER_PRD_4442;
        beforeSend();
        byte[] sendBuffer = null;
        if (hardType == HardType.B100) {
            sendBuffer = JNIFormatter100.prd4442(page);
        } else if (hardType == HardType.B200) {
            sendBuffer = JNIFormatter200.prd4442(page);
        }
        if (sendBuffer == null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = ERROR;
            msg.what = commandType;
            mHandler.sendMessage(msg);
            return;
        }
        btHandler.setMTD(commandType);
        bluetoothConnection.startSend(sendBuffer);
    }

}
