package app.core.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalvorio.musicplayer.service.PMS;

import app.util.AppUtils;

/**
 * Registered by AudioDeviceService. A Bluetooth device that connects while Bluetooth detection is
 * on starts PMS with the action chosen for Bluetooth, as the quick settings tile starts it with its
 * own.
 */
public class BluetoothReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()) || !AppUtils.isBluetoothDetectionEnabled(context)) return;
        int command = AppUtils.getDeviceAction(context, "BluetoothDeviceAction");
        // There is nothing to continue while the last playlist is not kept.
        if (command == 6003 && !AppUtils.isContinueAvailable(context)) return;

        Intent service = new Intent(context, PMS.class);
        service.setAction("com.jalvorio.musicplayer.service.PMS.ACTION_PLAY_CONTINUE");
        service.putExtra("com.jalvorio.musicplayer.service.PMS.KEY_BLUETOOTH_AUTO_PLAY", command);
        // From API 26 a service started in the background needs startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            context.startForegroundService(service);
        }
        else
        {
            context.startService(service);
        }
    }
}
