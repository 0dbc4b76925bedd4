package com.calmedor.zhipai.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

/**
 * The "loading more" note of the lists: the content moves up to show the note with its running
 * loading picture, and a moment later moves back down and the note goes away.
 */
public class AnimationHelper {
	/** How long the note stays up, in milliseconds. */
	private static final long NOTE_MILLIS = 1000;

	private AnimationHelper() {}

	/**
	 * This shows the note, starts its loading picture and moves the content up. After NOTE_MILLIS,
	 * HideNoteRunnable undoes all three.
	 */
	public static void animateAndShow(View contentView, View noteView, AnimationDrawable loading,
			Animation upAnimation, Animation downAnimation) {
		noteView.setVisibility(View.VISIBLE);
		loading.start();
		contentView.startAnimation(upAnimation);
		// Posting on contentView runs the hide on the UI thread 1000 ms later.
		contentView.postDelayed(new HideNoteRunnable(contentView, noteView, loading, downAnimation), NOTE_MILLIS);
	}

	private static final class HideNoteRunnable implements Runnable {
		private final View contentView;
		private final View noteView;
		private final AnimationDrawable loading;
		private final Animation downAnimation;

		HideNoteRunnable(View contentView, View noteView, AnimationDrawable loading, Animation downAnimation) {
			this.contentView = contentView;
			this.noteView = noteView;
			this.loading = loading;
			this.downAnimation = downAnimation;
		}

		@Override
		public void run() {
			contentView.startAnimation(downAnimation);
			loading.stop();
			noteView.setVisibility(View.GONE);
		}
	}
}
