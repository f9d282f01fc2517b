/*
 * Shows a non-cancelable dialog with a ListView and a cancel button. The constructor inflates
 * dialog_unwrite in init, binds lv with ButterKnife and makes the cancel button dismiss the
 * dialog. Row taps reach the caller only after setItemClickListener, which passes the dialog along
 * so the listener can close it. The show overloads chain down to show(width, height), and show()
 * uses nine tenths of the screen width with a wrapped height.
 */
package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.utils.PxUtils;

import java.util.List;

public class UnWriteDialog {
    Dialog dialog;
    @BindView(R.id.attentionedMctsLv)
    ListView lv;
    Context context;


    private MctOnItemClickListener itemClickListener;

    public UnWriteDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_unwrite);
        // The back key cannot close it; only the cancel button, dismiss() or a call on the Dialog
        // handed to the item listener does.
        dialog.setCancelable(false);
        init();
    }

    public void setItemClickListener(MctOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The ListView listener is installed here rather than in init, so rows do nothing until
        // this is called. It reads the field on each tap, so a later call with null silences it.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UnWriteDialog.this.itemClickListener != null) {
                    UnWriteDialog.this.itemClickListener.onItemClickListener(dialog, parent, view, position, id);
                }
            }
        });
    }

    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_unwrite, null);
        dialog.setContentView(v);
        ButterKnife.bind(this, v);

        Button mCancel = v.findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // A 1080 px wide screen gives 972 px.
        int screenWidth = (int) (PxUtils.getScreenWidth(context) * 0.9);
        show(screenWidth);
    }

    //根据dialog里面的layout指定显示的宽
    public void show(int width) {
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        show(width, height);
    }

    //根据dialog里面的layout指定显示的宽和高
    public void show(int width, int height) {
        dialog.show();
        WindowManager.LayoutParams paramDialog = dialog.getWindow().getAttributes();
        paramDialog.width = width;
        paramDialog.height = height;
        dialog.getWindow().setAttributes(paramDialog);
    }

    public interface MctOnItemClickListener {
        void onItemClickListener(Dialog dialog, AdapterView<?> parent, View view, int position, long id);
    }

    public void setList(List<UnWriteInfo> list){

    }
}
