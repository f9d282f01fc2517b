/*
 * Decodes each reply that arrives as a Message from the Bluetooth card reader and re-posts the
 * result to another Handler. The result's what code is the command code that was active when the
 * reply came. The caller sets that command (and zone, key or update data) through the setters
 * before the device answers, because handleMessage reads the shared commandType at the moment each
 * reply arrives. For most commands the hex reply goes through the JNIFormatter100 or
 * JNIFormatter200 decoder chosen by ref.hardType. Commands 92, 91 and 93 form a chain instead: a
 * version check that also detects the hardware type, then a block-by-block file upload with
 * retries, then a final version check. Every outcome of that chain is reported with what code 90.
 */
package com.cymevio.lib.btcardreader;

import android.os.Handler;
import android.os.Message;

import com.cymevio.lib.BTCardReader;
import com.cymevio.lib.JNIFormatter100;
import com.cymevio.lib.JNIFormatter200;
import com.cymevio.lib.bluetooth.BluetoothConnection;
import com.cymevio.util.StringUtil;

import java.util.Arrays;

public class BTCardReaderHandler extends Handler {
    /**
     * Reader whose hardType picks the decoder; the version check in case 92 also writes it.
     */
    BTCardReader ref;
    /**
     * Receiver of every decoded result posted by sendMsg.
     */
    Handler mHandler;
    /**
     * Selects both the decoder used on the next reply and the what code of the result; the default
     * -1 matches no case, so such replies produce no result message.
     */
    private int commandType = -1;
    /**
     * Passed only to the resc102de decoders in case 11.
     */
    private int mZone;
    private int mIndex;
    private byte[] mKey;
    private BluetoothConnection bluetoothUtil;
    /**
     * Consecutive failed block uploads; reset on each success and at the start of an upload.
     */
    private int errCnt = 0;

    /**
     * Payload bytes per upload frame; frames grow by three trailer bytes.
     */
    private final int BLOCK_SIZE = 512;
    /**
     * Whole update file set by setVersion; upload blocks are slices of it.
     */
    private byte[] filebytes;
    private byte totalCS;
    /**
     * Zero-based index of the block currently in flight, or -1 outside a transfer.
     */
    private int fileSendCnt;
    private int fileTotalCnt;
    /**
     * Set after the last block is acknowledged, so the next reply in case 93 is decoded as a
     * version check instead of an upload acknowledgement.
     */
    private boolean fileend;
    private boolean isUpdate;
    /**
     * Four version parts sent in each JNIFormatter200.check request.
     */
    private int version0;
    private int version1;
    private int version2;
    private int version3;

    /**
     * Stores the shared reader, the result receiver and the connection used to send upload frames
     * and check requests.
     */
    public BTCardReaderHandler(BTCardReader ref, Handler handler, BluetoothConnection bluetoothUtil) {
        this.ref = ref;
        this.mHandler = handler;
        this.bluetoothUtil = bluetoothUtil;
    }

