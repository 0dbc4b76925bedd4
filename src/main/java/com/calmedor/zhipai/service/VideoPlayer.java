/*
 * Plays a local file or a URI onto a SurfaceView through MediaPlayer and reports progress to a
 * Handler. The surface callback drives startup: surfaceCreated calls prepare, which checks a local
 * file, builds a new MediaPlayer and prepares it asynchronously. onPrepared then calls
 * playFrom(0), which starts playback and launches PlaybackProgressRunnable on a new thread. That
 * runnable and the completion and error listeners share the playing flag and the player field. The
 * handler receives what 1 progress messages and, on completion, a what 2 message with the duration
 * in both args.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Timer;

public class VideoPlayer implements SurfaceHolder.Callback {
    //播放的视频源，可能是本地视频，也有可能是网络视频
    private String source = null;
    private SurfaceHolder surfaceHolder;
    private Context context;
    private boolean ready = false;
    MediaPlayer player;
    Handler handler;
    /**
     * Read by the progress loop on its own thread; that loop sets it to true, and the completion
     * and error listeners set it to false.
     */
    boolean playing = true;
    private static final String TAG = "MediaPlayerService";
    private boolean sourceIsUri = false;
    private Timer timer;
    //播放过程监控
    private final Runnable progressRunnable = new PlaybackProgressRunnable(this);

    public VideoPlayer(Context context, SurfaceHolder surfaceHolder, boolean sourceIsUri, String filename, Handler handler) {
        this.surfaceHolder = surfaceHolder;
        this.source = filename;
        this.handler = handler;
        this.context = context;
        this.sourceIsUri = sourceIsUri;
        // Registering here makes prepare run when the surface is created, not in the constructor.
        this.surfaceHolder.addCallback(this);
        // Starts the surface buffer at 320 by 220; surfaceChanged later resizes it to the width
        // and height reported there.
        surfaceHolder.setFixedSize(320, 220);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * SurfaceView尺寸发生变化
     */
    public void surfaceChanged(SurfaceHolder sholder, int format, int width, int height) {
        //重新设置固定尺寸
        sholder.setFixedSize(width, height);
    }

    /**
     * SurfaceView创建事件
     */
    public void surfaceCreated(SurfaceHolder sholder) {
        prepare();
    }

    /**
     * SurfaceView销毁事件
     */
    public void surfaceDestroyed(SurfaceHolder sholder) {
    }

    public void prepare() {
        // With a null source, prepare does nothing and the player field keeps its previous value.
        if (source != null) {
            //本地视频需检查文件是否存在且可读
            if (!sourceIsUri) {
                File vedioFile = new File(source);
                if (!vedioFile.exists()) {
                    Log.e("prepare", "视频文件不存在！");
                    return;
                } else if (!vedioFile.canRead()) {
                    Log.e("prepare", "视频文件不能读！");
                    return;
                }
            }

            //准备MediaPlayer
            if (player != null) {
                // Any earlier player is released before being replaced, so repeated surface
                // creation does not keep old players alive.
                player.release();
            }
            player = new MediaPlayer();

            //设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //将MediaPlayer绑定到SurfaceView上面进行播放
            player.setDisplay(surfaceHolder);

            try {
                //按照网络地址和本地地址方式，设置播放来源
                if(sourceIsUri){
                    Uri contentUri = Uri.parse(source);
                    player.setDataSource(context, contentUri);
                }else{
                    player.setDataSource(source);
                }
            } catch (Exception e) {
                // On a bad source the new player is released and the field reset to null, so a
                // later playFrom tries prepare again.
                Log.e("prepare", "", e);
                player.release();
                player = null;
                return;
            }

            //异步准备
            player.prepareAsync();

            //设置准备监听
            player.setOnPreparedListener(new PlaybackPreparedListener());

            //设置完成监听
            player.setOnCompletionListener(new PlaybackCompletionListener());

            //设置错误监听
            player.setOnErrorListener(new PlaybackErrorListener());
        }
    }

    public void playFrom(int startMilliseconds) {
        // With no player this only starts preparation; playback then begins at 0 through
        // onPrepared, so the requested start position is not kept.
        if (player == null) {
            prepare();
        } else {
            player.start();
            //跳到指定长度（以毫秒为单位）
            player.seekTo(startMilliseconds);
            // Each call starts another polling thread.
            new Thread(progressRunnable).start();
        }
    }

    /**
     * 释放播放资源
     */
    public void release() {
        if (player != null) {
            //停止播放
            player.stop();
            //释放播放资源
            player.release();
            // Nulling the field lets the next playFrom or surfaceCreated build a fresh player.
            player = null;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        //如果正在播放，则暂停
        if (player != null && player.isPlaying()) {
            //暂停播放
            player.pause();
        }
    }

    /**
     * 从头播放
     */
    public void resume() {
        //如果正在播放，则从头播放
        if (player != null && player.isPlaying()) {
            //播放重头开始
            player.seekTo(0);
            // The player is already playing in this branch, so no new polling thread is started;
            // the one already running keeps reporting.
            player.start();
        } else {
            //如果停止,按头开始播放
            this.playFrom(0);
        }
    }

    /**
     * MediaPlayer 准备完毕
     *
     *
     *
     */
    private final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mp) {
            // Always begins at position 0, whatever position was requested before preparation
            // finished.
            VideoPlayer.this.playFrom(0);
        }
    }

    /**
     * MediaPlayer 播放完毕
     *
     *
     *
     */
    private final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            // The duration goes into both arg1 and arg2, so the receiver sees the position equal
            // to the length.
            int max = player.getDuration();
            //结束通知消息到主Activity
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = max;
            msg.arg2 = max;
            handler.sendMessage(msg);
        }
    }

    /**
     * 播放异常
     *
     *
     *
     */
    private final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playing = false;
            // Returning false lets MediaPlayer go on to call the completion listener, which then
            // sends the what 2 message.
            return false;
        }
    }
}
