/*
 * Row listener in the type menu sheet: a tap hands the row's type to the sheet's listener and
 * closes the sheet.
 */
package app.ui.sheets;

import android.view.View;

import app.model.MenuType;

public final class MenuTypeClickListener implements View.OnClickListener {

    public final TypeMenuSheet fragment;
    /**
     * The type this row stands for, passed unchanged to the listener.
     */
    public final MenuType type;

    public MenuTypeClickListener(TypeMenuSheet fragment, MenuType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // The listener is told first, then dismiss runs.
        fragment.listener.onTypeSelected(type);
        fragment.dismiss();
    }
}
