package testhost;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.musicplayer.service.PMS;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.AppContext;
import app.data.PlaylistStore;
import app.theme.ThemeColors;
import app.theme.ThemeManager;
import mediastore.MediaStoreStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Android host does for a test: the library in the MediaStore stand-in, each track's
 * duration for the media player, the playback service bound, and the app's static state reset
 * between tests (Robolectric keeps statics across the tests of one sandbox).
 */
public final class TestHost
{
    public static final File LIBRARY = new File("stubs/library.tsv");
    public static PMS service;

    /** Loads the library file and resets the app's statics; call from @Before. */
    public static void start(File library) throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreStub.load(library);
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        List<String> lines = Files.readAllLines(library.toPath());
        for (String line : lines.subList(1, lines.size()))
        {
            String[] row = line.split("\t");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row[5]), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(row[6]), 0));
        }
        PlaylistStore.clear();
        PlayQueue queue = PlayQueue.instance;
        queue.queueState.items.clear();
        queue.queueState.index = -1;
        queue.queueListeners.clear();
        queue.mediaController = null;
        queue.transport.controls = null;
        queue.persistEnabled = false;
        AppContext.appContext = app;
        AppContext.filesPath = app.getFilesDir().getAbsolutePath();
        AppContext.favoritesManager = null;
        AppContext.repository = null;
        AppContext.directory = null;
        ThemeManager.initialized = false;
        ThemeColors.initialized = false;
        service = null;
    }

    /** Creates the playback service and lets activities bind to it, as the system would. */
    public static PMS bindService()
    {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PMS.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PMS.class), service.onBind(null));
        settle();
        return service;
    }

    /** Runs what the worker, the service thread and the main thread have queued, a few rounds. */
    public static void settle()
    {
        for (int i = 0; i < 8; i++)
        {
            shadowOf(TaskRunner.worker.getLooper()).idle();
            if (service != null && service.handlerThread.isAlive()) shadowOf(service.handlerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts shown under view, in layout order. */
    public static List<String> texts(View view)
    {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out)
    {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
