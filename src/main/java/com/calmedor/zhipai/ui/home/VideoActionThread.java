/*
 * Records one reaction ("social", "face" or "skill") by the current user to the video at a given
 * list position of SearchResultActivity, on a background thread. run() loads the user's profile
 * from the local database by ZhiPaiApplication.cmId, copies the video's fields from the activity's
 * adapter into a VideoCollectReqBean and posts it as JSON to the endpoint chosen by actionType. On
 * success it raises the matching counter, writes the video back into activity.videos and sends
 * message 2 to activity.handler. On a server error it sends message 0 carrying errMsg. The
 * position must still be valid in both the adapter and the list when the thread runs.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VideoCollectReqBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.system.ZhiPaiApplication;

/**
 * 视频喜欢线程类
 */
class VideoActionThread extends Thread {
    /**
     * The thread reads the adapter and writes the videos list and handler of this activity.
     */
    final SearchResultActivity activity;
    private final int position;
    private final String actionType;

    VideoActionThread(SearchResultActivity activity, int position, String actionType) {
        this.activity = activity;
        this.position = position;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        super.run();
        VideoCollectReqBean bean = new VideoCollectReqBean();
        // If no profile row exists for the current cmId, nothing is sent and the activity gets no
        // message.
        PersonalDataBean data = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
        if (data != null) {
            // 收藏人id
            bean.setCmId(ZhiPaiApplication.cmId);
            // 收藏人名称
            bean.setCmName(data.getTrueName());
            // 被点赞的视频详细信息
            VideosBean videosBean = activity.adapter.getVideo(position);
            // 被点赞的演示人id
            bean.setVideoCmId(videosBean.getCmId());
            // 被点赞的演示人名称
            bean.setVideoCmName(videosBean.getCmName());
            // 被点赞的视频id
            bean.setVideoId(videosBean.getVideoId());
            // 被点赞的视频名称
            bean.setVideoName(videosBean.getVideoName());
            // 被点赞的视频图片
            bean.setVideoImgUrl(videosBean.getVideoImgUrl());
            // 被点赞的视频的城市
            bean.setCity(videosBean.getCity());
            // 被点赞的视频的城市名称
            bean.setCityName(videosBean.getCityName());
            // 被点赞的视频的省
            bean.setProvince(videosBean.getProvince());
            // 被点赞的视频的省名称
            bean.setProvinceName(videosBean.getProvinceName());

            JSONObject json = (JSONObject) JSONObject.toJSON(bean);
            // 转成json串
            String jsonText = json.toJSONString();
            // apiUrl stays null when actionType matches none of the three values below.
            String apiUrl = null;
            if ("social".equals(actionType)) {
                apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                        "http://open.videojobs.example/api/videoSocialInfo/saveVideoSocialInfo");
            } else if ("face".equals(actionType)) {
                apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                        "http://open.videojobs.example/api/videoLooksInfo/saveLooksInfo");
            } else if ("skill".equals(actionType)) {
                apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                        "http://open.videojobs.example/api/videoSkillInfo/saveVideoSkillInfo");
            }
            // 提交点赞
            String result = HttpUtil.postJson(apiUrl, jsonText);
            // A null or empty response is dropped, so the activity gets no message in that case.
            if (result != null && !"".equals(result)) {
                JSONObject resultJson = JSONObject.parseObject(result);
                String errCode = resultJson.getString("errCode");
                // Either "0" or "000000" counts as success.
                if ("0".equals(errCode) || "000000".equals(errCode)) {
                    // 数据加1
                    if ("social".equals(actionType)) {
                        // The counter rises only after the server accepts the reaction, for
                        // example videoSocial 5 becomes 6.
                        videosBean.setVideoSocial(videosBean.getVideoSocial() + 1);
                    } else if ("face".equals(actionType)) {
                        videosBean.setVideoLooks(videosBean.getVideoLooks() + 1);
                    } else if ("skill".equals(actionType)) {
                        videosBean.setVideoSkill(videosBean.getVideoSkill() + 1);
                    }
                    // 更新被点赞的视频
                    activity.videos.set(position, videosBean);
                    Message msgItem = new Message();
                    msgItem.what = 2;
                    // The handler delivers the message on its own thread, so the activity can
                    // refresh its views there. The code 2 marks a successful update.
                    activity.handler.sendMessage(msgItem);
                } else {
                    if (!"social".equals(actionType) && !"face".equals(actionType)) {
                        "skill".equals(actionType);
                    }
                    Message msgItem = new Message();
                    msgItem.what = 0;
                    // 提取错误信息
                    msgItem.obj = resultJson.getString("errMsg");
                    activity.handler.sendMessage(msgItem);
                }
            }
        }
    }
}
