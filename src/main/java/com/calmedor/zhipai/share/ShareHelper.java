package com.calmedor.zhipai.share;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Builds the share content and opens the share panel for one page. Holds the Activity it was
 * created with, so it should not outlive that screen.
 */
public class ShareHelper {
    private Activity activity;
    /**
     * One controller for the "com.umeng.share" descriptor. The content set in setShareContent and
     * the panel opened in share() both go through this same instance.
     */
    final UMSocialService shareController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    private String shareUrl = "";

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String title, String desc, String imgUrl, String shareUrl) {
        // Kept in the field because addQQQZonePlatform reads shareUrl from here, not from a
        // parameter. Until share() runs, the field holds its initial value.
        this.shareUrl = shareUrl;
        // Content must be set before the panel is opened below, or the panel would not have this
        // call's title, text and link.
        setShareContent(title, desc, imgUrl,shareUrl);
        // Removes this fixed list of SHARE_MEDIA platforms from the share panel, so only the
        // platforms added by the handlers (WeChat, Moments) stay.
        shareController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT,
                SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.RENREN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.EVERNOTE,
                SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.GOOGLEPLUS,
                SHARE_MEDIA.INSTAGRAM, SHARE_MEDIA.LAIWANG,
                SHARE_MEDIA.LAIWANG_DYNAMIC, SHARE_MEDIA.LINKEDIN,
                SHARE_MEDIA.PINTEREST, SHARE_MEDIA.POCKET, SHARE_MEDIA.SMS,
                SHARE_MEDIA.TWITTER, SHARE_MEDIA.YIXIN,
                SHARE_MEDIA.YIXIN_CIRCLE, SHARE_MEDIA.YNOTE,
                SHARE_MEDIA.WHATSAPP, SHARE_MEDIA.LINE, SHARE_MEDIA.TUMBLR,
                SHARE_MEDIA.FLICKR, SHARE_MEDIA.KAKAO);

        shareController.openShare(this.activity, false);
    }

    private void setShareContent(String title, String desc, String imgUrl,String shareUrl) {
        // A single image object built from imgUrl is attached to both the WeChat and the Circle
        // content.
        UMImage urlImage = new UMImage(this.activity, imgUrl);
        Log.e("in setShareContent","---------------------------------shareUrl = " + shareUrl);
        // 微信分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // The WeChat content always gets this fixed title. The caller's title and desc are passed
        // as the text below.
        weixinContent.setTitle("职拍-分享");
        // The title and desc are joined with no separator, so "Job" + "Offer" gives "JobOffer". A
        // null part appears as "null".
        weixinContent.setShareContent(title+desc);
        weixinContent.setTargetUrl(shareUrl);
        weixinContent.setShareMedia((UMediaObject) urlImage);
        shareController.setShareMedia(weixinContent);

        // 微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        // The title is the same joined title+desc as the WeChat text. desc alone is the text on
        // the next line.
        circleMedia.setTitle(title+desc);
        circleMedia.setShareContent(desc);
        circleMedia.setShareMedia((UMediaObject) urlImage);
        circleMedia.setTargetUrl(shareUrl);
        shareController.setShareMedia(circleMedia);
    }

    public void initWeChatPlatform() {
        addWeiXinPlatform();
    }

    private void addWeiXinPlatform() {
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this.activity, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this.activity, appId,
                appSecret);
        // Only the second handler gets setToCircle(true). Apart from that flag, the two handlers
        // are set up the same way.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        wxHandler.showCompressToast(false);
    }

    private void addQQQZonePlatform() {
        Log.e("in addQQQZonePlatform","-----------------------------------------shareUrl = "+shareUrl);
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ支持, 并且设置QQ分享内容的target url
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this.activity, appId,
                appKey);
        // The URL is read from the field when this method runs, so it only matches a share if
        // share() has already stored that URL.
        qqSsoHandler.setTargetUrl(shareUrl);
        qqSsoHandler.addToSocialSDK();

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this.activity,
                appId, appKey);
        // The QZone handler shares the QQ appId and appKey and gets the same target URL.
        qZoneSsoHandler.setTargetUrl(shareUrl);
        qZoneSsoHandler.addToSocialSDK();

    }
}
