/*
 * Fills the queue row's views from its song and isPlaying variables by way of a dirty bitmask that
 * is guarded by this object's lock. Each setter stores its value, sets its bit, calls
 * notifyPropertyChanged and requests a rebind. executeBindings later swaps the mask to zero and
 * pushes only the values whose bits are set. The title text follows the song bit, while the action
 * button image and the title colour follow the playing bit through BindingKt adapters.
 * invalidateAll sets a third bit that both update tests also match, so all views are refreshed.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;

public class ItemQueueSongBindingImpl extends ItemQueueSongBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final ConstraintLayout mboundView0;

	public ItemQueueSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the size of the array mapBindings fills: index 0 is the root ConstraintLayout, 1
		// the action image and 2 the title text.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ItemQueueSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observed local fields, which is consistent with onFieldChange always returning false.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.imageButtonAction.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.textLine1.setTag(null);
		// The mapping tags are cleared first, then the root is tagged for this binding.
		setRootTag(root);
		// Marks everything dirty so the first executeBindings fills every view even if no variable
		// is ever set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs; 0x4 matches both the 0x5 and the 0x6 tests in
				// executeBindings.
				mDirtyFlags = 0x4L;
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
		// The ids are those the setters pass to notifyPropertyChanged; an unknown id returns false and nothing is stored.
		if (BR.song == variableId) {
			// A value of the wrong type fails at this cast with a ClassCastException instead of
			// making the method return false.
			setSong((com.android.apps.realm.model.RealmSong) variable);
		}
		else if (BR.isPlaying == variableId) {
			setIsPlaying((java.lang.Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSong(@Nullable com.android.apps.realm.model.RealmSong Song) {
		this.mSong = Song;
		synchronized(this) {
			// OR keeps a bit already pending from setIsPlaying, so two setter calls before one
			// rebind are both applied.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.song);
		super.requestRebind();
	}
	@Override
	public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
		this.mIsPlaying = IsPlaying;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.isPlaying);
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
			// Copying and zeroing under the lock means a setter running during this pass sets a
			// fresh bit and requests another rebind instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.android.apps.realm.model.RealmSong song = mSong;
		java.lang.Boolean isPlaying = mIsPlaying;
		java.lang.String songTitle = null;
		boolean isPlayingAndroidDatabindingSafeUnboxIsPlaying = false;

		// 0x5 is the song bit or the invalidate-all bit. Example: after only setIsPlaying the mask
		// is 0x2, 0x2 & 0x5 is 0, so the title is left alone.
		if ((dirtyFlags & 0x5L) != 0) {



				// With a null song the title stays null and the text is set to null.
				if (song != null) {
					// read song.title
					songTitle = song.getTitle();
				}
		}
		// 0x6 is the isPlaying bit or invalidate-all; safeUnbox turns a null Boolean into false,
		// so both adapters receive false when the flag was never set.
		if ((dirtyFlags & 0x6L) != 0) {



				// read androidx.databinding.ViewDataBinding.safeUnbox(isPlaying)
				isPlayingAndroidDatabindingSafeUnboxIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(isPlaying);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			com.android.apps.components.binding.BindingKt.setActionButtonSrc(this.imageButtonAction, isPlayingAndroidDatabindingSafeUnboxIsPlaying);
			com.android.apps.components.binding.BindingKt.setTextColorByPlayingState(this.textLine1, isPlayingAndroidDatabindingSafeUnboxIsPlaying);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLine1, songTitle);
		}
	}
	/**
	 * The all-ones start value is replaced by 0x4 once the constructor calls invalidateAll.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
	flag 0 (0x1L): song
	flag 1 (0x2L): isPlaying
	flag 2 (0x4L): invalidate all
	flag mapping end*/
}
