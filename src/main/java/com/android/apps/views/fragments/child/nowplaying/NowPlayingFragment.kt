/*
 * Shows the playing track in a full-screen bottom-sheet dialog, with a pager of content pages, the
 * play queue, a seek bar, transport buttons, a blurred background and a spinning thumbnail.
 * onCreateView inflates the data-bound layout, and onViewCreated then runs initializeVariable
 * before setupUI, because setupUI hands the queue adapter to the recycler view. setupUI wires each
 * control to a command sent through MusicStreamingServices and registers the fragment as a Realm
 * change listener on the view model's playback state. onChange then rebinds the views and reloads
 * lyrics, background or rotation, depending on which field changed, until onDestroyView removes
 * the listener and cancels the animator.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.apps.R
import com.android.apps.components.binding.BindingKt
import com.android.apps.components.glide.ViewBackgroundTarget
import com.android.apps.components.lifecycle.ownRx
import com.android.apps.components.recyclerview.adapter.queue.RealmQueueAdapter
import com.android.apps.components.viewpager.adapter.ViewContentPagerAdapter
import com.android.apps.databinding.FragmentNowPlayingBinding
import com.android.apps.extensions.SimpleOnSeekbarChangeListener
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.repository.config.ConfigRepository
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.timer.TimerHelper
import com.android.apps.views.dialog.timer.SetTimerDialogFragment
import com.android.apps.views.fragments.bottomsheet.FullScreenBottomSheetDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import io.realm.ObjectChangeSet
import io.realm.RealmObjectChangeListener

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * This is the main fragment that shows now playing music
 */
