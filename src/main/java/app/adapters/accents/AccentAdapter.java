package app.adapters.accents;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.listener.ItemClickListener;
import app.models.AccentColor;
import app.util.AppUtils;

import rocks.around.musicplayer.R;

/**
 * The preset accents as coloured dots with their names; the one in use is highlighted. A tap
 * hands the position to the listener, which indexes the same array.
 */
public class AccentAdapter extends RecyclerView.Adapter<AccentAdapter.AccentHolder> {
    public final AccentColor[] colors;
    public final LayoutInflater inflater;
    /** The preset id in use, or -1 when a custom accent is. */
    public final int selectedAccent;
    public final ItemClickListener listener;

    public AccentAdapter(AccentColor[] colors, LayoutInflater inflater, int selectedAccent,
                         ItemClickListener listener) {
        this.colors = colors;
        this.inflater = inflater;
        this.selectedAccent = selectedAccent;
        this.listener = listener;
    }

    @Override
    public AccentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccentHolder(inflater.inflate(R.layout.item_accent_color, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(AccentHolder holder, int position) {
        AccentColor accent = colors[position];
        // A tint on the view, not on the shared drawable, so each dot keeps its own colour.
        holder.colorView.setImageTintList(ColorStateList.valueOf(accent.color));
        holder.nameView.setText(accent.name);
        holder.itemView.setBackground(accent.id == selectedAccent
                ? AppUtils.selectedBackground(holder.itemView.getContext()) : null);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class AccentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView colorView;
        public final MaterialTextView nameView;
        public final ItemClickListener listener;

        public AccentHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.accent_color_view);
            this.nameView = itemView.findViewById(R.id.accent_color_name);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
