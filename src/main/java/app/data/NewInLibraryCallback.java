package app.data;

import java.util.List;

import app.core.TaskRunner;
import app.model.MenuItem2;
import app.ui.home.NewInLibraryLoader;

/**
 * Hands the loaded New in library list to its home section.
 */
public final class NewInLibraryCallback implements TaskRunner.ResultCallback<List<MenuItem2>>
{
    public final NewInLibraryLoader loader;

    public NewInLibraryCallback(NewInLibraryLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResult(List<MenuItem2> result)
    {
        loader.populate(result);
    }
}
