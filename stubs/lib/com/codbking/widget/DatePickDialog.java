// Stand-in for com.codbking.widget.DatePickDialog (codbking DatePicker, not served by any
// registry): a dialog with a year and a month wheel, the chosen date shown in the message format,
// and Cancel / OK buttons; OK hands the first day of the chosen month to the sure listener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private int yearLimit = 10;
    private String messageFormat = "yyyy-MM";
    private Date startDate = new Date();
    private OnChangeLisener changeLisener;
    private OnSureLisener sureLisener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** The year wheel runs from yearLimit years before to yearLimit years after the start year. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    /** TYPE_YM is the only type, and the dialog always shows the year and month wheels. */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String format) {
        messageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        changeLisener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        sureLisener = listener;
    }

    public void setStartDate(Date date) {
        if (date != null) {
            startDate = date;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 24, 0, 0);
        root.addView(messageView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(start.get(Calendar.YEAR) - yearLimit);
        yearPicker.setMaxValue(start.get(Calendar.YEAR) + yearLimit);
        yearPicker.setValue(start.get(Calendar.YEAR));
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(start.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showMessage();
                if (changeLisener != null) {
                    changeLisener.onChanged(getSelectedDate());
                }
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureLisener != null) {
                    sureLisener.onSure(getSelectedDate());
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        showMessage();
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(getSelectedDate()));
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        return c.getTime();
    }
}
