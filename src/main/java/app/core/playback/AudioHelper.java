package app.core.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Pauses playback when another app takes the audio focus, or when the audio output goes away
 * (headphones unplugged, a Bluetooth headset disconnected) and the sound would leave the speaker.
 */
public class AudioHelper implements AudioManager.OnAudioFocusChangeListener
{
    public final AudioHelperListener listener;
    public final PlaybackCore core;
    public final Handler handler;
    public final AudioManager audioManager;

    /** PMS registers it at startup and unregisters it in onDestroy. */
    public final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) handler.post(core::pause);
        }
    };

    /** The service the receiver is registered with; PMS has both from Context. */
    public interface AudioHelperListener
    {
        Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
        void unregisterReceiver(BroadcastReceiver receiver);
    }

    public AudioHelper(AudioHelperListener listener, PlaybackCore core, Handler handler)
    {
        this.listener = listener;
        this.core = core;
        this.handler = handler;
        audioManager = core.context.getSystemService(AudioManager.class);
    }

    public void register()
    {
        listener.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    public void requestFocus()
    {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonFocus()
    {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) handler.post(core::pause);
    }
}
