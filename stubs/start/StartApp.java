package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.musicplayer.activities.main.MainActivity;
import com.jalvorio.musicplayer.service.PMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import android.content.ComponentName;

import app.core.TaskRunner;
import mediastore.MediaStoreStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the Android host. It loads the library file given as -Dlibrary into
 * the MediaStore stand-in, gives each track's file its duration for the media player, binds the
 * playback service, starts MainActivity, prints the texts on screen and writes target/start.png.
 * Run by the README's start command; Surefire's default pattern does not pick it up as a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        File library = new File(System.getProperty("library"));
        MediaStoreStub.load(library);
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        List<String> lines = Files.readAllLines(library.toPath());
        List<String> columns = List.of(lines.get(0).split("\t"));
        for (String line : lines.subList(1, lines.size()))
        {
            String[] row = line.split("\t");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row[columns.indexOf("_data")]),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(row[columns.indexOf("duration")]), 0));
        }
        PMS service = Robolectric.buildService(PMS.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PMS.class), service.onBind(null));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The library loads on the worker thread; the tabs show once it is back on the main thread.
        for (int i = 0; i < 20; i++)
        {
            shadowOf(TaskRunner.worker.getLooper()).idle();
            shadowOf(service.handlerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static void print(View view)
    {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
