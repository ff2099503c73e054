/*
 * Lists one album's songs and starts playback on a tap. getInstance puts the album id into the
 * arguments, and initialViewComponent reads it back. It then fetches the songs on an io thread,
 * using the API key from ConfigRepository, and hands the list to the adapter on the main thread. A
 * tap appends the adapter's current list to the Realm play queue, then asks MusicStreamingServices
 * to play the tapped adapter position. The Realm instance and the Rx subscription are handed to
 * ownRealm and ownRx with this fragment as owner.
 */
package com.android.apps.views.fragments.songs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.lifecycle.ownRx
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.content.song.Song
import com.android.apps.databinding.ItemSongBinding
import com.android.apps.extensions.toast
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.repository.api.youtube.YoutubeApi
import com.android.apps.repository.config.ConfigRepository
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.fragments.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

/**
 * The songs of one album, whose id is a YouTube playlist id; a tap plays the album from that song.
 */
class SongsFragment : BaseFragment() {

    companion object {
        /**
         * getInstance writes this key and initialViewComponent reads it, so both must go through
         * this constant.
         */
        private const val KEY_ALBUM_ID = "ALBUM_ID"

        /**
         * Arguments set here are restored by the framework after recreation, unlike a constructor
         * parameter.
         */
        fun getInstance(albumId: String) = SongsFragment().apply {
            arguments = bundleOf(KEY_ALBUM_ID to albumId)
        }
    }

    /**
     * Lazy, and first touched in play, so a screen that is never tapped never opens an instance.
     */
    private val realm by lazy {
        Realm.getDefaultInstance().apply {
            ownRealm(this@SongsFragment, this)
        }
    }

    /**
     * Created with the fragment, before any view exists; it stays empty until the fetch delivers.
     */
    private val songAdapter = SongAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_songs

    override fun initialViewComponent() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_songs).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
        }
        // A missing argument falls back to an empty id rather than throwing, and that id still
        // goes to the fetch.
        val albumId = requireArguments().getString(KEY_ALBUM_ID, "")
        // The config is read once, on the main thread, before the request is built; a key changed
        // later is not seen by this fetch.
        val apiKey = (ConfigRepository.Companion as ConfigRepository.Companion).getInstance().config.apiKey
        ownRx(this, Single.create<List<Song>> { emitter ->
            // tryOnError: a fetch that fails after the screen is gone has no one to tell.
            try {
                // fetchPlaylistSongs blocks, which is why it runs inside the Single that
                // subscribeOn moves to the io scheduler.
                emitter.onSuccess(YoutubeApi.fetchPlaylistSongs(albumId, apiKey))
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ songAdapter.songs = it }, {
                // On failure the list keeps whatever it held, and the toast is shown only if the
                // fragment still has a context.
                it.printStackTrace()
                context?.toast(getString(R.string.text_load_songs_failed))
            }))
    }

    private fun play(position: Int) {
        // The whole adapter list is added, not only the tapped song; the tapped position is passed
        // on its own afterwards.
        Realm_ExtensionsKt.getPlayQueue(realm).addAll(songAdapter.songs)
        MusicStreamingServices.playSong(requireContext(), position)
    }

    private inner class SongAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemSongBinding>>() {
        /**
         * Each new list refreshes every row through notifyDataSetChanged, with no diffing.
         */
        var songs: List<Song> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DataBindingViewHolder<ItemSongBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_song, parent, false)
        )

        override fun onBindViewHolder(holder: DataBindingViewHolder<ItemSongBinding>, position: Int) {
            holder.binding.song = songs[position]
            holder.binding.executePendingBindings()
            // The position is read when the click happens, not when the row was bound, so a row
            // that moved since binding plays the song it now shows.
            holder.itemView.setOnClickListener { play(holder.bindingAdapterPosition) }
        }
    }
}
