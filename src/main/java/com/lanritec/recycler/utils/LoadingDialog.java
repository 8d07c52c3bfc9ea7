/*
 * Loading indicator that holds its own inner Dialog, built in the dialog style with the loading
 * layout. setDialogContext shows it with a message and a spinning image, and closeDialog hides it.
 */
package com.lanritec.recycler.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.recycler.R;

public class LoadingDialog extends Dialog {
	private TextView messageView;
	private ImageView loadingImage;
	private Context context;
	/**
	 * The window that is actually shown and dismissed, separate from the Dialog this class
	 * extends.
	 */
	private Dialog dialog;
	private Animation rotateAnimation;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}


	private void initView() {
		View dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading_layout, null);
		messageView = dialogView.findViewById(R.id.dialog_loading_tv);
		loadingImage = dialogView.findViewById(R.id.dialog_loading_img);
		this.dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(dialogView);

	}

	public void closeDialog() {
		// Does nothing when the inner dialog is not showing.
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setDialogContext(String s) {
		// Dismissing first lets a call on an already visible dialog swap the text and restart the
		// rotation before it shows again.
		dialog.dismiss();
		messageView.setText(s);
		rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.rotating);
		loadingImage.startAnimation(rotateAnimation);
		dialog.show();
	}
	
}
