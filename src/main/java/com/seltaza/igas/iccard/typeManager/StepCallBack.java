/*
 * Declares a single method that receives one finished step's StepInfo.
 */
package com.seltaza.igas.iccard.typeManager;

import com.seltaza.igas.iccard.Entity.StepInfo;

/**
 * 异步读卡器每完成一个卡操作回调一次
 */
public interface StepCallBack {
    void onResult(StepInfo stepInfo);
}