    /**
     * Posts a decoded byte result tagged with the command code; the array may be null when no
     * decoder ran or the decoder returned none.
     */
    private void sendMsg(byte[] obj, int what) {
        Message msg = mHandler.obtainMessage();
        msg.obj = obj;
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts a textual result, usually a decoded int turned into a string, tagged with the command
     * code.
     */
    private void sendMsg(String obj, int what) {
        Message msg = mHandler.obtainMessage();
        msg.obj = obj;
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * Must be called before the reply to the matching request is handled, since handleMessage
     * branches on the value current at that time.
     */
    public void setMTD(int mtd) {
        this.commandType = mtd;
    }

    public void setZone(int zone) {
        this.mZone = zone;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setKey(byte[] key) {
        this.mKey = key;
    }

    /**
     * Also turns on isUpdate, which case 93 needs to treat replies as block acknowledgements; the
     * version parts and file must be in place before command 92 runs.
     */
    public void setVersion(int version0, int version1, int version2, int version3, byte[] file) {
        this.version0 = version0;
        this.version1 = version1;
        this.version2 = version2;
        this.version3 = version3;
        this.filebytes = file;
        isUpdate = true;
    }


    /**
     * Adds the first length bytes in byte arithmetic, so the sum wraps modulo 256, for example
     * 0x80 + 0x80 gives 0x00; a length beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static byte cs(byte[] bytes, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i];
        }
        return sum;
    }


    /**
     * Builds the frame for block fileSendCnt: up to 512 payload bytes, then the 1-based block
     * number, the block count and a one-byte checksum of the payload.
     */
    private byte[] getFileBlock() {
        int start = fileSendCnt * BLOCK_SIZE;
        int end = start + BLOCK_SIZE;

        // The last block is shorter: with a 1300-byte file, block index 2 covers bytes 1024 to
        // 1300, which is 276 bytes, giving a 279-byte frame.
        if (end > filebytes.length) {
            end = filebytes.length;
        }

        // sub array
        byte[] sendBytes = Arrays.copyOfRange(filebytes, start, end);
        // send bytes: data, block number, block count, checksum
        byte[] b = new byte[sendBytes.length + 2 + 1];
        int idx = 0;
        for (; idx < sendBytes.length; idx++) {
            b[idx] = sendBytes[idx];
        }
        // The byte casts keep only the low eight bits of the block number and count.
        b[idx] = (byte) (fileSendCnt + 1);
        b[++idx] = (byte) fileTotalCnt;
        // The checksum covers only the payload, not the block number or count.
        b[sendBytes.length + 2] = cs(sendBytes, sendBytes.length);
        return b;
    }

    /**
     * Resets the transfer state before the first block is sent; filebytes must already be set, or
     * the length read throws.
     */
    private void beforeFileSend() {
        isUpdate = true;
        fileSendCnt = -1;
        fileend = false;
        errCnt = 0;
        // Rounds up to whole blocks: 1300 bytes gives 1300 / 512 = 2 plus 1 for the 276-byte
        // remainder, so 3 blocks.
        fileTotalCnt = filebytes.length / BLOCK_SIZE + (filebytes.length % BLOCK_SIZE > 0 ? 1 : 0);
        totalCS = cs(filebytes, filebytes.length);
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 98 and 99 are checked before commandType, so they are re-posted as -99 and -1 with
        // a placeholder text whatever command is pending.
        if (msg.what == 98) {

            sendMsg("Null", -99);
            return;
        }

        if (msg.what == 99) {

            sendMsg("Null", -1);
            return;
        }

        // mode 99 forwards the raw reply unchanged
        if (commandType == 99) {
            // Mode 99 skips hex conversion and passes along the string form of msg.obj.
            sendMsg(msg.obj.toString(), commandType);
            return;
        }
        // These defaults are what gets posted when hardType is neither B100 nor B200: the string
        // "-1" or a null array.
        int ret = -1;
        byte[] retBytes = null;
        // Each numbered case converts the hex reply to bytes, decodes it with the formatter
        // matching hardType and posts the result under the same code.
        switch (commandType) {
            case 1:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.chk102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.chk102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                // Int results are posted as text, so the receiver must parse them back.
                sendMsg(ret + "", 1);
                break;

            case 2:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    retBytes = JNIFormatter100.srd102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.srd102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(retBytes, 2);
                break;

            case 3:

                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.swr102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.swr102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 3);
                break;

            case 4:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.csc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.csc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 4);
                break;

            case 5:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    retBytes = JNIFormatter100.rsc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.rsc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(retBytes, 5);
                break;

            case 6:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.wsc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.wsc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 6);
                break;

            case 7:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.rsct102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.rsct102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 7);
                break;

            case 8:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.ser102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.ser102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 8);
                break;

