/*
 * Shows a dialog listing the card reader types from Constants.cardReaderTypeArr and lets the user
 * pick one. initView preselects the entry whose enum name was saved under
 * Constants.SP_READER_TYPE. The OK button writes the chosen type both to Constants.cardReaderType
 * and back to that preference, so the next dialog preselects it. The caller hears onSure or
 * onCancel through SelectReaderCallBack, and each button dismisses the dialog itself. Call show()
 * to display it at nine tenths of the screen width.
 */
package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.ui.adapter.ReaderWaysAdapter;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.StringUtils;

/**
 * 读卡方式选择
 */
public class ReadersSelectDialog {

    private View cancelBtn;
    private Button yesBtn;
    private ListView listView;
    Dialog basicDialog;
    private ReaderWaysAdapter adapter;
    /**
     * May be null; both button handlers check it before calling.
     */
    private SelectReaderCallBack callBack;

    public ReadersSelectDialog(Context context, SelectReaderCallBack callBack){
        this.callBack = callBack;

        basicDialog = new Dialog(context, R.style.dialog_style);
        basicDialog.setContentView(R.layout.dialog_readways_select);
        // The back key can close the dialog, and that path calls neither callback method, since
        // only the two buttons call them.
        basicDialog.setCancelable(true);
        initView(context);
    }

    private void initView(Context context) {
        yesBtn = (Button) basicDialog.findViewById(R.id.ok_btn);
        cancelBtn = basicDialog.findViewById(R.id.cancel_btn);
        listView = (ListView) basicDialog.findViewById(R.id.reader_lv);
        adapter = new ReaderWaysAdapter(context, Constants.cardReaderTypeArr);
        listView.setAdapter(adapter);

        // -1 when nothing is saved or the saved name matches no array entry; OK then stays
        // disabled until a row is tapped, so the OK handler never indexes the array with -1.
        int defaultIndex = getDefaultIndex(context);
        if (defaultIndex == -1) {
            yesBtn.setEnabled(false);
        }
        adapter.setSelectedIndex(defaultIndex);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("aaaa", "===ReadersSelectDialog   onItemClick:"+position+"==");
                adapter.setSelectedIndex(position);
                yesBtn.setEnabled(true);
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enum's name() is stored rather than this index, so the saved choice is found
                // again by name even if the array order changes.
                int selectedIndex = adapter.getSelectedIndex();
                Constants.cardReaderType = Constants.cardReaderTypeArr[selectedIndex];
                SharePUtils.saveData(context, Constants.SP_READER_TYPE, Constants.cardReaderType.name());
                if (callBack != null) {
                    callBack.onSure();
                }
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                dismiss();

            }
        });
    }

    /**
     * Looks up the saved enum name in cardReaderTypeArr by comparing name() values. Example: if
     * the saved string equals the name of the element at index 2, the loop stops there and returns
     * 2.
     */
    private int getDefaultIndex(Context context) {
        String nameStr = (String) SharePUtils.getData(context, Constants.SP_READER_TYPE, "");
        if (StringUtils.isEmpty(nameStr)) {
            return -1;
        }
        int result = -1;
        CardReaderType[] cardReaderTypes = Constants.cardReaderTypeArr;
        for (int i = 0; i < cardReaderTypes.length; i ++) {
            if (cardReaderTypes[i].name().equals(nameStr)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public void show(){
        // Nine tenths of the screen width; a 720 px wide screen gives 648.
        int screenWidth = (int) (0.9 * PxUtils.getScreenWidth(MyApplication.getInstance()));

        // Window attributes are edited after show(), so this width and the wrapped height override
        // the content layout's size.
        basicDialog.show();
        WindowManager.LayoutParams paramDialog = basicDialog.getWindow().getAttributes();
        paramDialog.width = screenWidth;
        paramDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
        basicDialog.getWindow().setAttributes(paramDialog);
    }

    public void dismiss(){
        basicDialog.dismiss();
    }

    public void cancel(){
        basicDialog.cancel();
    }
    public interface SelectReaderCallBack{
        void onSure();
        void onCancel();
    }
}
