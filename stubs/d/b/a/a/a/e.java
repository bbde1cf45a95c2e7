// Stand-in for an outside list library's view holder, on RecyclerView.ViewHolder.
package d.b.a.a.a;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class e extends RecyclerView.ViewHolder {
    int position = RecyclerView.NO_POSITION;

    public e(View view) {
        super(view);
    }

    /** Sets the text of the TextView with this id. */
    public e a(int id, CharSequence text) {
        ((TextView) c(id)).setText(text);
        return this;
    }

    /** The view with this id in the item. */
    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        return (V) itemView.findViewById(id);
    }

    /** The position being bound. */
    public int c() {
        return position;
    }
}
