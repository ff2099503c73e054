/*
 * Connects layout resource ids and view tags to the generated binding classes for five layouts.
 * getDataBinder first maps a layout resource id to a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the expected "layout/<name>_0"
 * string before it builds the matching binding. getLayoutId works the other way, from a tag string
 * to a layout resource id, and convertBrIdToString turns a BR id into its property name. The
 * static initializers fill these tables when the class or its nested holders first load.
 */
package com.android.apps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.databinding.FragmentNowPlayingBindingImpl;
import com.android.apps.databinding.ItemAlbumBindingImpl;
import com.android.apps.databinding.ItemQueueSongBindingImpl;
import com.android.apps.databinding.ItemSongBindingImpl;
import com.android.apps.databinding.LayoutPlayerBottomBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the internal constants start at 1 and 0
     * means an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    private static final int LAYOUT_FRAGMENTNOWPLAYING = 1;

    private static final int LAYOUT_ITEMALBUM = 2;

    private static final int LAYOUT_ITEMQUEUESONG = 3;

    private static final int LAYOUT_ITEMSONG = 4;

    private static final int LAYOUT_LAYOUTPLAYERBOTTOMBAR = 5;

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.song, "song");
            sKeys.put(BR.isPlaying, "isPlaying");
            sKeys.put(BR.playbackState, "playbackState");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.realmAlbum, "realmAlbum");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Maps the tag string on a layout's root view to that layout's resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        static {
            sKeys.put("layout/fragment_now_playing_0", Integer.valueOf(R.layout.fragment_now_playing));
            sKeys.put("layout/item_album_0", Integer.valueOf(R.layout.item_album));
            sKeys.put("layout/item_queue_song_0", Integer.valueOf(R.layout.item_queue_song));
            sKeys.put("layout/item_song_0", Integer.valueOf(R.layout.item_song));
            sKeys.put("layout/layout_player_bottom_bar_0", Integer.valueOf(R.layout.layout_player_bottom_bar));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_queue_song, LAYOUT_ITEMQUEUESONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_bottom_bar, LAYOUT_LAYOUTPLAYERBOTTOMBAR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper from the data binding library is the only dependency listed.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // An id that was never put, such as 6, returns null.
        return InnerBrLookup.sKeys.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layout id reads as 0, so it yields null instead of an exception.
        if (id <= 0) {
            return null;
        }
        // A known layout whose root view has no tag is treated as an error.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (id) {
            case LAYOUT_FRAGMENTNOWPLAYING:
                // The tag must equal this string exactly. For example, a view tagged
                // "layout/item_album_0" passed with this layout id throws.
                if ("layout/fragment_now_playing_0".equals(tag))
                    return new FragmentNowPlayingBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
            case LAYOUT_ITEMALBUM:
                if ("layout/item_album_0".equals(tag))
                    return new ItemAlbumBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
            case LAYOUT_ITEMQUEUESONG:
                if ("layout/item_queue_song_0".equals(tag))
                    return new ItemQueueSongBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for item_queue_song is invalid. Received: " + tag);
            case LAYOUT_ITEMSONG:
                if ("layout/item_song_0".equals(tag))
                    return new ItemSongBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
            case LAYOUT_LAYOUTPLAYERBOTTOMBAR:
                if ("layout/layout_player_bottom_bar_0".equals(tag))
                    return new LayoutPlayerBottomBarBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for layout_player_bottom_bar is invalid. Received: " + tag);
        }
        // Only an internal id outside 1 to 5 reaches this line, and the static table stores no
        // such id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unrecognised tag.
        if (tag == null)
            return 0;
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return (tmpVal != null) ? tmpVal.intValue() : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup runs.
        if (views == null || views.length == 0)
            return null;
        int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. None of the five layouts is built from several
        // views, so every path ends in null or an exception.
        if (id > 0 && views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");
        return null;
    }
}
