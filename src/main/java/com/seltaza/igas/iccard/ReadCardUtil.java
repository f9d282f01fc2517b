/*
 * Reads an IC card through a Bluetooth card reader while a ReadcardDialog shows progress, errors
 * and a retry option. showDialog must come first: it stores the context, reader and parameters,
 * shows the dialog, registers searchCallback on the reader and picks a CardHelper for the card
 * type. When the reader reports a found device the util connects to it, and once connected a
 * background thread calls cardHelper.readCard with cardStepCallBack, whose results are moved to
 * the UI thread. A successful final step passes the ReadCardMessResult to resultCallback and tears
 * everything down through releaseUtil, while any failure puts the dialog into its error state for
 * a retry or cancel.
 */
package com.seltaza.igas.iccard;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;
import com.seltaza.igas.iccard.typeManager.CardHelper;
import com.seltaza.igas.iccard.view.ReadcardDialog;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;

/**
 * 读卡盒util
 * <p>
 * 使用方法：
 * <p>
 * 1.通过showDialog()方法，展现读卡框
 * 2.如果成功，会调用resultCallback.success()返回读取的数据
 * 如果失败，界面提示重试
 */
public class ReadCardUtil {

    /**
     * Optional; when null, a finished read still closes the dialog and releases the reader, and
     * only the result is dropped.
     */
    CardResultCallback resultCallback;

    /**
     * Must be an Activity, since step results are posted through an Activity cast, and a
     * MyBasePage for connectFailed; releaseUtil sets it to null.
     */
    Context context;

    /**
     * Handed unchanged to cardHelper.readCard once the reader connects.
     */
    ReadCardParam readCardParam;

    CardReaderImpl cardReader;
    ReadcardDialog readcardDialog;

    CardHelper cardHelper;

    /**
     * Retry resets the dialog to its reading state before restarting the reader's search, so the
     * same searchCallback drives the next attempt; cancel only releases the reader.
     */
    ReadcardDialog.ActionCallback actionCallback = new ReadcardDialog.ActionCallback() {
        @Override
        public void cancelClick() {
            cardReader.release();
        }

        @Override
        public void retryClick() {
            readcardDialog.showReadingState();
            cardReader.startSearch();
        }
    };

    /**
     * Called from the read thread started in deviceConnected, so each result is posted to the UI
     * thread before the dialog is touched; successful steps that are not the last one change
     * nothing.
     */
    CardHelper.CardStepCallBack cardStepCallBack = new CardHelper.CardStepCallBack() {
        @Override
        public void stepComplete( StepInfo info) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.e("aaaa","  cardStepCallBack   stepComplete");
                    if (info.isSuccess()) {

                        if (info.isEndStep()) {
                            if (resultCallback != null)
                                resultCallback.success((ReadCardMessResult) info.getInfo());

                            readcardDialog.dismiss();
                            // releaseUtil clears context and cardHelper, so another read needs a
                            // new showDialog call.
                            releaseUtil();
                        }
                    } else {
                        showDialogErr(info.getMessage());
                    }
                }
            });


        }
    };


    BluetoothSeacher.BluetoothUtilCallBack searchCallback = new BluetoothSeacher.BluetoothUtilCallBack() {
        @Override
        public void btNotSupport() {
            showDialogErr(R.string.bluetooth_not_support);
        }

        @Override
        public void btNotEnable() {
            showDialogErr(R.string.bt_not_enable);
        }

        @Override
        public void btSearchTimeOut() {
            showDialogErr(R.string.search_time_out);
        }

        @Override
        public void bleNotSupport() {
            showDialogErr(R.string.ble_not_support);
        }

        @Override
        public void btPermissionDenied() {

        }

        @Override
        public void deviceFound(BluetoothDevice device) {
            LogUtil.e("aaaa","================== ReadCardUtil == searchCallback == deviceFound ==============");
            cardReader.connect(device);
        }

        @Override
        public void deviceConnected(BluetoothSocket socket) {
            // A null socket leaves whatever socket the reader already holds.
            if (socket != null) {
                cardReader.setSocket(socket);
            }
            LogUtil.e("aaaa","================== ReadCardUtil == searchCallback == deviceConnected ==============");
            // The read runs on its own thread, half a second after the connection is reported; an
            // interrupted pause is only logged and the read still starts.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    cardHelper.readCard(cardStepCallBack,readCardParam);
                }
            }).start();


        }

        @Override
        public void connectFailed(final String message) {
            ((MyBasePage) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogErr(message);

                }
            });
        }

        @Override
        public void btClose() {
            showDialogErr(context.getString(R.string.bt_close));
        }
    };


    /**
     * 释放util
     */
    public void releaseUtil() {
        cardReader.release();

        context = null;
        cardHelper = null;

    }


    public void setResultCallback(CardResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Only prepares the read: the dialog is shown and searchCallback registered, but nothing in
     * this method starts the search itself.
     */
    public void showDialog(Context context, CardReaderImpl cardReader, ICCardTypeEnum cardTypeEnum,
                           ReadCardParam readCardParam) {

        this.readCardParam = readCardParam;
        this.context = context;

        readcardDialog = new ReadcardDialog(context, true, actionCallback);
        readcardDialog.show();
        this.cardReader = cardReader;
        cardReader.setCallback(searchCallback);
        this.cardHelper = CardUtil.getCardHelper(cardTypeEnum, cardReader);
    }

    private void showDialogErr(String msg) {
        readcardDialog.showErrState(msg);
    }

    /**
     * Looks the text up through the application instance rather than the stored context.
     */
    private void showDialogErr(int resId) {
        readcardDialog.showErrState(MyApplication.getInstance().getString(resId));
    }


    public interface CardResultCallback {
        public void success( ReadCardMessResult info);
    }
}
