/*
 * When the card viewer's MediaPlayer reaches the end of a video, the play button is shown again;
 * GalleryUpdateHandler also shows it when a main video is set.
 */
package com.calmedor.zhipai.ui.card;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VisitingCardActivity visitingCardActivity;

    VideoCompletionListener(VisitingCardActivity visitingCardActivity) {
        this.visitingCardActivity = visitingCardActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        visitingCardActivity.playButton.setVisibility(View.VISIBLE);
    }
}
