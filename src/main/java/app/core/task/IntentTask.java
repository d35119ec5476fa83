package app.core.task;

import android.content.Intent;

import com.jalvorio.musicplayer.service.PMS;

/**
 * Turns a start intent into a command. The home screen's shuffle button and the app shortcuts send
 * ACTION_DEFAULT_PLAY, the quick settings tile and the Bluetooth receiver ACTION_PLAY_CONTINUE, each
 * with its command (6000 to 6003). Other intents, such as media buttons, which onStartCommand hands
 * to the session, and the service starting itself, carry no command.
 */
public final class IntentTask implements Runnable
{
    public static final String ACTION_DEFAULT_PLAY = "com.jalvorio.musicplayer.service.PMS.ACTION_DEFAULT_PLAY";
    public static final String KEY_DEFAULT_PLAY = "com.jalvorio.musicplayer.service.PMS.KEY_DEFAULT_PLAY";
    public static final String ACTION_PLAY_CONTINUE = "com.jalvorio.musicplayer.service.PMS.ACTION_PLAY_CONTINUE";
    public static final String KEY_BLUETOOTH_AUTO_PLAY = "com.jalvorio.musicplayer.service.PMS.KEY_BLUETOOTH_AUTO_PLAY";

    public final PMS service;
    public final Intent intent;

    public IntentTask(PMS service, Intent intent)
    {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        // onStartCommand, too, allows for a null intent.
        if (intent == null) return;
        if (ACTION_DEFAULT_PLAY.equals(intent.getAction()))
        {
            service.dispatchAction(intent.getIntExtra(KEY_DEFAULT_PLAY, 6000));
        }
        else if (ACTION_PLAY_CONTINUE.equals(intent.getAction()))
        {
            // The tile and the Bluetooth receiver start the service in the foreground: it must show
            // its notification at once. PMS leaves the foreground when the command plays nothing.
            service.startForeground(1, service.playbackCore.notification(service.playbackCore.loadedItem));
            service.dispatchAction(intent.getIntExtra(KEY_BLUETOOTH_AUTO_PLAY, 6000));
        }
    }
}
