/*
 * Posts a video's metadata to the server and, when the caller passes what 1, retries with growing
 * delays and reports the outcome on the handler. postVideoInfo serializes the bean, picks one of
 * two endpoints by video type and first tries an insert (type=0). If the reply carries an
 * unaccepted errCode, it tries once more as a modify (type=1). On success it sets the bean's
 * completion flag to 0 and passes the bean to VideosDBHelper.deleteVideoFiles. When every retry
 * fails, upload saves the bean with UploadVideosDBHelper.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.UploadVideosDBHelper;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.util.ApiUrlBuilder;

public class VideoInfoUploader {
    /**
     *上传单个视频的重试最大次数
     */
    private static int MAX_RETRIES = 5;

    private static String TAG = "UploadVideoInfoServce";

    public static void upload(Context context, Handler handler, int what, VideosBean videoEntity) {
        if (videoEntity == null) {
            Log.e(TAG, "上传视频信息不能为空");
        } else {
            boolean rc = postVideoInfo(context, handler, what, videoEntity, "insert");
            //发送消息给主线程
            if (what == 1) {
                Message msg = new Message();
                //重试上传的计数
                int countErrRequest = 1;
                while (countErrRequest <= MAX_RETRIES && !rc) {
                    try {
                        // The delays grow linearly, 1 s before retry 1 up to 5 s before retry 5,
                        // so about 15 s of sleeping when every attempt fails.
                        Thread.sleep(countErrRequest * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "重试" + countErrRequest + "次");
                    rc = postVideoInfo(context, handler, what, videoEntity, "insert");
                    countErrRequest++;
                }
                //完成上传或者达到最大重试次数
                if (!rc) {
                    // what -2 tells the handler the upload failed and the bean was saved for a
                    // later background upload.
                    msg.what = -2;
                    msg.obj = "视频信息未上传成功，将会在后台继续上传";
                    UploadVideosDBHelper.save(videoEntity);
                } else {
                    msg.obj = "上传成功";
                    // On success with what 1 the handler gets two what 1 messages: one from
                    // postVideoInfo and this one, which carries the text.
                    msg.what = what;
                }
                handler.sendMessage(msg);
            }
        }
    }

    public static boolean postVideoInfo(Context context, Handler handler, int what, VideosBean videoEntity, String type){
        JSONObject json = (JSONObject) JSONObject.toJSON(videoEntity);
        final String jsonStr = json.toJSONString();

        String cmVideoUrl = null;
        if(videoEntity.getVideoType() == 1){
            cmVideoUrl = ApiUrlBuilder.buildApiUrl(context,"http://open.videoapp.example/api/cmVideo/saveCmVideo");
        }else{
            cmVideoUrl = ApiUrlBuilder.buildApiUrl(context,"http://open.videoapp.example/api/cmVideo/saveCmVideoForActivity");
        }
        String jsonResStr = null;
        // "insert" posts with type=0; any other type value posts with type=1.
        if("insert".equals(type)){
            jsonResStr = HttpUtil.postJson(cmVideoUrl + "?type=0&", jsonStr);
        }else{
            jsonResStr = HttpUtil.postJson(cmVideoUrl + "?type=1&", jsonStr);
        }
        Log.e("aaaaaa", "deleteCmVideoUrl---------------jsonResStr = " + jsonResStr);
        // A reply counts only if it contains "errCode"; null, empty, "{}" or errCode-less replies
        // return false without a modify attempt.
        if(jsonResStr != null && !"".equals(jsonResStr) && !"{}".equals(jsonResStr) && jsonResStr.contains("errCode")){
            JSONObject jsonObject= JSONObject.parseObject(jsonResStr);
            String errCode = jsonObject.getString("errCode");
            Log.e("aaaaaa", "deleteCmVideoUrl----------errCode = " + errCode);
            // Both "0" and "000000" count as success.
            if("0".equals(errCode) || "000000".equals(errCode)){
                videoEntity.setIfComplete(0);
                VideosDBHelper.deleteVideoFiles(videoEntity);
                // what -1 suppresses this message, and a null handler is skipped.
                if (handler != null && what != -1) {
                    Message msg = new Message();
                    msg.what = what;
                    handler.sendMessage(msg);
                }
                return true;
            }else{
                if("insert".equals(type)){
                    // At most two calls deep: the modify call ends in a branch that never
                    // recurses, so it returns false on failure.
                    return postVideoInfo(context, handler, what, videoEntity, "modify");
                }else{
                    return false;
                }
            }
        }else{
            return false;
        }
    }

}
