/*
 * Receives a card operation's progress: a StepInfo per finished step, then the final result.
 */
package com.seltaza.igas.iccard.nfc;

import com.seltaza.igas.iccard.Entity.StepInfo;

public interface NFCReadCallBack {

    void onStepComplete(StepInfo stepInfo);

    void onSuccess(Object info);
}
