// Stand-in for an outside list library's adapter, on RecyclerView.Adapter: one item layout, bound
// through a(holder, item), with a click listener on each row.
package d.b.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b_2<T, K extends e> extends RecyclerView.Adapter<K> {

    public interface d_2 {
        void a(b_2 adapter, View view, int position);
    }

    private final int layoutResId;
    private final List<T> data;
    private d_2 onItemClickListener;
    /** The list's Context, once attached. */
    public Context w;

    public b_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Binds one item to its row. */
    public abstract void a(K holder, T item);

    public void setOnItemClickListener(d_2 listener) {
        onItemClickListener = listener;
    }

    /** Attaches this adapter to the list. */
    public void b(RecyclerView recyclerView) {
        w = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /** Redraws one position. */
    public void c(int position) {
        notifyItemChanged(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new e(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.a(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.position = position;
        a(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
