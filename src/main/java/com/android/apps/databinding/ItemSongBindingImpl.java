/*
 * Fills a song row from one Song variable: the title goes into the text view and the thumbnail
 * string goes to the image view through BindingKt.setImageView. setSong stores the value, sets bit
 * 0x1 under this object's lock, notifies and requests a rebind. executeBindings takes and clears
 * the mask, then updates both views whenever the song bit or the invalidate-all bit 0x2 is set.
 * The card view is found through a view-id table only and receives no bound values.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;
import com.android.apps.R;

public class ItemSongBindingImpl extends ItemSongBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// The card view has no bound value, so it is looked up by id and placed at index 3, after
		// the bound views 0 to 2.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card_view_thumbnail_item_song, 3);
	}

	@NonNull
	private final ConstraintLayout mboundView0;
	@NonNull
	private final ImageView mboundView1;

	public ItemSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 slots: 0 root ConstraintLayout, 1 thumbnail ImageView, 2 title TextView, 3 card view.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ItemSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The cast order follows the superclass constructor: card at index 3 first, then title at
		// index 2.
		super(bindingComponent, root, 0
			, (androidx.cardview.widget.CardView) bindings[3]
			, (android.widget.TextView) bindings[2]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.textTitleItemSong.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the invalidate-all bit; the 0x3 test in executeBindings matches it.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only BR.song is accepted; other ids return false so that callers can tell the variable
		// belongs to another binding.
		if (BR.song == variableId) {
			setSong((com.android.apps.content.song.Song) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSong(@Nullable com.android.apps.content.song.Song Song) {
		this.mSong = Song;
		synchronized(this) {
			// OR keeps any invalidate-all bit still pending.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.song);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.android.apps.content.song.Song song = mSong;
		java.lang.String songTitle = null;
		java.lang.String songThumbnail = null;

		// 0x3 covers the song bit and invalidate-all; one test serves both views because both
		// depend only on song.
		if ((dirtyFlags & 0x3L) != 0) {



				// With a null song both title and thumbnail stay null and are passed as null to
				// the text and image adapters.
				if (song != null) {
					// read song.title
					songTitle = song.getTitle();
					// read song.thumbnail
					songThumbnail = song.getThumbnail();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			com.android.apps.components.binding.BindingKt.setImageView(this.mboundView1, songThumbnail);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleItemSong, songTitle);
		}
	}
	/**
	 * Overwritten with 0x2 by invalidateAll in the constructor.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
	flag 0 (0x1L): song
	flag 1 (0x2L): invalidate all
	flag mapping end*/
}
