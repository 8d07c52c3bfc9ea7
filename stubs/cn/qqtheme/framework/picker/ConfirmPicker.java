// Part of the AndroidPicker stand-in (cn.qqtheme.framework.picker): the dialog every picker opens
// on show(), with the picker's columns, a cancel button and a confirm button that reports the
// chosen values.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

abstract class ConfirmPicker {

    protected final Activity activity;

    ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeContentView();

    protected abstract void onSubmit();

    public void show() {
        new AlertDialog.Builder(activity)
                .setView(makeContentView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
    }

    /** Shows the labels in a wheel column with the given one selected; an empty list shows none. */
    static void fill(NumberPicker column, List<String> labels, int selected) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(0, labels.size() - 1));
        if (!labels.isEmpty()) {
            column.setDisplayedValues(labels.toArray(new String[0]));
        }
        column.setValue(Math.max(0, Math.min(selected, labels.size() - 1)));
        column.setEnabled(!labels.isEmpty());
        column.setWrapSelectorWheel(false);
    }
}
