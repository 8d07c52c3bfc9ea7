// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.OptionPicker), which Maven Central does
// not serve: a one-column dialog over fixed options.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Arrays;

public class OptionPicker extends ConfirmPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private NumberPicker column;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /** Wheel look only (rows shown around the selection); the stand-in's column ignores it. */
    public void setOffset(int offset) {
    }

    /** Wheel look only; the stand-in's column ignores it. */
    public void setTextSize(int textSize) {
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContentView() {
        column = new NumberPicker(activity);
        fill(column, Arrays.asList(items), selectedIndex);
        return column;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items.length > 0) {
            listener.onOptionPicked(column.getValue(), items[column.getValue()]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
