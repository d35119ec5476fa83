package com.jalvorio.musicplayer.activities.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jalvorio.musicplayer.service.PMS;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.AppContext;
import app.data.PlaylistStore;
import app.nowplaying.DraggableNowPlayingActivity;
import app.shortcuts.ShortcutUpdater;
import app.ui.base.BaseFragment;
import app.ui.home.HomeFragment;
import app.ui.home.LibraryFragment;
import app.ui.home.PlaylistFragment;
import app.ui.sheets.ProfileHeaderSheet;
import app.util.AppUtils;
import rocks.around.musicplayer.R;

/**
 * The main screen: the Home, Library and Playlists tabs under a toolbar, and the now-playing sheet
 * once there is a queue. Bound to the playback service, whose session gives PlayQueue its
 * controller.
 */
public class MainActivity extends DraggableNowPlayingActivity implements ServiceConnection {
    public Toolbar toolbar;
    public BaseFragment currentFragment;
    public final PlayQueue.QueueListener queueListener = new QueueSheetListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The data classes read these, so they are set before anything else runs.
        AppContext.appContext = getApplicationContext();
        AppContext.filesPath = getFilesDir().getAbsolutePath();
        super.onCreate(savedInstanceState);

        playback.queueListeners.add(queueListener);
        bindService(new Intent(this, PMS.class), this, Context.BIND_AUTO_CREATE);
        // App shortcuts exist from API 25 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            new ShortcutUpdater(this).updateShortcuts(false);
        }
        if (!playback.queueState.items.isEmpty()) {
            setSheetExpanded(true);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main_content;
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        toolbar = contentView.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Until the sheet shows, only the bottom bar covers the content.
        contentView.setPadding(0, 0, 0, AppUtils.dpToPx(this, 56f));
        // The tabs read PlaylistStore, so the selected tab is shown once the library is loaded.
        TaskRunner.execute(() -> {
            if (PlaylistStore.needsLoading()) {
                AppContext.getInstance().loadStore();
            }
            AppContext.mainHandler.post(this::showSelectedTab);
        });
    }

    public void showSelectedTab() {
        if (!isDestroyed()) {
            onNavItemSelected(bottomNavigation.getMenu().findItem(bottomNavigation.getSelectedItemId()));
        }
    }

    @Override
    public void onNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_library:
                currentFragment = new LibraryFragment();
                break;
            case R.id.nav_playlist:
                currentFragment = new PlaylistFragment();
                break;
            default:
                currentFragment = new HomeFragment();
        }
        toolbar.setTitle(currentFragment.getTitle(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_options && currentFragment != null) {
            // Each tab opens its own menu.
            currentFragment.onSetupComplete();
            return true;
        } else if (item.getItemId() == R.id.action_profile) {
            new ProfileHeaderSheet().show(getSupportFragmentManager(), ProfileHeaderSheet.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service's startup task may not have handed the controller over yet.
        if (playback.mediaController == null) {
            playback.setController(((PMS.LocalBinder) service).getService().mediaSession.getController());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onDestroy() {
        playback.queueListeners.remove(queueListener);
        unbindService(this);
        super.onDestroy();
    }
}
