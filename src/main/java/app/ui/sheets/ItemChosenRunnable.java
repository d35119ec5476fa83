package app.ui.sheets;

/**
 * Shows a playlist made in the picker dialog in the sheet's list, where it can be tapped.
 */
public final class ItemChosenRunnable implements Runnable {
    public final PickerSheet sheet;
    public final String name;

    public ItemChosenRunnable(PickerSheet sheet, String name) {
        this.sheet = sheet;
        this.name = name;
    }

    @Override
    public final void run() {
        sheet.items.add(name);
        sheet.adapter.notifyItemInserted(sheet.items.size() - 1);
    }
}
