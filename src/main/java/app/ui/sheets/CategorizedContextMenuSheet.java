/*
 * Builds a bottom-sheet context menu from titled categories of options. Categories are added with
 * addCategory before the view exists. onViewCreated first hands the sheet to the host through
 * onMenuCreated, then inflates one header row per category followed by one row per option. Each
 * option row takes the option's id as its view id and gets a click listener that carries the
 * option. The sheet closes itself if the orientation changes after setup.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.google.android.material.textview.MaterialTextView;
import app.listener.MenuHost;
import com.player.app.model.MenuCategory;
import com.player.app.model.MenuOption;
import app.ui.sheet.DefaultBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.around.musicplayer.R;

public class CategorizedContextMenuSheet extends DefaultBottomSheetFragment {

    public static final String TAG = CategorizedContextMenuSheet.class.getSimpleName();

    public final List<MenuCategory> categories = new ArrayList<>();
    public final String title;
    public final int source;
    public final MenuHost host;
    /**
     * -1 means no option is selected; a row whose option id equals this value gets the selected
     * background.
     */
    public int selectedOptionId = -1;
    /**
     * Recorded in onViewCreated and compared in onConfigurationChanged.
     */
    public int orientation;

    public CategorizedContextMenuSheet(String title, int source, MenuHost host) {
        this.title = title;
        this.source = source;
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_context_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the categories are read, so any category the host adds here, or any
        // selectedOptionId it sets, shows in the rows built below.
        host.onMenuCreated(source, this);
        orientation = getResources().getConfiguration().orientation;


        ((MaterialTextView) view.findViewById(R.id.context_menu_title)).setText(title);
        LinearLayout menuRoot = view.findViewById(R.id.context_menu_root);
        Context context = requireContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // All rows go into one flat layout in order, each header directly followed by its options,
        // so two categories of two options each give six rows.
        for (MenuCategory category : categories) {
            View vc = inflater.inflate(R.layout.item_menu_category, menuRoot, false);
            menuRoot.addView(vc);
            ((MaterialTextView) vc.findViewById(R.id.menu_category_title)).setText(category.title);

            for (MenuOption option : category.options) {
                View vo = inflater.inflate(R.layout.item_menu_options, menuRoot, false);
                menuRoot.addView(vo);
                if (option.id == selectedOptionId)
                    vo.setBackground(AppUtils.selectedBackground(context));

                MaterialTextView categoryItem = vo.findViewById(R.id.category_menu_item);
                // The option's id replaces the layout's own view id for this text view, so each
                // option row can be found by its option id.
                categoryItem.setId(option.id);
                categoryItem.setText(option.title);
                categoryItem.setOnClickListener(new MenuOptionClickListener(this,option));
            }
        }
    }

    /**
     * Appends in call order; categories added after onViewCreated has run are not shown, because
     * the rows are inflated only there.
     */
    public void addCategory(String name, MenuOption[] options) {
        MenuCategory category = new MenuCategory(name, options);
        categories.add(category);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation that differs from the one recorded at setup reaches dismiss.
        if (orientation != newConfig.orientation) {
            dismiss();
        }
    }
}
