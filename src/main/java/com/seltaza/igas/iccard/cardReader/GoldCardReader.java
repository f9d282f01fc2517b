package com.seltaza.igas.iccard.cardReader;

import android.content.Context;

import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.typeManager.StepCallBack;

/**
 * 金卡读卡器
 * <p>
 * Same SPP link and reader commands as the watch reader, but every card command also hands its
 * result, read data included, to the StepCallBack: Card102ByGoldCard and Card4442ByGoldCard go
 * on from that callback and ignore the return value. Each call gives exactly one callback.
 * checkPower only answers directly, as it is a reader query inside a step.
 */
public class GoldCardReader extends WatchCardReader {

    /**
     * This is a plain field read on the worker thread, so set it before a flow starts.
     */
    private StepCallBack stepCallBack;

    public GoldCardReader(Context context, BluetoothSeacher.BluetoothUtilCallBack callback) {
        super(context, callback);
    }

    @Override
    public void setStepCallBack(StepCallBack callback) {
        this.stepCallBack = callback;
    }

    /**
     * The callback fires on the calling thread before the method returns. A callback that starts
     * the next step therefore nests that call inside this one.
     */
    private StepInfo report(StepInfo stepInfo) {
        // With no callback set, results are only returned, as with the watch reader.
        if (stepCallBack != null) {
            stepCallBack.onResult(stepInfo);
        }
        return stepInfo;
    }

    @Override
    public StepInfo init(ICCardTypeEnum cardType, boolean needReversal) {
        return report(super.init(cardType, needReversal));
    }

    @Override
    public StepInfo readCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length) {
        return report(super.readCard(cardType, needReversal, zone, startIndex, length));
    }

    @Override
    public StepInfo writeCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length,
                              String hexData) {
        return report(super.writeCard(cardType, needReversal, zone, startIndex, length, hexData));
    }

    @Override
    public StepInfo checkPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                                  String password) {
        return report(super.checkPassword(cardType, needReversal, zone, isReadPwd, password));
    }

    @Override
    public StepInfo modifyPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                                   String newPassword) {
        return report(super.modifyPassword(cardType, needReversal, zone, isReadPwd, newPassword));
    }

    @Override
    public StepInfo wrongTimeCounter(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex) {
        return report(super.wrongTimeCounter(cardType, needReversal, zone, startIndex));
    }

    @Override
    public StepInfo selectFile(int fileId) {
        // The parent's fixed failure is reported too, which keeps exactly one callback for every
        // call.
        return report(super.selectFile(fileId));
    }
}
