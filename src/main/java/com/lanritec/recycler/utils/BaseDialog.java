/*
 * Base for dialogs built from a layout resource. A constructor inflates the layout, shows an
 * AlertDialog in the dialog style, and then passes the view and dialog to the subclass's bindView.
 * The second constructor can also pin the window to the bottom at full width.
 */
package com.lanritec.recycler.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lanritec.recycler.R;

public abstract class BaseDialog {
    protected BaseDialog(Activity context, int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(layout, null);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        // bindView runs inside this superclass constructor, so the subclass's own field
        // initializers have not run yet when it is called.
        bindView(view, dialog);
    }

    protected BaseDialog(Activity context, int layout, boolean isBottomWindow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(layout, null);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        // Gravity and size are set on the window of the already shown dialog.
        if (isBottomWindow) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        bindView(view, dialog);
    }

    protected abstract void bindView(View view, Dialog dialog);
}
