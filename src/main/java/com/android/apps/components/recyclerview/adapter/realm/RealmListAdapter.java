/*
 * Connects a Realm ordered collection to a RecyclerView. The item count is read live from the
 * subclass's collection on every call. When onChange receives a change set, it turns the change
 * set into range notifications. Subclasses supply getItems and handle row binding.
 */
package com.android.apps.components.recyclerview.adapter.realm;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;

public abstract class RealmListAdapter<VH extends RecyclerView.ViewHolder, T extends OrderedRealmCollection<?>>
        extends RecyclerView.Adapter<VH> implements OrderedRealmCollectionChangeListener<T> {

    /**
     * Called on every getItemCount, so the count always matches the collection's current size. It
     * must not return null, since size() is called on the result directly.
     */
    protected abstract T getItems();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onChange(@NonNull T t, @NonNull OrderedCollectionChangeSet changeSet) {
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        // Removals go from the last range backwards so earlier indices stay valid.
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            notifyItemRangeRemoved(range.startIndex, range.length);
        }
        // Insertions are reported only after all removals, walking ranges in ascending order, so
        // their start indices match the list as it stands once the removals are applied. Changed
        // ranges are reported last.
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        for (OrderedCollectionChangeSet.Range range : insertions) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }
        OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();
        for (OrderedCollectionChangeSet.Range range : changes) {
            notifyItemRangeChanged(range.startIndex, range.length);
        }
    }
}
