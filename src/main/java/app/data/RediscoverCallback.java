package app.data;

import app.ui.home.RediscoverSetup;

/**
 * Hands the loaded Rediscover list to its home section.
 */
public final class RediscoverCallback extends LoadCallback
{
    public RediscoverCallback(RediscoverSetup setup)
    {
        super(setup::populate);
    }
}
