/*
 * Shows a list of menu types in a bottom sheet under a fixed title, each row with its icon at the
 * start and its title. A tapped row is handled by a click listener built with this sheet and that
 * row's type. The types and the TypeSelectedListener are given at construction, and the layout is
 * the same one CategorizedContextMenuSheet uses.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import app.model.MenuType;
import app.ui.sheet.DefaultBottomSheetFragment;

import java.util.List;

import rocks.around.musicplayer.R;

public class TypeMenuSheet extends DefaultBottomSheetFragment {

    public static final String TAG = TypeMenuSheet.class.getSimpleName();

    public final List<MenuType> types;
    public final TypeSelectedListener listener;

    public TypeMenuSheet(List<MenuType> types, TypeSelectedListener listener) {
        this.types = types;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_context_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout linearLayout = view.findViewById(R.id.context_menu_root);
        ((MaterialTextView) view.findViewById(R.id.context_menu_title)).setText(getString(R.string.context_menu_title));
        LayoutInflater inflater = LayoutInflater.from(requireContext());

        // Rows appear in list order; an empty list leaves only the title.
        for (MenuType type : types) {
            View content = inflater.inflate(R.layout.item_menu_type, linearLayout, false);
            linearLayout.addView(content);
            content.setOnClickListener(new MenuTypeClickListener(this, type));
            MaterialTextView title = content.findViewById(R.id.menu_type_title);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(type.iconRes, 0, 0, 0);
            title.setText(type.title);
        }
    }

    /**
     * Callback for the chosen type; the sheet keeps the instance in its listener field, where the
     * row click listeners can reach it.
     */
    public interface TypeSelectedListener {
        void onTypeSelected(MenuType type);
    }
}
