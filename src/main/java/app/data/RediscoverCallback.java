package app.data;

import java.util.List;

import app.core.TaskRunner;
import app.model.MenuItem2;
import app.ui.home.RediscoverSetup;

/**
 * Hands the loaded Rediscover list to its home section.
 */
public final class RediscoverCallback implements TaskRunner.ResultCallback<List<MenuItem2>>
{
    public final RediscoverSetup setup;

    public RediscoverCallback(RediscoverSetup setup)
    {
        this.setup = setup;
    }

    @Override
    public void onResult(List<MenuItem2> result)
    {
        setup.populate(result);
    }
}
