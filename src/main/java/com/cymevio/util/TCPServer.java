/*
 * Runs a TCP server on port 9600 on a background thread, serving one client at a time, and reports
 * to an Android Handler: SUCCESS once bound, EXCP on failure, and RECIVED with each complete frame
 * as a hex string. Incoming bytes become hex text, are accumulated, and are split into frames that
 * start with 7A72 and pass isEnd's AA and length checks. The sockets, streams and handler are
 * shared static fields, so start must run before write, and close stops the listener and clears
 * them from any thread.
 */
package com.cymevio.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 作为本地服务器
 * 
 */
public class TCPServer {

    /**
     * Only the most recently accepted client is held; the server thread sets these, and write and
     * close read them from other threads.
     */
    static Socket socket;
    static ServerSocket serverSocket;
    static InputStream inputStream;
    static OutputStream outputStream;

    static Handler handler;

    /**
     * Values placed in Message.what; RECIVED messages carry the frame's hex string in obj.
     */
    public final static int SUCCESS = 20;
    public final static int RECIVED = 90;
    public final static int EXCP = 91;

    /**
     * 开启服务器
     */
    public static void start(final Handler h) {
        handler = h;
        // 初始化socket
        Thread socketThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serverSocket = null;
                try {
                    // 监听端口
                    serverSocket = new ServerSocket(9600);
                } catch (IOException e1) {
                    h.sendEmptyMessage(EXCP);
                    e1.printStackTrace();
                    return;
                }
                // Sent only after the port is bound, which separates a listening server from the
                // EXCP bind-failure path above.
                handler.sendEmptyMessage(SUCCESS);
                socket = null;

                // close() sets serverSocket to null, which ends this accept loop after the current
                // client.
                while (serverSocket != null) {
                    try {
                        if (serverSocket != null) {
                            // 侦听并接受到此套接字的连接
                            socket = serverSocket.accept();
                            System.out.println(socket.getRemoteSocketAddress());
                            // 获取输入输出流
                            inputStream = socket.getInputStream();
                            outputStream = socket.getOutputStream();

                            // 用于接收消息缓冲区
                            byte[] buffer = new byte[4096];

                            // 先读掉已经到达的数据
                            if (inputStream.available() > 0) {
                                // Bytes already waiting when the client connects are read once and
                                // never parsed, so framing starts with the next read.
                                inputStream.read(buffer);
                            }
                            StringBuffer sb = new StringBuffer(1024);
                            // first marks that sb currently begins with the 7A72 header.
                            boolean first = false;
                            while (true) {
                                int readBytes = inputStream.read(buffer);
                                // read returns -1 when the client closes its side; leaving the
                                // loop lets finally close this client and the outer loop accept
                                // the next one.
                                if (readBytes < 0) {
                                    break;
                                }
                                // Only the readBytes bytes just filled are converted, two hex
                                // characters per byte, so every length below counts hex
                                // characters.
                                String msg = StringUtil.bytesToHexString(buffer, readBytes);
                                System.out.println(msg);
                                sb.append(msg);
                                if (first == false && sb.toString().startsWith("7A72")) {
                                    first = true;
                                }
                                // A buffer of two or more bytes that does not begin with 7A72 is
                                // dropped; a lone byte such as 7A is kept, so a following read of
                                // 72... still forms a header.
                                if (first == false && sb.length() >= 4) {
                                    // 开头不是包头7A72, 无法组成完整消息, 丢弃
                                    sb.setLength(0);
                                    continue;
                                }
                                while (first && sb.length() >= 8) {
                                    // Hex characters 4 to 8 are bytes 2 and 3, the data length
                                    // field; for a length of 7, needLength is (3 + 7) * 2 = 20 hex
                                    // characters, or 10 bytes.
                                    int dataAreaLength = StringUtil.bytesToIntLow(
                                            StringUtil.hexStringToHexBytes(sb.substring(4, 8)));
                                    int needLength = (3 + dataAreaLength) * 2;
                                    // When sb holds no more than one frame, splitting stops here
                                    // and the isEnd check below handles an exact fit.
                                    if (sb.length() <= needLength) {
                                        break;
                                    }
                                    // sb is longer than one frame, so only its first needLength
                                    // characters are tested, and the bytes after them stay for the
                                    // next pass.
                                    if (needLength > 0 && isEnd(new StringBuffer(sb.substring(0, needLength)))) {
                                        // 先取出一条完整消息, 剩余部分继续处理
                                        Message headMsg = handler.obtainMessage();
                                        headMsg.what = RECIVED;
                                        headMsg.obj = sb.substring(0, needLength);
                                        handler.sendMessage(headMsg);
                                        sb.delete(0, needLength);
                                        // A remainder that does not start with the header leaves
                                        // first false and is dropped on a later read once it
                                        // reaches two bytes.
                                        first = sb.toString().startsWith("7A72");
                                    } else {
                                        // 超出消息总长度, 无法组成完整消息, 丢弃
                                        sb.setLength(0);
                                        first = false;
                                    }
                                }
                                // Catches a frame that ends exactly at the end of sb; partial
                                // frames fail isEnd and stay buffered for the next read.
                                if (first && isEnd(sb)) {
                                    Message souMsg = handler.obtainMessage();
                                    souMsg.what = RECIVED;
                                    souMsg.obj = sb.toString();
                                    handler.sendMessage(souMsg);
                                    sb.setLength(0);
                                    first = false;
                                }
                            }

                        }
                    } catch (Exception e) {

                        // Any parsing or I/O failure shuts the whole server down through close()
                        // and ends the accept loop, unlike a normal client disconnect.
                        handler.sendEmptyMessage(EXCP);
                        e.printStackTrace();
                        close();
                        break;
                    } finally {
                        // a client that hangs up is closed, and the server waits for the next one
                        try {
                            inputStream.close();
                            outputStream.close();
                            socket.close();
                        } catch (Exception e) {
                        } finally {
                            // With the fields cleared, write does nothing until another client is
                            // accepted.
                            inputStream = null;
                            outputStream = null;
                            socket = null;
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
        // The local copy keeps the null check and the write on the same stream even if the server
        // thread clears the field meanwhile.
        OutputStream out = outputStream;
        if (out != null) {
            // 写信息
            try {
                out.write("1234".getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(EXCP);
            }
        }

    }

    /**
     * 关闭socket
     */
    public static void close() {
        // Closing these also makes a blocked accept or read on the server thread throw, and its
        // catch then ends the loop.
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
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The fields are cleared even if a close fails, so a later start begins from empty
            // state.
            inputStream = null;
            outputStream = null;
            socket = null;
            serverSocket = null;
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
        // Strings of 18 hex characters (9 bytes) or fewer are rejected, so an accepted frame has a
        // data length of at least 7.
        if (tmp.endsWith("AA") && tmp.length() > 18) {
            int dataAreaLength = StringUtil.bytesToIntLow(StringUtil.hexStringToHexBytes(tmp.substring(4, 8)));
            int needLength = (3 + dataAreaLength);
            // The byte count must equal 3 plus the data length; with a length field of 7, a
            // 20-character string ending in AA passes, while 22 characters fail.
            if (tmp.length() / 2 == needLength) {
                return true;
            }
        }
        return false;
    }
}
