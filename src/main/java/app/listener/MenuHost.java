package app.listener;

import app.ui.sheets.CategorizedContextMenuSheet;

/**
 * Fills a CategorizedContextMenuSheet for the menu it was opened with (source), e.g. by marking the
 * selected option.
 */
public interface MenuHost
{
    void onMenuCreated(int source, CategorizedContextMenuSheet sheet);
}
