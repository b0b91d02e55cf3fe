// Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView, written from the app's calls
// (widget/SelectAreaView, widget/AreaThreeView): two or three linked wheels; the second column lists the
// entries of the item chosen in the first, the third those of the chosen first and second. An item shows
// its getPickerViewText() if it has one, else toString(); an empty inner list shows one blank entry.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final boolean[] mCyclic = new boolean[3];
    private ArrayList<T> mItems1;
    private ArrayList<ArrayList<T>> mItems2;
    private ArrayList<ArrayList<ArrayList<T>>> mItems3;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = addWheel();
        }
        mWheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillFrom(1));
        mWheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillFrom(2));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** The wheels are always linked as described above. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        fill(0, mItems1);
        fillFrom(1);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            mWheels[i].setWrapSelectorWheel(mCyclic[i]);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheels[0].setValue(option1);
        fillFrom(1);
        mWheels[1].setValue(option2);
        fillFrom(2);
        mWheels[2].setValue(option3);
    }

    @Override
    void onSubmit() {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue());
        }
    }

    /** Refills the wheels from column `from` on after a choice in the column before it. */
    private void fillFrom(int from) {
        int o1 = mWheels[0].getValue();
        if (from == 1) {
            fill(1, mItems2 == null || mItems2.isEmpty() ? null : mItems2.get(o1));
        }
        List<ArrayList<T>> third = mItems3 == null || mItems3.isEmpty() ? null : mItems3.get(o1);
        fill(2, third == null ? null : third.isEmpty() ? new ArrayList<T>() : third.get(mWheels[1].getValue()));
    }

    private void fill(int column, List<T> items) {
        NumberPicker wheel = mWheels[column];
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            names[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(mCyclic[column]);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
