/*
 * Connects a platform SeekBar, whose progress is in seconds, to the fragment. Touching removes
 * pending message 18 from the progress handler, and releasing seeks to progress times 1000 ms.
 * Changes during the drag are ignored.
 */
package app.ui.nowplaying;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NowPlayingFragment fragment;

    public SeekBarListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.progressHandler.removeMessages(18);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.seekTo(((long)seekBar.getProgress()) * 1000L);
    }
}
