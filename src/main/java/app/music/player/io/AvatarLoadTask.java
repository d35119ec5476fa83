package app.music.player.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.core.TaskRunner;
import c.e.a.c0.Logger;

/**
 * Copies a picked image to profilePic.jpg in the app's files directory, where the profile sheet
 * reads the avatar from, then hands that file to the callback on the handler.
 */
public final class AvatarLoadTask implements Runnable
{
    public final Context context;
    public final Uri uri;
    public final TaskRunner.ResultCallback<File> callback;
    public final Handler handler;

    public AvatarLoadTask(Context context, Uri uri, TaskRunner.ResultCallback<File> callback, Handler handler)
    {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        File file = new File(context.getFilesDir(), "profilePic.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri))
        {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            handler.post(() -> callback.onResult(file));
        }
        catch (IOException e)
        {
            // The sheet keeps showing the previous avatar.
            Logger.log(Logger.Category.BACKGROUND, AvatarLoadTask.class.getSimpleName(), "at: run()", e);
        }
    }
}
