/*
 * Shows the favourite albums from Realm in a two-column grid. Tapping an album pushes a
 * SongsFragment for that album's id into the main pager's container, with allowAddToBackStack set.
 * The realm opens lazily, on its first access in initialViewComponent, and ownRealm ties it to the
 * fragment's own lifecycle, so it closes when the fragment is destroyed rather than when its view
 * is.
 */
package com.android.apps.views.fragments.myalbums

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.recyclerview.adapter.albums.RealmAlbumAdapter
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.utils.fragment.push
import com.android.apps.views.fragments.BaseFragment
import com.android.apps.views.fragments.songs.SongsFragment
import io.realm.Realm

/**
 * The favourite albums, in the same grid as all albums, without ads.
 */
class MyAlbumsFragment : BaseFragment() {

    /**
     * Being lazy, the realm opens once and its close is registered once, even when the view is
     * created again.
     */
    private val realm by lazy {
        Realm.getDefaultInstance().apply {
            ownRealm(this@MyAlbumsFragment, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_albums

    override fun initialViewComponent() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_my_albums).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The adapter gets the favourite albums read from this fragment's realm.
            adapter = RealmAlbumAdapter(Realm_ExtensionsKt.getFavoriteAlbums(realm)).also {
                it.registerItemAlbumClickListener(object : RealmAlbumAdapter.ItemAlbumClickListener {
                    override fun onAction(albumId: String) {
                        // Only the album id is passed on to the new fragment.
                        parentFragmentManager.push(SongsFragment.getInstance(albumId),
                            allowAddToBackStack = true,
                            container = R.id.layout_view_pager_main)
                    }
                })
            }
        }
    }
}
