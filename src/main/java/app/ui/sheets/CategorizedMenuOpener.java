/*
 * Turns a type picked in the library's type menu into a second, categorized menu sheet. The sort
 * type gets four categories, each with an ascending and a descending option. Every other type gets
 * one column-count category for the current orientation. The built sheet reports picks back to the
 * host under the picked type's id.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.player.app.model.MenuOption;

import app.listener.MenuHost;
import app.model.MenuType;
import rocks.around.musicplayer.R;

/**
 * The library's options (AppUtils.showTypeMenu): the chosen entry opens its own menu, with the
 * entry's id as the menu's source. The sort menu lists the sort ids 3000-3007, the column menu the
 * counts 1-4 as ids.
 */
public final class CategorizedMenuOpener implements TypeMenuSheet.TypeSelectedListener {
    public final FragmentActivity activity;
    public final MenuHost host;
    /**
     * The type id that selects the sort menu; any other id gets the column menu.
     */
    public final int sortMenuId;

    public CategorizedMenuOpener(FragmentActivity activity, MenuHost host, int sortMenuId) {
        this.activity = activity;
        this.host = host;
        this.sortMenuId = sortMenuId;
    }

    @Override
    public final void onTypeSelected(MenuType type) {
        Context c = activity;
        CategorizedContextMenuSheet sheet = new CategorizedContextMenuSheet(type.title, type.id, host);
        if (type.id == sortMenuId) {
            String up = c.getString(R.string.ascending);
            String down = c.getString(R.string.descending);
            // Even ids are ascending and odd ids descending, so 3002 is duration ascending and
            // 3003 duration descending.
            sheet.addCategory(c.getString(R.string.sort_title), new MenuOption[]{new MenuOption(3000, up), new MenuOption(3001, down)});
            sheet.addCategory(c.getString(R.string.sort_duration), new MenuOption[]{new MenuOption(3002, up), new MenuOption(3003, down)});
            sheet.addCategory(c.getString(R.string.sort_date_added), new MenuOption[]{new MenuOption(3004, up), new MenuOption(3005, down)});
            sheet.addCategory(c.getString(R.string.sort_date_modified), new MenuOption[]{new MenuOption(3006, up), new MenuOption(3007, down)});
        } else {
            // The count applies to the current orientation only.
            boolean landscape = c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Each option's id is its column count, so picking "3" passes 3 to the host.
            sheet.addCategory(c.getString(landscape ? R.string.landscape : R.string.portrait), new MenuOption[]{new MenuOption(1, "1"), new MenuOption(2, "2"),
                    new MenuOption(3, "3"), new MenuOption(4, "4")});
        }
        sheet.show(activity.getSupportFragmentManager(), CategorizedContextMenuSheet.TAG);
    }
}
