/*
 * Keeps a foreground service that listens for Bluetooth connect and disconnect broadcasts and
 * hands them to BluetoothReceiver. onCreate registers the receiver only when the app setting
 * enables Bluetooth detection, and otherwise stops the service. onStartCommand puts the service in
 * the foreground once, with a silent notification, and asks to be restarted if killed. onDestroy
 * clears the foreground flag and unregisters the receiver.
 */
package com.jalvorio.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;
import app.core.receiver.BluetoothReceiver;

import rocks.around.musicplayer.R;

public class AudioDeviceService extends Service {
    /**
     * Null when detection was disabled at creation, which is why onDestroy checks it before
     * unregistering.
     */
    public BroadcastReceiver bluetoothReceiver;
    /** Whether startForeground() has already been called */
    public boolean foregroundStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        if (AppUtils.isBluetoothDetectionEnabled(this)) {
            IntentFilter filterConnect = new IntentFilter();
            filterConnect.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filterConnect.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            bluetoothReceiver = new BluetoothReceiver();
            registerReceiver(bluetoothReceiver, filterConnect);
        } else {
            stopForeground(true);
            stopSelf();
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        foregroundStarted = false;
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command reaches this method, so the flag limits the channel check and
        // startForeground to the first one.
        if (!foregroundStarted) {
            if (Build.VERSION.SDK_INT >= 26) {
                // Create the NotificationChannel, but only on API 26+
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Channel creation is skipped when the ID already exists, so later starts reuse
                // the first channel's settings.
                if (manager.getNotificationChannel("com.jalvorio.musicplayer.BLUETOOTH_CHANNEL_ID") == null) {
                    NotificationChannel channel = new NotificationChannel("com.jalvorio.musicplayer.BLUETOOTH_CHANNEL_ID",
                            getApplicationContext().getString(R.string.notification_audio_channel_name), NotificationManager.IMPORTANCE_NONE);
                    channel.setDescription("no sound");
                    channel.enableVibration(false);
                    channel.setShowBadge(false);
                    channel.setSound(null, null);
                    manager.createNotificationChannel(channel);
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.jalvorio.musicplayer.BLUETOOTH_CHANNEL_ID");
            builder.setContentTitle(getString(R.string.bluetooth_auto_play));
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.ic_notification);
            startForeground(1, builder.build());
            foregroundStarted = true;
        }
        // START_STICKY asks the system to recreate the service after killing it, so Bluetooth
        // listening resumes without a new start.
        return START_STICKY;
    }

}
