/*
 * Runs the system ping command against a fixed public host on its own thread and posts "success"
 * for exit status 0 or "failed" otherwise to the handler, tagged with the caller's what code. If
 * the command cannot start or the wait is interrupted, nothing is posted.
 */
package com.calmedor.zhipai.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

class PingThread extends Thread {
    private final int pingWhat;
    private final Handler resultHandler;

    PingThread(int pingWhat, Handler resultHandler) {
        this.pingWhat = pingWhat;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Process process = null;
        try {
            // -c 3 sends three echo requests and -w 100 caps the run at 100 seconds.
            process = Runtime.getRuntime().exec(
                    "ping -c " + 3 + " -w " + 100 + " " +
                            "www.baidu.com");

            Message msg = new Message();
            int status = process.waitFor();
            if (status == 0) {// 连接成功
                msg.obj = "success";
            } else {
                msg.obj = "failed";
            }
            msg.what = pingWhat;
            resultHandler.sendMessage(msg);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            String result = null;
            Log.d("----result---", "result = " + result);
        }


    }
}
