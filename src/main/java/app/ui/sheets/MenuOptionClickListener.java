package app.ui.sheets;

import android.view.View;

import com.player.app.model.MenuOption;

import app.listener.SettingsListener;

public final class MenuOptionClickListener implements View.OnClickListener {

    public final CategorizedContextMenuSheet sheet;
    public final MenuOption option;

    public MenuOptionClickListener(CategorizedContextMenuSheet sheet, MenuOption option) {
        this.sheet = sheet;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // The host that filled the sheet also applies the choice, under the sheet's source.
        ((SettingsListener) sheet.host).onSettingChanged(sheet.source, option.id);
        sheet.dismiss();
    }
}
