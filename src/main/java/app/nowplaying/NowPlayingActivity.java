/*
 * After the themed base setup, caches the shared PlayQueue.instance and its transport in fields
 * for subclasses.
 */
package app.nowplaying;

import android.os.Bundle;

import app.core.PlayQueue;

public class NowPlayingActivity extends ThemeBaseActivity {
	public PlayQueue playback;
	public PlayQueue.Transport playbackInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		playback = PlayQueue.instance;
		playbackInfo = playback.transport;
	}
}
