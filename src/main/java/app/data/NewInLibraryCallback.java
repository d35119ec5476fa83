package app.data;

import app.ui.home.NewInLibraryLoader;

/**
 * Hands the loaded New in library list to its home section.
 */
public final class NewInLibraryCallback extends LoadCallback
{
    public NewInLibraryCallback(NewInLibraryLoader loader)
    {
        super(loader::populate);
    }
}
