// Stand-in for Realm's android-adapters RealmRecyclerViewAdapter (see Realm.java): an adapter over
// results or a list; with autoUpdate it redraws after each commit.
package io.realm;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();
    @Nullable
    private OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.autoUpdate = autoUpdate;
        updateData(data);
    }

    @Override
    public int getItemCount() {
        return data != null && data.isValid() ? data.size() : 0;
    }

    /** Null past the end, where subclasses add rows of their own (headers, footers). */
    @Nullable
    public T getItem(int index) {
        return data != null && data.isValid() && index < data.size() ? data.get(index) : null;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return data;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        if (autoUpdate && this.data instanceof RealmResults) ((RealmResults<T>) this.data).removeChangeListener(listener);
        if (autoUpdate && data instanceof RealmResults) ((RealmResults<T>) data).addChangeListener(listener);
        this.data = data;
        notifyDataSetChanged();
    }
}
