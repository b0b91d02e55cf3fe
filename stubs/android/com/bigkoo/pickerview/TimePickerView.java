// Stand-in for Android-PickerView's com.bigkoo.pickerview.TimePickerView, written from the app's calls
// (ui/order/ordercommit/OrderCommitActivity): wheels for year, month, day, hour and minute (Type.ALL).
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private boolean mCyclic;
    private OnTimeSelectListener mListener;

    /**
     * The type argument is ignored and all five wheels always show; with Type.ALL, the only value
     * this stub defines, the library shows the same five.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        mYear = wheel(1990, 2100, "年");
        mMonth = wheel(1, 12, "月");
        mDay = wheel(1, 31, "日");
        mHour = wheel(0, 23, "时");
        mMinute = wheel(0, 59, "分");
        mYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        mMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        setTime(new Date());
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        for (NumberPicker wheel : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        mYear.setValue(c.get(Calendar.YEAR));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(c.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSubmit() {
        if (mListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue());
            mListener.onTimeSelect(c.getTime());
        }
    }

    private NumberPicker wheel(int min, int max, String unit) {
        NumberPicker wheel = addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> value + unit);
        wheel.setWrapSelectorWheel(mCyclic);
        return wheel;
    }

    /** Keeps the day wheel within the length of the chosen month. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDay.setWrapSelectorWheel(mCyclic);
    }
}
