/*
 * Downloads a URL on its own thread into PathUtils' APK directory under the given file name. It
 * reports progress, the finished file or an error to the listener. Call start() to run it;
 * setCancelUpdate(true) from another thread stops the copy loop on its next pass. If external
 * storage is not mounted, run() ends without any callback. An existing file whose length equals
 * the server's content length is handed back at once.
 */
package com.lanritec.recycler.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader extends Thread {

    private DownloadListener2 listener;
    /**
     * Declared volatile so that a flag set from another thread is seen by the download loop.
     */
    private volatile boolean cancelled;
    String url;
    String fileName;

    /**
     * @param url
     * @param fileName 保存的文件名
     */
    public FileDownloader(String url, String fileName, DownloadListener2 listener) {
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url = new URL(this.url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();// 部署连接
                // getContentLength returns -1 when the server sends no length. An existing file
                // then never matches, and progress reports -1 as the total.
                int length = conn.getContentLength();//部分网络url文件大小获取不了
                InputStream is = conn.getInputStream();
                File filePath = new File(PathUtils.getApkDirestory());
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                File ApkFile = new File(filePath.getAbsolutePath(), fileName);
                if (ApkFile.exists()) {
                    if (ApkFile.length() == length) {
                        //已存在目标文件,直接回调目标文件
                        if (listener != null) {
                            listener.callFile(ApkFile);
                        }
                        is.close();
                        conn.disconnect();
                        return;
                    } else {
                        //删除等待重新下载
                        ApkFile.delete();
                        ApkFile = new File(filePath.getAbsolutePath(), fileName);
                    }
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(ApkFile);
                    byte[] buf = new byte[2048];
                    int count = 0;
                    int numread = 0;
                    // The first pass writes zero bytes and reports progress 0 before any read.
                    // Each later pass writes the previous read, adds it to count, reports, and
                    // reads again until end of stream.
                    do {
                        count += numread;
                        fos.write(buf, 0, numread);
                        if (listener != null) {
                            listener.callDownloadProgress(count, length); // 监听进度
                        }
                        // On cancel, the loop stops with the partly written file left on disk, and
                        // callFile is skipped.
                        if (cancelled) { // 下载取消
                            break;
                        }
                        numread = is.read(buf);
                    } while (numread != -1);
                    if (!cancelled && listener != null) {
                        listener.callFile(ApkFile);
                    }
                } finally {
                    // Both streams are closed and the connection is released whether the copy
                    // finishes, is cancelled or throws.
                    try {
                        is.close();
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.downloadError("下载链接错误");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.downloadError("下载链接错误");
            }

        }
    }

    public void setCancelUpdate(boolean cancelUpdate) {
        this.cancelled = cancelUpdate;
    }

    /**
     * 下载完成的返回接口
     */
    public interface DownloadListener2 {
        //下载进度
        void callDownloadProgress(int count, int length);

        //下载完成
        void callFile(File apkFile);


        void downloadError(String message);
    }
}
