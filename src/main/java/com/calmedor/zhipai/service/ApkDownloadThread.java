/*
 * Downloads an APK over HTTP on a background thread into the file named by
 * UpdateChecker.apkFile(), updating the progress bar as each chunk arrives. When the stream ends
 * it calls UpdateChecker.installApk; setting UpdateChecker.cancelled stops the loop after the
 * current chunk. A bad URL or I/O error is reported to UpdateChecker.updateHandler with the dialog
 * attached.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载APK Thread
 *
 */
class ApkDownloadThread extends Thread {
    private final String url;
    private final ProgressBar progressBar;
    private final Activity activity;
    private final AlertDialog downloadDialog;

    ApkDownloadThread(String url, ProgressBar progressBar, Activity activity, AlertDialog downloadDialog) {
        this.url = url;
        this.progressBar = progressBar;
        this.activity = activity;
        this.downloadDialog = downloadDialog;
    }

    public void run() {
        try {
            URL myURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
            conn.connect();
            int totalSize = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File apkFile = UpdateChecker.apkFile();
            File dir = apkFile.getParentFile();
            // mkdir creates only the immediate parent, not any missing ancestors.
            if (!dir.exists()) {
                dir.mkdir();
            }
            FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            byte[] buf = new byte[1024];

            do {
                int numread = is.read(buf);
                count += numread;
                // Casting to float before dividing keeps the fraction: with totalSize 2048 and
                // count 1024, the result is 0.5 × 100 = 50, where integer division would give 0.
                int progress = (int) (((float) count / totalSize) * 100);
                progressBar.setProgress(progress);

                // read returns -1 at end of stream, so reaching here means the download finished
                // and installation starts.
                if (numread <= 0) {
                    UpdateChecker.installApk(activity);
                    break;
                }

                fos.write(buf, 0, numread);
            } while (!UpdateChecker.cancelled);

            fos.close();
            is.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            reportFailure();
        } catch (IOException e) {
            e.printStackTrace();
            reportFailure();
        }
    }

    /** Closes the progress dialog and says that the download failed (UpdateMessageHandler, what 2). */
    private void reportFailure() {
        // The handler receives the dialog as message.obj so it can dismiss it.
        Message message = new Message();
        message.what = 2;
        message.obj = downloadDialog;
        UpdateChecker.updateHandler.sendMessage(message);
    }
}