            case 9:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.cesc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.cesc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }
                sendMsg(ret + "", 9);
                break;

            case 10:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.wesc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));

                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.wesc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }
                sendMsg(ret + "", 10);
                break;

            case 11:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    // Unlike the other decoders, this one also takes the zone set through setZone.
                    retBytes = JNIFormatter100.resc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()), mZone);
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.resc102de(StringUtil.hexStringToHexBytes(msg.obj.toString()), mZone);
                }
                sendMsg(retBytes, 11);
                break;

            case 12:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.resct102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.resct102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }
                sendMsg(ret + "", 12);
                break;

            // 4442
            case 17:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.chk4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.chk4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 17);
                break;

            case 18:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    retBytes = JNIFormatter100.srd4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.srd4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(retBytes, 18);
                break;

            case 19:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.swr4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.swr4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 19);
                break;

            case 20:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.csc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.csc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 20);
                break;

            case 21:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    retBytes = JNIFormatter100.rsc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.rsc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(retBytes, 21);
                break;

            case 22:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.wsc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.wsc4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 22);
                break;

            case 23:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.rsct4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.rsct4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 23);
                break;

            case 24:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.pwr4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.pwr4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 24);
                break;

            case 25:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    retBytes = JNIFormatter100.prd4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    retBytes = JNIFormatter200.prd4442de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(retBytes, 25);
                break;

            case 15:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.clrrd102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.clrrd102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 15);
                break;

            case 16:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.clrpr102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.clrpr102de(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 16);
                break;

            case 94:
                if (ref.hardType == BTCardReader.HardType.B100) {
                    ret = JNIFormatter100.batteryde(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                } else if (ref.hardType == BTCardReader.HardType.B200) {
                    ret = JNIFormatter200.batteryde(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                }

                sendMsg(ret + "", 94);
                break;

            case 95:
                // Uses the B200 decoder whatever hardType holds.
                sendMsg(JNIFormatter200.changeKeyde(StringUtil.hexStringToHexBytes(msg.obj.toString())) + "", 95);
                break;

            case 92: // version check, tried as B100 first

                // Tries the B100 decoder first; a null result is taken to mean the reader is not a
                // B100.
                byte[] result100 = JNIFormatter100.checkde(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                if (result100 == null) {
                    ref.hardType = BTCardReader.HardType.B200;
                    // Switches to case 91 before sending, so the B200 reply to this check request
                    // is decoded by the B200 path.
                    this.commandType = 91;
                    bluetoothUtil.startSend(JNIFormatter200.check(version0, version1,
                            version2, version3));
                    return;
                }

                // A first byte of 0 is posted as 1 and a first byte of 1 as 2, both with code 90;
                // any other first byte posts nothing.
                if (result100[0] == (byte) 0x00) {
                    ref.hardType = BTCardReader.HardType.B100;
                    sendMsg((1) + "", 90);
                } else if (result100[0] == (byte) 0x01) {
                    ref.hardType = BTCardReader.HardType.B100;
                    sendMsg((2) + "", 90);
                    return;
                }
                return;

            case 91: // version check on B200
                // On B200 a first byte of 0 posts 1 with code 90 and ends; a first byte of 1
                // starts the file upload.
                byte[] result200 = JNIFormatter200.checkde(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                if (result200[0] == (byte) 0x00) {
                    sendMsg((1) + "", 90);
                    return;

                } else if (result200[0] == (byte) 0x01) {
                    // beforeFileSend leaves the index at -1; the increment makes it 0 so the first
                    // frame carries block number 1.
                    beforeFileSend();
                    fileSendCnt = -1;
                    fileSendCnt++;
                    bluetoothUtil.startSend(getFileBlock());
                    // From here on each reply is an upload acknowledgement handled by case 93.
                    this.commandType = 93;
                    return;
                }
                // any other reply falls through and is handled as an update reply

            case 93:
                // if upread success, upload the next block, if fail, send the same block
                if (isUpdate && !fileend) {
                    // A decoded code of 1 means the block was accepted; any other value counts as
                    // a failure of the same block.
                    int code = JNIFormatter200.updatede(StringUtil.hexStringToHexBytes(msg.obj.toString()));

                    if (code == 1) {
                        errCnt = 0;
                        fileSendCnt++;
                        // After the index moves past the last block the upload ends: with 1300
                        // bytes, acknowledging index 2 makes the index 3, and 3 * 512 = 1536 is at
                        // least 1300.
                        if (fileSendCnt * BLOCK_SIZE >= filebytes.length) {
                            fileSendCnt = -1;
                            fileend = true;
                            // Asks for a fresh version check; fileend routes its reply to the else
                            // branch below.
                            bluetoothUtil.startSend(JNIFormatter200.check(version0, version1, version2, version3));
                            return;
                        }
                        bluetoothUtil.startSend(getFileBlock());
                    } else {
                        errCnt++;
                        // A failed block is resent up to three times; the fourth straight failure
                        // posts 3 with code 90 and stops sending.
                        if (errCnt > 3) {
                            System.out.println("errcnt > 3");
                            sendMsg((3) + "", 90);
                            return;
                        }
                        // The index did not move, so the same block is framed and sent again.
                        bluetoothUtil.startSend(getFileBlock());
                    }

                } else {
                    // Decodes the version check sent after the last block: a first byte of 1 posts
                    // 0 with code 90, any other value posts 1.
                    byte[] res = JNIFormatter200.checkde(StringUtil.hexStringToHexBytes(msg.obj.toString()));
                    if (res[0] == (byte) 0x01) {
                        sendMsg((0) + "", 90);
                    } else {
                        sendMsg((1) + "", 90);
                        return;
                    }
                }
                break;
        }
    }
}
