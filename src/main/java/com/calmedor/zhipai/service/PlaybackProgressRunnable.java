/*
 * Polling loop, run on its own thread, that reports playback progress to the VideoPlayer's handler
 * about every 100 ms. It sets the player's playing flag to true. It then keeps sending what 1
 * messages with the duration in arg1 and the current position in arg2 until the completion or
 * error listener sets playing to false.
 */
package com.calmedor.zhipai.service;

import android.os.Message;

/**
 * 更新播放进度
 *
 */
class PlaybackProgressRunnable implements Runnable {
    final VideoPlayer owner;

    PlaybackProgressRunnable(VideoPlayer owner) {
        this.owner = owner;
    }

    public void run() {
        //获取视频长度（毫秒）
        int max = owner.player.getDuration();
        //获取当前播放位置
        owner.player.getCurrentPosition();
        //标记为正在播放
        owner.playing = true;
        // The loop checks the flag before each report, so it exits within one sleep after a
        // listener clears playing.
        while (owner.playing) {
            int position = owner.player.getCurrentPosition();
            //用handler处理，因为这里是在副线程，这样可以将视频播放情况通过handler传递到主线程
            //实例化消息对象
            Message msg = new Message();
            //对象的what设置为1，说明是播放时的状态通知
            msg.what = 1;
            //长度
            msg.arg1 = max;
            //播放位置
            msg.arg2 = position;
            // 置入消息队列
            owner.handler.sendMessage(msg);

            try {
                //睡眠100毫秒
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is only printed; the loop keeps polling while playing stays true.
                e.printStackTrace();
            }
        }
    }
}
