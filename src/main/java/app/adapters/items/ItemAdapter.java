/*
 * Shows each string of a list in a text item view and passes the tapped string to an
 * ItemChosenListener. Each holder keeps a reference to the adapter rather than to the name, and
 * looks the name up in the adapter's list when tapped. The list is the caller's own object, so a
 * tap after a change the caller has notified yields the name now at that position.
 */
package app.adapters.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.ItemChosenListener;
import rocks.around.musicplayer.R;

/**
 * A list of names; a tap hands the name to the listener. It shows the caller's list, so the
 * caller notifies after changing it.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public final LayoutInflater inflater;
    public final List<String> items;
    public final ItemChosenListener listener;

    public ItemAdapter(LayoutInflater inflater, List<String> items, ItemChosenListener listener) {
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the adapter lets each holder reach both the list and the listener when it is
        // tapped.
        return new ItemHolder(inflater.inflate(R.layout.item_picker_text, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.nameView.setText(items.get(position));
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemAdapter adapter;
        public final TextView nameView;

        public ItemHolder(View itemView, ItemAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            // The inflated layout's root must itself be a TextView, otherwise this cast throws.
            nameView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onItemChosen(adapter.items.get(getAdapterPosition()));
        }
    }
}
