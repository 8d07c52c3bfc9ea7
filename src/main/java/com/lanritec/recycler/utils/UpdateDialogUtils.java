/*
 * Shows a non-cancelable update dialog whose confirm button downloads the APK named by a
 * ConfigUpdate through FileDownloader and hands it to the system installer. Both static fields are
 * shared by every dialog: downloader, once set, blocks a second start until a cancel or an error
 * clears it, and cancelListener, set through the instance method setClickBtn, hears user cancels
 * and download errors. Download callbacks reach the UI through a per-dialog Handler.
 */
package com.lanritec.recycler.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lanritec.recycler.R;
import com.lanritec.recycler.entitys.ConfigUpdate;

import java.io.File;

public class UpdateDialogUtils {
	private static UpdateCancelCallback cancelListener = null;

	/**
	 * 安装应用
	 */
	private static void installApk(Activity activity, File saveFile) {
		if (!saveFile.exists()) {
			return;
		}
		//跳转到安装页面
		Intent intent = new Intent(Intent.ACTION_VIEW);
		//版本在7.0以上是不能直接通过uri访问的
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The authority is the package name plus ".fileprovider" and must match a FileProvider
			// declared in the manifest, or getUriForFile throws IllegalArgumentException; the read
			// grant lets the installer open the content URI.
			Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", saveFile);
			//授予安装程序读取该uri的权限
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.parse("file://" + saveFile.toString()), "application/vnd.android.package-archive");
		}
		//跳转到安装界面
		activity.startActivity(intent);
	}


	//下载工具
	private static FileDownloader downloader;

	public static void showUpdateDialog(Activity activity, String title, String content, String btnText, boolean mustUpdate, ConfigUpdate update) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_layout, null);
		builder.setView(view);
		TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
		TextView descriptionTv = (TextView) view.findViewById(R.id.dialog_content_tv);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel_tv);
		TextView positiveBtn = (TextView) view.findViewById(R.id.dialog_confirm_tv);
		//进度条
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.dialog_update_pbar);
		//设置文字
		titleTv.setText(title);
		descriptionTv.setText(content);
		positiveBtn.setText(btnText);
		// Message codes: -2 hides the progress bar, -1 shows msg.obj as a toast, and any other
		// what value is taken as the current progress, so progress reports must not be -1 or -2.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == -2) {
					progressBar.setVisibility(View.GONE);
				} else if (msg.what == -1) {
					Toast.makeText(activity, "" + msg.obj, Toast.LENGTH_LONG).show();
				} else {
					progressBar.setProgress(msg.what);
				}
			}
		};
		final Dialog dialog = builder.create();
		// Back presses and outside touches do not close it; the buttons and the download callbacks
		// do.
		dialog.setCancelable(false);
		dialog.show();
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A forced update offers no way out but finishing the activity; otherwise the
				// running download is told to stop and downloader is cleared so confirm can start
				// a new one.
				if (mustUpdate) {
					Toast.makeText(activity, "请更新到新版后才能使用", Toast.LENGTH_LONG).show();
					activity.finish();
				} else {
					if (cancelListener != null) {
						cancelListener.callCancel();
					}
					if (downloader != null) {
						downloader.setCancelUpdate(true);
						downloader = null;
					}
					dialog.cancel();
				}
			}
		});
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//开始下载数据
				if (downloader != null) {
					return;
				}
				downloader = new FileDownloader(update.getVersion_down_url(),
												update.getVersion_name(),
												new FileDownloader.DownloadListener2() {
													@Override
													public void callDownloadProgress(int current, int sum) {
														progressBar.setMax(sum);
														handler.sendEmptyMessage(current);
														LogUtils.e("tag", "--------current-------------->" + current);
													}

													@Override
													public void callFile(File file) {
														installApk(activity, file);
														dialog.dismiss();
														handler.sendEmptyMessage(-2);
														LogUtils.e("tag", "--------OK-------------->");
													}

													@Override
													public void downloadError(String error) {
														if (cancelListener != null) {
															cancelListener.callCancel();
														}
														// On error the downloader is cleared and the error
														// text goes through the handler as what -1 to be
														// shown as a toast.
														downloader = null;
														dialog.dismiss();
														Message msg = handler.obtainMessage();
														msg.what = -1;
														msg.obj = error;
														handler.sendMessage(msg);
														LogUtils.e("tag", "--------ERROR------------>");
													}
												});
				progressBar.setVisibility(View.VISIBLE);
				downloader.start();
			}
		});
	}

	public void setClickBtn(UpdateCancelCallback call) {
		cancelListener = call;
	}

	public interface UpdateCancelCallback {
		void callCancel();
	}
}
