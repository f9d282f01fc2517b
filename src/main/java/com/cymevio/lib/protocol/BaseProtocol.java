/*
 * Provides default end-of-message hooks for text or byte input; every overload here returns null
 * or does nothing, so a subclass overrides the ones its protocol uses.
 */
package com.cymevio.lib.protocol;

import java.util.logging.Handler;

/**
 * 自定义协议封装抽象类
 */
public abstract class BaseProtocol {

    /**
     * 根据相应协议, 判断输入流的结尾
     */
    public String isEnd(StringBuffer sb) {
        return null;
    }

    /**
     * 根据相应协议, 判断输入流的结尾
     */
    public void isEnd(StringBuffer sb, Handler handler) {

    }

    public byte[] isEnd(byte[] datas) {
        return null;
    }

    public void isEnd(byte[] ary, Handler handler) {

    }
}
