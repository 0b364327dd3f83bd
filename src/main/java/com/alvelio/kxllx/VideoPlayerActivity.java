package com.alvelio.kxllx;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/** Plays the opening clip (res/raw/cg) full screen and closes at its end, or when it can't play. */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setOnCompletionListener(this);
		video.setOnErrorListener(this);
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cg));
		video.start();
	}

	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		finish();
		return true;
	}
}
