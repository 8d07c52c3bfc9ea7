package com.lanritec.recycler.utils;

import android.os.Environment;

import com.lanritec.recycler.MyApplication;

import java.io.File;

/**
 * 文件路径
 */
public class PathUtils {

    /**
     * Where update APKs are downloaded: the app's external Download folder, which the
     * FileProvider's external-files-path "." covers, so the installer can be handed a content Uri.
     */
    public static String getApkDirestory() {
        File dir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir.getAbsolutePath();
    }
}
