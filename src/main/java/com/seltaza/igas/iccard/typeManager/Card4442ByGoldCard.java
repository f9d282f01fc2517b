/*
 * Runs the 4442 card read and write sequences as a chain of steps, each started on a new thread by
 * doNextStep for steps[curStepIndex]. Reader steps only issue the reader call, so their results
 * arrive through the StepCallBack registered with the reader. Server steps and skipped steps call
 * that callback directly. The callback names the step and sends a write record during writes. It
 * then either advances with the result as the next step's input, or reports once to the caller and
 * disconnects.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step4442;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

public class Card4442ByGoldCard extends CardHelper {
  private static final String TAG = "Card4442ByGoldCard";
  private String cardData;

  public Card4442ByGoldCard(CardReaderImpl cardReader) {
    super(cardReader);
    // Field initializers run before the constructor body, so stepCallBack already exists when it
    // is registered here.
    cardReader.setStepCallBack(stepCallBack);
    setIcCardTypeEnum(ICCardTypeEnum.C4442);
  }

  @Override
  public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam par) {
    this.cardStepCallBack = cardStepCallBack;
    this.readCardParams = par;
    steps = new Step4442[] { Step4442.INIT, Step4442.ReadCard, Step4442.GetReadCardInfo };
    curStepIndex = 0;
    doNextStep(null);
  }

  @Override
  public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam par, ReadCardParam readPar) {
    this.cardStepCallBack = cardStepCallBack;
    this.writeCardParams = par;
    this.readCardParams = readPar;
    isWriteProcess = true;
    steps = new Step4442[] { Step4442.INIT, Step4442.ReadCard, Step4442.GetWriteCard, Step4442.CheckPassword,
        Step4442.WriteCard, Step4442.SYN };
    curStepIndex = 0;
    doNextStep(null);
  }

  private CardStepCallBack cardStepCallBack;
  private int curStepIndex = 0;
  private Step4442[] steps;
  private boolean isWriteProcess;

  private StepCallBack stepCallBack = new StepCallBack() {
    @Override
    public void onResult(StepInfo stepInfo) {
      // curStepIndex still names the step that produced this result, because it is only
      // incremented further down.
      Step4442 curStep = steps[curStepIndex];
      stepInfo.setStep(curStep.toString());

      if (isWriteProcess) {
        // True is passed only for the WriteCard step.
        CardNetworkUtils.icWriteCardRecord(Step4442.WriteCard == curStep, icCardTypeEnum.getName(), get4442StepStr(curStep), stepInfo.isSuccess(),
            stepInfo.getMessage(), writeCardParams.getTransactionBatchNum());
      }

      // A failure or the last step ends the sequence with a single stepComplete call. Example: in
      // a read, success at index 1 moves on to GetReadCardInfo, whose result at index 2 completes
      // the sequence.
      if (curStepIndex < steps.length - 1 && stepInfo.isSuccess()) {
        curStepIndex++;
        doNextStep(stepInfo);
      } else {
        cardStepCallBack.stepComplete(stepInfo);
        cardReader.disconnect();
      }
    }
  };

  private ReadCardParam readCardParams;
  private WriteCardParam writeCardParams;
  private WriteCardInfo writeCardMess4442;

  private void doNextStep(StepInfo stepInfo) {
    new Thread() {
      @Override
      public void run() {
        super.run();
        StepInfo stepInfo1 = stepInfo;
        final Step4442 curStep = steps[curStepIndex];
        switch (curStep) {
        case INIT:
          cardReader.init(icCardTypeEnum, needReversal);
          break;

        case ReadCard:
          // Passes false for reversal and reads zone 2 from start 0 with length 256 in one reader
          // call, not through readCardAll.
          cardReader.readCard(icCardTypeEnum, false, 2, 0, 256);
          break;

        case GetReadCardInfo:

          // The ReadCard result handed to doNextStep carries the raw card data that is sent to the
          // server here.
          cardData = stepInfo1.getCardData();
          StepInfo cardDataInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(), readCardParams);

          if (!isWriteProcess) {
            cardDataInfo.setEndStep(true);
          }
          stepCallBack.onResult(cardDataInfo);
          break;

        case GetWriteCard:
          // 获取要写入的数据
          cardData = stepInfo1.getCardData();
          cardDataInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(), writeCardParams);
          // Kept in a field because CheckPassword and WriteCard run on later threads and read it.
          writeCardMess4442 = (WriteCardInfo) cardDataInfo.getInfo();
          stepCallBack.onResult(cardDataInfo);
          break;

        case CheckPassword:
          // If the server marks the data as already written, the previous successful result is
          // passed on so the chain moves straight to the next step.
          if (writeCardMess4442.isWrited()) {
            stepCallBack.onResult(stepInfo1);
            return;
          }
          chkPwd(writeCardMess4442);
          break;

        case WriteCard:

          if (writeCardMess4442.isWrited()) {//跳过写卡
            stepCallBack.onResult(stepInfo1);
            return;
          }
          cardReader.writeCard(icCardTypeEnum, needReversal, safeValueOfInt(writeCardMess4442.getCardZone()), writeCardMess4442.getOffset(), writeCardMess4442.getCardDataLen(),
              writeCardMess4442.getCardData());
          break;

        case SYN:
          stepInfo1 = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams.getTransactionBatchNum());
          stepInfo1.setEndStep(true);
          stepCallBack.onResult(stepInfo1);
          break;
        }
      }

    }.start();
  }

  private void chkPwd(WriteCardInfo writeCardMess4442) {
    StepInfo stepInfo = new StepInfo();
    String sbcardPwd = writeCardMess4442.getCardPass();
    // An empty password is reported at once with a fresh StepInfo that carries only a message
    // saying the password is empty. Whether the chain stops then depends on StepInfo's default
    // success value.
    if (TextUtils.isEmpty(sbcardPwd)) {
      stepInfo.setMessage("卡密码为空");
      stepCallBack.onResult(stepInfo);
      return;
    }
    cardReader.checkPassword(icCardTypeEnum, needReversal, 0, false, sbcardPwd);
  }

}