class NowPlayingFragment : FullScreenBottomSheetDialogFragment(), RealmObjectChangeListener<RealmPlaybackState>,
    ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Kept in the companion, so the last selected pager page is shared by every instance for
         * the life of the process; onPageSelected writes it and setupUI restores it when the
         * dialog is shown again.
         */
        private var INDEX_CURRENT_PAGE = 0

        /**
         * start showing now playing fragment dialog
         * @param fragmentManager FragmentManager
         */
        fun show(fragmentManager: FragmentManager) {
            // The class name is the fragment tag, so each shown instance is registered under the
            // same tag.
            NowPlayingFragment().apply {
                show(fragmentManager, NowPlayingFragment::class.java.name)
            }
        }
    }

    private lateinit var binding: FragmentNowPlayingBinding
    private lateinit var queueAdapter: RealmQueueAdapter

    // rotating animation of the thumbnail
    private var rotationThumbnail: ObjectAnimator? = null

    /**
     * activityViewModels scopes the view model to the host activity, so its playback state and
     * queue are shared with that activity's other fragments, and the factory runs only when the
     * model is first created.
     */
    private val nowPlayingViewModel: NowPlayingViewModel by activityViewModels {
        NowPlayingViewModel.NowPlayingViewModelFactory((ConfigRepository.Companion as ConfigRepository.Companion).getInstance())
    }

    /**
     * Created on first use, which is the timer subscription in setupUI.
     */
    private val timerHelper by lazy { TimerHelper.instance() }

    /**
     * switch animation rotate to start or pause
     */
    private fun animationRotation(playing: Boolean) {
        // Animator pause and resume exist from KITKAT on; on older versions start restarts the
        // turn from its beginning and end jumps to the final value, so the thumbnail cannot hold
        // its angle there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (playing) {
                rotationThumbnail?.resume()
            } else {
                rotationThumbnail?.pause()
            }
        } else {
            if (playing) {
                rotationThumbnail?.start()
            } else {
                rotationThumbnail?.end()
            }
        }
    }

    /**
     * called from onViewCreated, to prepare the variable
     */
    private fun initializeVariable() {
        // Must run before setupUI, since reading the lateinit queueAdapter earlier throws
        // UninitializedPropertyAccessException.
        queueAdapter = RealmQueueAdapter(nowPlayingViewModel.queue)
    }

    /**
     * updating thumbnail and background using glide
     */
    private fun setBackgroundImage(url: String) {
        // First request: a blurred, center-cropped copy goes into the wrapper's background,
        // showing a 10% size preview first and the placeholder color until an image arrives.
        Glide.with(this)
            .load(url)
            .thumbnail(0.1f)
            .placeholder(R.color.colorNowPlayingBackground)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(BlurTransformation(10))
            .centerCrop()
            .into(ViewBackgroundTarget(requireView().findViewById<FrameLayout>(R.id.frame_layout_wrapper)))

        // Second request: the same URL without blur fills the rotating thumbnail.
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(R.id.image_thumbnail))
    }

    /**
     * called from onViewCreated, to update the ui and change system configuration
     */
    private fun setupUI() {
        // preparing view pager adapter
        requireView().findViewById<ViewPager>(R.id.view_pager_now_playing)
            .adapter = ViewContentPagerAdapter()
        // Restores the page last chosen in any earlier instance of this dialog.
        requireView().findViewById<ViewPager>(R.id.view_pager_now_playing)
            .currentItem = INDEX_CURRENT_PAGE
        // The fragment itself listens, so onPageSelected can record the page; onDismiss detaches
        // it.
        requireView().findViewById<ViewPager>(R.id.view_pager_now_playing)
            .addOnPageChangeListener(this)
        requireView().findViewById<PageIndicatorView>(R.id.page_indicator_view)
            .setAnimationType(AnimationType.THIN_WORM)

        // setup up recycler view
        requireView().findViewById<RecyclerView>(R.id.list_queue).apply {
            adapter = queueAdapter
            // A negative index is skipped, so the list only scrolls when the queue reports a
            // current position.
            if (nowPlayingViewModel.queue.index >= 0) {
                scrollToPosition(nowPlayingViewModel.queue.index)
            }
            // Keeps up to 50 off-screen rows built, so scrolling back through the queue does not
            // rebind them.
            setItemViewCacheSize(50)
        }

        // prepare variable
        val playbackState = nowPlayingViewModel.playbackState

        // fetch lyrics for the current track
        nowPlayingViewModel.fetchLyrics()

        // max is set before progress because SeekBar clamps progress to the current max; with an
        // old max of 100 and a timing of 150, setting progress first would leave it at 100.
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).max = playbackState.duration
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).progress = playbackState.timing

        // executePendingBindings applies these variables at once instead of on the next frame.
        binding.playbackState = playbackState
        binding.viewModel = nowPlayingViewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // now playing button
        requireView().findViewById<ImageView>(R.id.image_button_back).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.image_button_prev).setOnClickListener {
            MusicStreamingServices.sendCommand(
                it.context,
                "com.android.apps.services.music.MusicStreamingServices.ACTION_PREV"
            )
        }

        requireView().findViewById<ImageView>(R.id.image_button_playback).setOnClickListener {
            // playbackState is read when the button is tapped, not at setup, so one button sends
            // pause while playing and play in every other state.
            if (playbackState.playbackStateValue == PlaybackState.PLAYING) {
                MusicStreamingServices.sendCommand(
                    it.context,
                    "com.android.apps.services.music.MusicStreamingServices.ACTION_PAUSE"
                )
            } else {
                MusicStreamingServices.sendCommand(it.context, "com.android.apps.services.music.MusicStreamingServices.ACTION_PLAY")
            }
        }

        requireView().findViewById<ImageView>(R.id.image_button_next).setOnClickListener {
            MusicStreamingServices.sendCommand(
                it.context,
                "com.android.apps.services.music.MusicStreamingServices.ACTION_NEXT"
            )
        }

        requireView().findViewById<ImageView>(R.id.image_button_repeat).setOnClickListener {
            MusicStreamingServices.sendCommand(
                it.context,
                "com.android.apps.services.music.MusicStreamingServices.ACTION_REPEAT"
            )
        }

        // setup listener for seekbar progress
        requireView().findViewById<SeekBar>(R.id.seekbar_progress)
            .setOnSeekBarChangeListener(object : SimpleOnSeekbarChangeListener() {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek, so progress set by code does not send a seek command
                    // back; the start label is updated at once to follow the thumb.
                    if (fromUser) {
                        BindingKt.durationBinding(requireView().findViewById<TextView>(R.id.text_timing_start), progress)
                        MusicStreamingServices.sendCommand(
                            seekBar.context,
                            "com.android.apps.services.music.MusicStreamingServices.ACTION_SEEK",
                            bundleOf("com.android.apps.services.music.MusicStreamingServices.KEY_SEEK_TIMING" to progress)
                        )
                    }
                }
            })

        // start rotating thumbnail
        rotationThumbnail = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.image_thumbnail),
            "rotation", 360f, 0f
        ).apply {
            // One full turn every 18 seconds, repeating without end; turning from 360 to 0 degrees
            // makes it spin counterclockwise.
            duration = 18000L
            repeatCount = ValueAnimator.INFINITE
        }.also {
            // Started here so that the animationRotation call just below can pause it right away
            // when playback is not running.
            it.start()
        }

        // check if it was playing, start rotating thumbnail
        animationRotation(playbackState.playbackStateValue == PlaybackState.PLAYING)
        // From now on onChange runs on each change to this Realm object; onDestroyView removes it.
        playbackState.addChangeListener(this)

        requireView().findViewById<ImageView>(R.id.image_button_timer)
            .setOnClickListener {
                SetTimerDialogFragment.show(childFragmentManager)
            }

        // setup background
        setBackgroundImage(nowPlayingViewModel.playbackState.thumbnailUrl)

        // Timer values are produced on the io scheduler and delivered on the main thread to the
        // view model; the disposable is passed to ownRx together with this fragment.
        val timerDisposable = timerHelper.timerObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // updating timer
                nowPlayingViewModel.updateTimerCountdown(it)
            }.subscribe()
        ownRx(this, timerDisposable)

        // make the dialog window fullscreen
        dialog?.let { dialog -> dialog.window?.let { it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) } }
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the dialog adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, container, false)
        return binding.root
    }

    /**
     * @see Fragment.onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and the turning thumbnail start in setupUI with the view, so they end with
        // it; onChange uses the view.
        nowPlayingViewModel.playbackState.removeChangeListener(this)
        // Cancelling ends the endless animator, which otherwise keeps running against the
        // ImageView of a view that is gone.
        rotationThumbnail?.cancel()
    }

    /**
     * @see DialogFragment.onDismiss
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Removes the pager listener added in setupUI before the dialog finishes dismissing.
        requireView().findViewById<ViewPager>(R.id.view_pager_now_playing)?.removeOnPageChangeListener(this)
        super.onDismiss(dialog)
    }

    /**
     * called when the scroll state of the pager changes
     */
    override fun onPageScrollStateChanged(state: Int) {
        /* do nothing */
    }

    /**
     * @see OnPageChangeListener.onPageScrolled
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /* do nothing */
    }

    override fun onPageSelected(position: Int) {
        // Saved in the companion so the next dialog opens on this page.
        INDEX_CURRENT_PAGE = position
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupUI reads queueAdapter, which initializeVariable creates.
        initializeVariable()
        setupUI()
    }

    /**
     * refresh the bindings and react to changed playback fields
     */
    override fun onChange(t: RealmPlaybackState, changeSet: ObjectChangeSet?) {
        // A null change set returns without touching any view.
        changeSet ?: return

        // Realm changes the object in place, so every binding expression is re-run so the views
        // show the new field values.
        binding.invalidateAll()

        // Field names are checked one by one, so a single change can trigger several of these
        // updates, for example a new track with a new thumbnail.
        if (changeSet.isFieldChanged("id")) {
            nowPlayingViewModel.fetchLyrics()
        }

        if (changeSet.isFieldChanged("thumbnailUrl")) {
            setBackgroundImage(t.thumbnailUrl)
        }

        // Resumes the thumbnail's rotation when the new state is PLAYING and pauses it for every
        // other state.
        if (changeSet.isFieldChanged("playbackState")) {
            animationRotation(t.playbackStateValue == PlaybackState.PLAYING)
        }
    }
}
