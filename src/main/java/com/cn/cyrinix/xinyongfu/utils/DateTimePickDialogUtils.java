/*
 * Shows a date picker above a 24-hour time picker, and both write into one shared Calendar field.
 * Each change in either picker refreshes the dialog's title from that calendar. The positive
 * button copies the formatted value into the given TextView, and the negative button leaves the
 * view as it was. Every call on the same instance reuses the calendar and the format.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialog. It starts at initDateTime (as "2016年8月8日 08:08"; now if that does
 * not parse), shows the choice in its title, and "设置" writes it into the given TextView in the
 * same form.
 */
public class DateTimePickDialogUtils {

    private final Activity activity;
    private final String initDateTime;
    /**
     * One pattern serves for parsing the start value, for the title and for the result, so text
     * written back parses again on a later call.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA);
    /**
     * Starts at the current time and is replaced only when initDateTime parses; after that, the
     * pickers' changes build up here.
     */
    private final Calendar calendar = Calendar.getInstance();
    private AlertDialog dialog;

    public DateTimePickDialogUtils(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        try {
            // A null or unparseable start value leaves the calendar as it was, which is now on the
            // first call. For example, "2016年8月8日 08:08" sets 8 August 2016, 08:08.
            if (initDateTime != null) calendar.setTime(format.parse(initDateTime));
        } catch (ParseException ignored) {
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(activity);
        TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set(year, month, day) leaves the hour and minute alone, so a time chosen
                        // earlier survives a date change.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        dialog.setTitle(format.format(calendar.getTime()));
                    }
                });
        // This listener is attached after setHour and setMinute, so setting the start time does
        // not run it while dialog is still null.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                dialog.setTitle(format.format(calendar.getTime()));
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(format.format(calendar.getTime()))
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        inputDate.setText(format.format(calendar.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return dialog;
    }
}
