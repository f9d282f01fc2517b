package com.seltaza.igas.iccard.cardReader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.typeManager.StepCallBack;

/**
 * 蓝牙读卡器接口
 * <p>
 * The card methods answer with a StepInfo whose success stays false unless the reader did the
 * work. Synchronous readers return it; the GoldCard reader also hands each result to the
 * StepCallBack set through setStepCallBack. needReversal is CardHelper.needReversal, set for the
 * card codes whose data is byte-reversed; readers that do not reverse ignore it.
 */
public interface CardReaderImpl {

    /**
     * 设置蓝牙搜索/连接回调
     */
    void setCallback(BluetoothSeacher.BluetoothUtilCallBack callback);

    /**
     * 开始搜索读卡器
     */
    void startSearch();

    /**
     * 连接搜索到的读卡器，连接结果通过BluetoothUtilCallBack返回
     */
    boolean connect(BluetoothDevice device);

    /**
     * 经典蓝牙连接成功后的socket
     */
    void setSocket(BluetoothSocket socket);

    /**
     * 异步读卡器每一步的结果回调
     */
    void setStepCallBack(StepCallBack callback);

    /**
     * WatchCardReader reports true as soon as its BTCardReader exists, which is before the version
     * check has run.
     */
    boolean isConnected();

    /**
     * This is the device last passed to connect. Card153 sends its name to the server, so it must
     * be non-null before those steps.
     */
    BluetoothDevice getDevice();

    /**
     * Card helpers call this in a finally block after every flow, so it must tolerate being called
     * repeatedly or with no connection.
     */
    void disconnect();

    /**
     * 断开并释放搜索
     */
    void release();

    /**
     * 提示音
     */
    void warningTone();

    /**
     * 卡片上电，检查卡类型
     */
    StepInfo init(ICCardTypeEnum cardType, boolean needReversal);

    /**
     * 读卡器电量检查
     */
    StepInfo checkPower();

    /**
     * 读zone区从startIndex开始的length个字节，cardData为大写16进制
     */
    StepInfo readCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length);

    /**
     * 写入hexData（length个字节）
     */
    StepInfo writeCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length,
                       String hexData);

    /**
     * 校验密码，isReadPwd区分读密码与写密码（有读写密码的卡）
     */
    StepInfo checkPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                           String password);

    /**
     * 修改密码
     */
    StepInfo modifyPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                            String newPassword);

    /**
     * 密码错误次数检查，达到Constants.getMaxWrongTime时失败
     */
    StepInfo wrongTimeCounter(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex);

    /**
     * CPU卡选择文件
     */
    StepInfo selectFile(int fileId);
}
