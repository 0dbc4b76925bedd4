// Stand-in for the Umeng share SDK (com.umeng.socialize.controller.UMSocialService), a share
// service. It receives the share content (title, text, image, link) per platform; openShare() opens
// no panel and sends nothing out: it keeps the content as the last share, which a test reads with
// getLastShare().
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {
    private static volatile List<UMediaObject> lastShare = Collections.emptyList();

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final List<UMediaObject> shareMedia = new ArrayList<UMediaObject>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Sets one platform's content; a later content of the same kind replaces the earlier one. */
    public synchronized void setShareMedia(UMediaObject media) {
        for (int i = 0; i < shareMedia.size(); i++) {
            if (shareMedia.get(i).getClass() == media.getClass()) {
                shareMedia.set(i, media);
                return;
            }
        }
        shareMedia.add(media);
    }

    public synchronized void openShare(Activity activity, boolean forceLogin) {
        lastShare = Collections.unmodifiableList(new ArrayList<UMediaObject>(shareMedia));
    }

    /** The contents of the last openShare() (e.g. a WeiXinShareContent and a CircleShareContent). */
    public static List<UMediaObject> getLastShare() {
        return lastShare;
    }
}
