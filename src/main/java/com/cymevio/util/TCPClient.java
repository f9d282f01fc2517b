/*
 * Runs one TCP connection to a fixed server on a background thread and reports its state and
 * incoming frames to an Android Handler. start stores the handler in static fields, connects,
 * posts SUCCESS or FAILED, then reads in a loop that turns bytes into uppercase hex text: the
 * first eight hex characters are posted as one message, and frames beginning 7A72 and ending AA
 * follow one by one. write and close work on the same static streams from other threads, and close
 * nulls them, which ends the read loop.
 */
package com.cymevio.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 作为客户端
 * 
 */
public class TCPClient {

    /**
     * These are shared by the reading thread, write and close; a second start overwrites them, so
     * only the latest connection is reachable.
     */
    static Socket socket;
    static InputStream inputStream;
    static OutputStream outputStream;

    // 定义服务端口
    final static int PORT = 14526;

    static Handler handler;

    /**
     * Status codes are sent to the handler as Message.what; RECIVED messages carry the hex text in
     * obj.
     */
    public final static int SUCCESS = 20;
    public final static int FAILED = 21;
    public final static int CLOSE = 22;
    public final static int END = 23;

    public final static int RECIVED = 90;
    public final static int READEXCP = 91;
    public final static int WRITEEXCP = 92;

    /**
     * 开启与服务端连接
     */
    public static void start(Handler h) {
        handler = h;

        // 初始化socket
        Thread socketThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 连接服务器
                    socket = new Socket("203.0.113.178", PORT);

                    // 获取服务器端的面向字节的输入流
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();

                } catch (UnknownHostException e) {
                    handler.sendEmptyMessage(FAILED);
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    handler.sendEmptyMessage(FAILED);
                    e.printStackTrace();
                    return;

                }
                handler.sendEmptyMessage(SUCCESS);
                // Each read appends two hex characters per received byte to sb, which holds
                // partial frames across reads.
                byte[] datas = new byte[4096];
                // This flag only moves from 0 to 1, so the header step runs once per connection.
                int recivedStatus = 0; // 为0时, 是消息头, 为1时, 是消息
                StringBuffer sb = new StringBuffer(1024);
                // 循环监听服务器端发送的消息
                while (true) {
                    int readBytes = -1;
                    try {
                        // close sets inputStream to null, so this check ends the loop after a
                        // close that happens between reads.
                        if (inputStream == null) {
                            handler.sendEmptyMessage(CLOSE);
                            break;
                        }
                        readBytes = inputStream.read(datas);
                        if (readBytes < 0) {
                            handler.sendEmptyMessage(CLOSE);
                            break;
                        }

                    } catch (IOException e1) {
                        handler.sendEmptyMessage(READEXCP);
                        e1.printStackTrace();
                        // If close caused the failure, inputStream is already null and CLOSE
                        // follows READEXCP.
                        if (inputStream == null) {
                            handler.sendEmptyMessage(CLOSE);
                        }
                        break;
                    }
                    sb.append(StringUtil.bytesToHexString(datas, readBytes));
                    System.out.println(sb);
                    // The first eight hex characters (four bytes) are posted unparsed before any
                    // frame is searched for; a shorter first read waits for more data.
                    if (recivedStatus == 0 && sb.length() >= 8) {
                        Message msg = handler.obtainMessage();
                        msg.what = RECIVED;
                        msg.obj = sb.substring(0, 8);
                        handler.sendMessage(msg);
                        sb.delete(0, 8);
                        recivedStatus = 1;
                    }
                    if (recivedStatus > 0) {
                        // 缓冲区开头不是包头7A72时, 其中数据无法组成完整消息, 丢弃
                        if (sb.length() >= 4 && !sb.toString().startsWith("7A72")) {
                            // A buffer that does not start with 7A72 is dropped whole, including
                            // any valid frame later in it.
                            sb.setLength(0);
                        }
                        while (sb.length() >= 8 && sb.toString().startsWith("7A72")) {
                            // Example: "7A720300..." reads bytes {0x03, 0x00} as little-endian 3,
                            // so the frame is (3+3)*2 = 12 hex characters.
                            int dataAreaLength = StringUtil.bytesToIntLow(StringUtil.hexStringToHexBytes(sb
                                    .substring(4, 8)));
                            int recivedLength = (3 + dataAreaLength) * 2;
                            if (sb.length() < recivedLength) {
                                // The frame is incomplete, so the buffer is kept until the next
                                // read.
                                break;
                            } else {
                                String temp = sb.substring(0, recivedLength);
                                if (temp.endsWith("AA")) {
                                    Message msg = handler.obtainMessage();
                                    msg.what = RECIVED;
                                    msg.obj = temp;
                                    handler.sendMessage(msg);
                                    sb.delete(0, recivedLength);
                                    if (sb.length() > 0) {
                                        continue;
                                    } else {
                                        recivedStatus = 1;
                                        break;
                                    }
                                } else {
                                    // A frame of the declared length that does not end in AA
                                    // discards the whole buffer.
                                    sb.setLength(0);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
        socketThread.start();
    }

    /**
     * 发送信息
     */
    public static void write(final byte[] msg) {
        // Taking a local copy means a concurrent close that nulls the field cannot cause a
        // NullPointerException between the check and the write.
        OutputStream out = outputStream;
        if (out != null) {
            try {
                out.write(msg);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(WRITEEXCP);
            }
        }

    }

    /**
     * 关闭socket
     */
    public static void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling happens in finally even if a close call throws, so write becomes a no-op and
            // the read loop stops.
            inputStream = null;
            outputStream = null;
            socket = null;
        }
    }

    /**
     * 判断接收到的消息是否已经接收完毕
     * <p></p>
     * 判断标志
     * 1. 以7A72开头 
     * 2. 以AA结尾
     * 3. 表示数据区字节数的三四字节内容, 加上3, 再乘以2, 等于消息总长度
     */
    private static boolean isEnd(StringBuffer sb) {
        String tmp = new String(sb);
        // Compares byte counts: a data-area length of 7 needs 10 bytes, so exactly 20 hex
        // characters ending in AA pass.
        if (tmp.endsWith("AA") && tmp.length() > 18) {
            int dataAreaLength = StringUtil.bytesToIntLow(StringUtil.hexStringToHexBytes(tmp.substring(4, 8)));
            int needLength = (3 + dataAreaLength);
            if (tmp.length() / 2 == needLength) {
                return true;
            }
        }
        return false;
    }

}
