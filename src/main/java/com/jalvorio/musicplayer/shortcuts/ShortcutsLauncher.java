package com.jalvorio.musicplayer.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvorio.musicplayer.service.PMS;

import app.shortcuts.ShortcutUpdater;

/**
 * Opened by the app shortcuts that ShortcutUpdater builds: starts PMS with the shortcut's command,
 * reports the shortcut as used and closes, showing nothing.
 */
public class ShortcutsLauncher extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Type 0 shuffles all tracks, 1 plays the latest ones, 2 the suggested (all tracks).
        int type = getIntent().getIntExtra("com.jalvorio.musicplayer.shortcuts.Type", 0);
        int command = type == 1 ? 6002 : type == 2 ? 6001 : 6000;
        String id = type == 1 ? "latest" : type == 2 ? "suggested" : "shuffle";

        Intent intent = new Intent(this, PMS.class);
        intent.setAction("com.jalvorio.musicplayer.service.PMS.ACTION_DEFAULT_PLAY");
        intent.putExtra("com.jalvorio.musicplayer.service.PMS.KEY_DEFAULT_PLAY", command);
        startService(intent);
        ShortcutUpdater.reportShortcutUsed(this, "com.jalvorio.musicplayer.shortcuts.types.id." + id);
        finish();
    }
}
