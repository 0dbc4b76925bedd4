/*
 * Applies, on the edit screen's looper, results that background threads post to it, so all view
 * changes happen here. Message 1, posted by LoadCustomerInfoThread after it stores the profile,
 * reloads the profile from PersonalDataDbHelper and fills the header views. Message 2, posted by
 * LoadEditVideosThread, replaces videoList and rebuilds the shared selectedVideoIds. Message 0
 * shows its text as a toast, as SaveVideoListThread sends it.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VisitCardVideoBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class EditActivityHandler extends Handler {
    final VisitingCardEditActivity visitingCardEditActivity;

    EditActivityHandler(VisitingCardEditActivity visitingCardEditActivity) {
        this.visitingCardEditActivity = visitingCardEditActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The profile is read back from the local store, not from the message, so this
                // relies on the insert LoadCustomerInfoThread finishes before posting.
                PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper
                        .findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
                // With no stored profile the user is asked by toast to fill in personal data, and
                // the header views keep what they showed.
                if (personalDataBean == null) {
                    Toast.makeText(visitingCardEditActivity.getApplicationContext(), "请填写个人资料",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 下载头像图片
                    visitingCardEditActivity.imageLoader.displayImage(personalDataBean.getHeadfile(),
                            visitingCardEditActivity.portraitView, visitingCardEditActivity.displayOptions,
                            visitingCardEditActivity.imageLoadingListener);
                    visitingCardEditActivity.usernameView.setText(personalDataBean.getTrueName());
                    visitingCardEditActivity.occupationView.setText(personalDataBean.getFunctionName());
                    // 显示已保存的标签
                    String label = personalDataBean.getPersonTag();
                    // Only a non-empty tag replaces both label texts and hides the note icon; an
                    // empty tag leaves all three as they were.
                    if (!"".equals(label))
                    {
                        visitingCardEditActivity.labelView.setText(label);
                        visitingCardEditActivity.labelPreviewText.setText(label);
                        visitingCardEditActivity.labelNoteIcon.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                final ArrayList<VisitCardVideoBean> list = (ArrayList<VisitCardVideoBean>) msg.obj;
                Log.e("mMmmmmmmmmmmmmmmm","-------------------------------list size = " + list.size());
                // The list is refilled in place rather than replaced, so the same list object
                // stays in the activity for anything that holds it.
                visitingCardEditActivity.videoList.clear();
                visitingCardEditActivity.videoList.addAll(list);
                // The set-main, delete and save buttons work on selectedVideoIds: it holds the
                // card's videos as loaded, main video first.
                VisitingCardEditActivity.selectedVideoIds.clear();
                // Entries with an empty videoPath are skipped. The blank entry
                // LoadEditVideosThread appends when fewer than four videos arrive has such a path,
                // so three real videos give videoList four entries but the set three ids.
                for (VisitCardVideoBean video : list) {
                    if (!"".equals(video.getVideoPath())) {
                        VisitingCardEditActivity.selectedVideoIds.add(video.getVideoId());
                    }
                }
                Log.e("mMmmmmmmmmmmmmmmm","-------------------------------videoList size = " + visitingCardEditActivity.videoList.size());
                // The adapter is notified only after the list and the id set are both rebuilt.
                visitingCardEditActivity.listAdapter.notifyDataSetChanged();
                break;
            case 0:
                // Null or empty text shows nothing; casting a null obj to String does not throw.
                if (!"".equals((String) msg.obj) && null != (String) msg.obj) {
                    Toast.makeText(visitingCardEditActivity.getApplicationContext(), (String) msg.obj,
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
