/*
 * Decides from a server's JSON reply whether a newer package exists and leads the user through the
 * dialogs that download and install it. handleVersionResponse posts an UpdateMessage with what 0
 * to the shared updateHandler, which shows the update dialog. The dialog buttons hand off to
 * listener classes. showDownloadDialog starts an ApkDownloadThread, which shares the cancelled
 * flag. installApk opens the file at apkFile.
 */
package com.calmedor.zhipai.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.util.AppUtils;

import java.io.File;

public class UpdateChecker {
    private static final String TAG = "UpdateSoftwareService";
    private static final String SAVE_DIR = "updatedemo/";
    private static final String APK_NAME = "UpdateDemoRelease.apk";
    /** Set when the user cancels the download; ApkDownloadThread stops at its next block. */
    static boolean cancelled = false;
    /**
     * A single static handler for all callers; UpdateMessageHandler acts on what codes 0, 1 and 2.
     */
    static Handler updateHandler = new UpdateMessageHandler();

    /**
     * The check runs on a new thread that gets only the activity and rightNow, so the call returns
     * at once.
     */
    public static void checkUpdate(Activity activity, String url, boolean rightNow) {
        UpdateCheckThread updateCheckThread = new UpdateCheckThread(activity, rightNow);
        updateCheckThread.start();
    }

    static void handleVersionResponse(Activity activity, String jsonStr, boolean rightNow) {
        if (jsonStr.contains("mobile_apk_version") && jsonStr.contains("mobile_apk")) {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            String mobile_apk_version = jsonObject.getString("mobile_apk_version");
            String currentVersion = AppUtils.getVersionName(activity);
            // Equal strings stop here, but unequal text still needs the numeric compare: "1.2" and
            // "1.2.0" differ as text yet compare as equal.
            if (!currentVersion.equals(mobile_apk_version)) {
                String[] split = currentVersion.split("\\.");
                String[] split1 = mobile_apk_version.split("\\.");

                Log.e(TAG, "currentVersion = " + currentVersion + " mobile_apk_version = " + mobile_apk_version);
                // last marks the update mandatory when the remote version is longer than three
                // characters and its final two characters match. For example, "1.2.33" (3, 3)
                // gives true, and "1.2.3" (3, ".") gives false.
                boolean last = false;
                int length1 = mobile_apk_version.length();
                if (length1 > 3) {
                    String last_ver = mobile_apk_version.substring(length1 - 1, length1);
                    if (last_ver.equals(mobile_apk_version.substring(length1 - 2, length1 - 1)))
                        last = true;
                }
                //当前版本较低，需要更新
                if (compareVersions(split1, split) > 0) {
                    String url = jsonObject.getString("mobile_apk");
                    Log.e(TAG, "apkUrl = " + url);
                    // A missing or empty download link drops the offer without notice.
                    if (url != null && !"".equals(url)) {
                        UpdateMessage updateMessage = new UpdateMessage();
                        updateMessage.activity = activity;
                        updateMessage.apkUrl = url;
                        updateMessage.mandatory = last;
                        updateMessage.cancelable = rightNow;
                        Message message = new Message();
                        message.what = 0;
                        message.obj = updateMessage;
                        // Posting instead of calling showUpdateDialog directly builds the dialog
                        // on the handler's thread rather than the caller's.
                        updateHandler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Compares dotted parts as integers from left to right and pads the shorter array with zeros.
     * For example, [1,10] against [1,9] returns 1 at index 1. A part that is not numeric makes
     * parseInt throw NumberFormatException.
     */
    private static int compareVersions(String[] a, String[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); ++i) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    @SuppressLint("NewApi")
    static void showUpdateDialog(Activity activity, String apkUrl, boolean mandatory, boolean cancelable) {
        // The offer is only logged when the activity is finishing or destroyed, since no dialog
        // can attach to it. @SuppressLint silences the API-level lint warning on isDestroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.e("updateDialog", "---------------------activity is finish or destroyed");
        } else {
            AlertDialog updateDialog = new AlertDialog.Builder(activity).create();
            EditText editText = new EditText(activity);
            updateDialog.setView(editText);
            updateDialog.show();
            updateDialog.setCanceledOnTouchOutside(false);
            Window window = updateDialog.getWindow();
            // The layout must be set after show(), because AlertDialog installs its own content
            // when first shown.
            window.setContentView(R.layout.dialog_update_software);
            TextView tvNote = (TextView) window.findViewById(R.id.tv_update_note);
            tvNote.setText("有最新的软件包哦，亲快下载吧~");

            View button1 = window.findViewById(R.id.btn_ensure);
            button1.setOnClickListener(new DownloadClickListener(updateDialog, activity, apkUrl, mandatory, cancelable));

            View btnCancel = window.findViewById(R.id.btn_cancel);
            // The cancel listener also receives mandatory and cancelable along with the activity.
            btnCancel.setOnClickListener(new UpdateLaterClickListener(updateDialog, mandatory, cancelable, activity));
        }
    }

    /**
     * Uses the same layout and show-then-replace steps to confirm a download off wifi. Confirm
     * passes only the url to DirectDownloadClickListener, and cancel passes the flags to
     * ExitClickListener.
     */
    static void showMobileNetDialog(Activity activity, String url, boolean mandatory, boolean cancelable) {
        AlertDialog noHintDialog = new AlertDialog.Builder(activity).create();
        EditText editText = new EditText(activity);
        noHintDialog.setView(editText);
        noHintDialog.show();
        noHintDialog.setCanceledOnTouchOutside(false);
        Window window = noHintDialog.getWindow();
        window.setContentView(R.layout.dialog_update_software);
        TextView tvNote = (TextView) window.findViewById(R.id.tv_update_note);
        tvNote.setText("当前非wifi环境，是否继续下载？");

        View btnSure = window.findViewById(R.id.btn_ensure);
        btnSure.setOnClickListener(new DirectDownloadClickListener(noHintDialog, activity, url));

        View btnCancel = window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new ExitClickListener(noHintDialog, mandatory, cancelable, activity));
    }

    /**
     * The download starts as soon as the dialog appears. The thread receives the bar and the
     * dialog, which what 2 later dismisses.
     */
    static void showDownloadDialog(Activity activity, String url) {
        AlertDialog downloadDialog = new AlertDialog.Builder(activity).create();
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        window.setContentView(R.layout.dialog_update_progress);
        final ProgressBar progressbar = (ProgressBar) window.findViewById(R.id.progress);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText("正在下载，请稍后");
        View btnCancel = window.findViewById(R.id.btn_cancel);
        // This button only closes the dialog.
        btnCancel.setOnClickListener(new DismissDialogListener(downloadDialog));
        startDownload(activity, url, progressbar, downloadDialog);
    }

    private static void startDownload(Activity activity, final String url, final ProgressBar progressbar, AlertDialog downloadDialog) {
        ApkDownloadThread downloadThread = new ApkDownloadThread(url, progressbar, activity, downloadDialog);
        downloadThread.start();
    }

    /** The downloaded package, in updatedemo/ on the external storage (/sdcard on a device). */
    static File apkFile() {
        return new File(Environment.getExternalStorageDirectory(), SAVE_DIR + APK_NAME);
    }

    static void installApk(Activity activity) {
        File f = apkFile();
        if (f.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
            activity.startActivity(i);
        }
    }

    /**
     * Carries one update offer from the checking thread to updateHandler in Message.obj.
     */
    static class UpdateMessage {
        Activity activity;
        String apkUrl;
        boolean mandatory;
        boolean cancelable;
    }
}
