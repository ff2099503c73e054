/*
 * Shows the songs of a Realm-backed play queue as RecyclerView rows, marks the row at the queue's
 * current index as playing, and lets the user reorder rows by dragging. Two Realm listeners feed
 * the adapter: a change to the queue object's index redraws the old and new playing rows, and a
 * change to the song list becomes range notifications. A drag moves rows only on screen through
 * onItemMove, then writes the final move into the queue in onEndedMoved. That step raises
 * preventCallUpdated, so the next list change callback is skipped instead of repeating the moves
 * already shown.
 */
package com.android.apps.components.recyclerview.adapter.queue;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;
import com.android.apps.components.recyclerview.itemtouch.ItemTouchHelperAdapter;
import com.android.apps.components.recyclerview.itemtouch.SimpleItemTouchCallback;
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder;
import com.android.apps.databinding.ItemQueueSongBinding;
import com.android.apps.realm.model.RealmQueue;
import com.android.apps.realm.model.RealmSong;
import com.android.apps.services.music.MusicStreamingServices;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.ObjectChangeSet;
import io.realm.RealmList;
import io.realm.RealmObjectChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter to show queue items list.
 */
public final class RealmQueueAdapter extends RecyclerView.Adapter<DataBindingViewHolder<ItemQueueSongBinding>>
        implements RealmObjectChangeListener<RealmQueue>, OrderedRealmCollectionChangeListener<RealmList<RealmSong>>, ItemTouchHelperAdapter {

    /**
     * The live queue is read on every count and bind, and this field is never replaced.
     */
    private final RealmQueue queue;
    // Set while the adapter itself reorders the queue, so the resulting list change is not re-notified.
    private boolean preventCallUpdated;
    private final ItemTouchHelper itemTouchHelper;
    /**
     * Queue position of the row shown as playing. It stays -1 until the constructor copies the
     * queue's index, and the object listener keeps it in step after that.
     */
    private int currentIndex = -1;

    public RealmQueueAdapter(@NotNull RealmQueue queue) {
        this.queue = queue;
        this.queue.addChangeListener(this);
        // Registered here as well as on attach, so updates arrive from creation onward.
        this.queue.getItems().addChangeListener(this);
        this.currentIndex = queue.getIndex();

        ItemTouchHelper.Callback callback = new SimpleItemTouchCallback(this, false);
        // Built once per adapter, but it only handles drags after onAttachedToRecyclerView
        // attaches it.
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    @Override
    public int getItemCount() {
        // Reads the live list each time, so the count matches the list the notifications describe.
        return queue.getItems().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Realm keeps one registration per listener, so this only matters after a detach.
        this.queue.addChangeListener(this);
        this.queue.getItems().addChangeListener(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Both listeners are registered in the constructor and again on each attach, so this adapter
     * receives queue updates while it is in a RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        queue.getItems().removeChangeListener(this);
        queue.removeChangeListener(this);
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the row on screen only; the queue itself is written once, when the drag ends.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onEndedMoved(int fromPosition, int toPosition) {
        // Set before the write so the next list change callback is skipped and clears the flag
        // instead of notifying.
        preventCallUpdated = true;
        queue.move(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(@NotNull DataBindingViewHolder<ItemQueueSongBinding> holder, int position) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        // Uses the holder's current position rather than the position argument.
        RealmSong song = queue.getItems().get(adapterPosition);
        if (song != null) {
            ItemQueueSongBinding bind = holder.getBinding();
            bind.setSong(song);
            bind.setIsPlaying(currentIndex == adapterPosition);

            // Touching the action button starts dragging the row.
            holder.itemView.findViewById(R.id.image_button_action).setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder);
                }
                // Returning false leaves the touch event unconsumed, so the button's own handling
                // still runs.
                return false;
            });

            holder.itemView.setOnClickListener(it -> {
                // Tapping the row that is already playing does nothing; any other row asks the
                // service to play that queue position. The position is read at the tap, since
                // moves and inserts shift rows without binding them again.
                int tappedPosition = holder.getAbsoluteAdapterPosition();
                if (currentIndex != tappedPosition)
                    MusicStreamingServices.Companion.playSong(it.getContext(), tappedPosition);
            });
        }
    }

    @NotNull
    @Override
    public DataBindingViewHolder<ItemQueueSongBinding> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemQueueSongBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_queue_song,
                parent,
                false
        );
        return new DataBindingViewHolder<>(binding);
    }


    @Override
    public void onChange(RealmQueue t, @Nullable ObjectChangeSet changeSet) {
        // Without a change set there is nothing to compare, so nothing is redrawn.
        if (changeSet == null) return;
        if (changeSet.isFieldChanged("index")) {
            // Redraws the old playing row before currentIndex moves, then redraws the new one. For
            // example, if the index goes from 2 to 5, row 2 is rebound without the playing mark
            // and row 5 with it.
            notifyItemChanged(currentIndex);
            currentIndex = t.getIndex();
            notifyItemChanged(currentIndex);
        }
    }


    @Override
    public void onChange(@NotNull RealmList<RealmSong> t, @NotNull OrderedCollectionChangeSet changeSet) {
        if (!preventCallUpdated) {

            // Deletions are notified from the end so earlier ranges keep their positions.
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            // Take deletion ranges at 1 (length 2) and at 5 (length 1). Row 5 is removed first.
            // Removing rows 1-2 first would shift the old row 5 to position 3, and the second
            // notice would then hit the wrong row.
            for (int i = deletions.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = deletions[i];
                notifyItemRangeRemoved(range.startIndex, range.length);
            }

            OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
            // Insertion positions refer to the updated list, so they are notified only after all
            // removals.
            for (OrderedCollectionChangeSet.Range range : insertions) {
                notifyItemRangeInserted(range.startIndex, range.length);
            }

            OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();
            for (OrderedCollectionChangeSet.Range range : changes) {
                notifyItemRangeChanged(range.startIndex, range.length);
            }


        } else {
            // Clears the skip set by onEndedMoved. Only this one callback is ignored; any later
            // change is notified again.
            preventCallUpdated = false;
        }

    }
}
