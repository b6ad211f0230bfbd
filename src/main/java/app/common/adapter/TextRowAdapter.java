/*
 * Gives subclasses a RecyclerView adapter over a list the caller owns: subclasses supply each
 * row's text and the tap action, and the base class inflates an Android built-in row, binds the
 * text and routes taps. The list is kept by reference, so a caller that changes it must notify the
 * adapter.
 */
package app.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list whose rows show one or two lines of text per item (Android's simple list rows). A tap on
 * a row goes to {@link #onRowClick}.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.Row> {
    private final ArrayList<T> rows;
    private final boolean twoLines;

    protected TextRowAdapter(ArrayList<T> rows, boolean twoLines) {
        this.rows = rows;
        this.twoLines = twoLines;
    }

    /** The row's first line. */
    protected abstract CharSequence title(int position, T item);

    /** The row's second line, on two-line rows. */
    protected CharSequence subtitle(int position, T item) {
        // Empty by default; one-line rows never call this, so only two-line subclasses need to
        // override it.
        return "";
    }

    protected abstract void onRowClick(int position, T item);

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = twoLines ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
        return new Row(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        T item = rows.get(position);
        holder.title.setText(title(position, item));
        // simple_list_item_1 has no text2 view, so subtitle is null on one-line rows and the
        // second line is skipped.
        if (holder.subtitle != null) {
            holder.subtitle.setText(subtitle(position, item));
        }
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, not captured at bind time, so a tap after inserts
            // or removals still maps to the right item; NO_POSITION means the row has left the
            // adapter.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                onRowClick(at, rows.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public Row(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(android.R.id.text1);
            this.subtitle = itemView.findViewById(android.R.id.text2);
        }
    }
}
