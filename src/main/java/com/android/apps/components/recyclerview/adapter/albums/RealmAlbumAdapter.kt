/*
 * Shows Realm albums in a RecyclerView and can insert one native ad row at a fixed position,
 * filled by either a Facebook Audience Network ad or a Google Mobile Ads unified ad. getItemCount,
 * getItemViewType and getItem share one rule: the ad row exists only when nativeAdPosition is not
 * -1 and the list holds at least that many albums, and album positions after it shift back by one.
 * Storing a loaded ad rebinds just the ad row, while any change to the Realm results rebinds every
 * row. Row clicks reach the single registered ItemAlbumClickListener as album ids.
 */
package com.android.apps.components.recyclerview.adapter.albums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.databinding.ItemAlbumBinding
import com.android.apps.extensions.px
import com.android.apps.realm.model.RealmAlbum
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

/**
 * A nativeAdPosition of -1, the default, turns the ad row off entirely.
 */
class RealmAlbumAdapter(
    private val items: RealmResults<RealmAlbum>,
    private val nativeAdPosition: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OrderedRealmCollectionChangeListener<RealmResults<RealmAlbum>> {

    /**
     * Only one listener is kept; registering another replaces it, and while it is null, row clicks
     * do nothing.
     */
    private var itemAlbumClickListener: ItemAlbumClickListener? = null

    companion object {
        private const val ITEM_TYPE_ALBUM = 1
        private const val ITEM_TYPE_NATIVE = 2
    }

    init {
        // The adapter listens to the results from construction and again on each attach; the
        // listener is removed only when detached from a RecyclerView.
        items.addChangeListener(this)
    }

    // Positions after the native ad slot are shifted by one
    fun getItem(index: Int): RealmAlbum {
        // When items.size equals itemCount there is no ad row, so positions map straight to
        // albums. With nativeAdPosition 3 and 10 albums, itemCount is 11: position 2 reads
        // items[2] and position 5 reads items[4]. A null element throws instead of being shown.
        return if (items.size == itemCount) {
            items[index] ?: throw NullPointerException()
        } else {
            when {
                index < nativeAdPosition -> items[index] ?: throw NullPointerException()
                else -> items[index - 1] ?: throw NullPointerException()
            }
        }
    }

    override fun getItemCount(): Int {
        return when {
            // With nativeAdPosition 3, an ad row is added once there are 3 or more albums, so with
            // exactly 3 it becomes the last row; with 2 albums no ad row exists.
            nativeAdPosition != -1 && items.size >= nativeAdPosition -> items.size + 1
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.size == itemCount) {
            ITEM_TYPE_ALBUM
        } else {
            when {
                // Only the single slot at nativeAdPosition is an ad row; every other position is
                // an album.
                position == nativeAdPosition -> ITEM_TYPE_NATIVE
                else -> ITEM_TYPE_ALBUM
            }
        }
    }

    private var unifiedNativeAd: UnifiedNativeAd? = null

    /**
     * Stores the Google ad and rebinds only the ad row; if a Facebook ad is also stored,
     * onBindViewHolder still shows that one instead.
     */
    fun loadedNative(unifiedNativeAd: UnifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd
        notifyItemChanged(nativeAdPosition)
    }

    private var nativeAd: NativeAd? = null

    /**
     * Stores the Facebook ad and rebinds only the ad row.
     */
    fun loadedNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        notifyItemChanged(nativeAdPosition)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is AlbumViewHolder -> viewHolder.bind(getItem(position))
            is NativeAdViewHolder -> {
                // The Facebook ad takes precedence when both are stored; with neither stored, the
                // CardView stays empty until one of the loaded methods rebinds this row.
                nativeAd?.let {
                    viewHolder.bind(it)
                } ?: run {
                    unifiedNativeAd?.let { viewHolder.bind(it) }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_NATIVE -> {
                NativeAdViewHolder(CardView(viewGroup.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The 4 dp margin is converted to pixels through the px extension before
                        // being applied to all four sides.
                        val margin = 4 /*dp*/.px.toInt()
                        setMargins(margin, margin, margin, margin)
                    }
                })
            }
            else -> AlbumViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_album, viewGroup, false
                )
            )
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        items.addChangeListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Realm stops notifying this adapter once it is detached, so no updates are pushed to a
        // list that is gone.
        items.removeChangeListener(this)
    }

    inner class AlbumViewHolder(binding: ItemAlbumBinding) : DataBindingViewHolder<ItemAlbumBinding>(binding) {

        fun bind(realmAlbum: RealmAlbum) {
            binding.apply {
                this.realmAlbum = realmAlbum
                // Applies the new album to the views within this bind call, before the row is laid
                // out, rather than on a later frame.
                executePendingBindings()
            }
            itemView.apply {
                // Both click listeners are set on every bind because recycled rows would otherwise
                // still act on the album they showed before.
                findViewById<ImageView>(R.id.image_favorite_album).setOnClickListener { realmAlbum.changeFavorite() }
                setOnClickListener { itemAlbumClickListener?.onAction(realmAlbum.id) }
            }
        }

    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun inflate(layoutRes: Int) {
            // Replaces what an earlier bind inflated into the CardView, so the row holds one copy.
            (itemView as CardView).removeAllViews()
            LayoutInflater.from(itemView.context).inflate(layoutRes, itemView as CardView, true)
        }

        fun bind(unifiedNativeAd: UnifiedNativeAd) {
            inflate(R.layout.item_admob_native_ad)
            itemView.findViewById<UnifiedNativeAdView>(R.id.native_ad_wrapper).apply {
                itemView.findViewById<TextView>(R.id.text_title_native_ad).text = unifiedNativeAd.headline
                headlineView = itemView.findViewById<TextView>(R.id.text_title_native_ad)

                // The safe call lets this run even when the inflated layout has no body view.
                itemView.findViewById<TextView>(R.id.text_body_native_ad)?.text = unifiedNativeAd.body
                bodyView = itemView.findViewById<TextView>(R.id.text_body_native_ad)

                itemView.findViewById<TextView>(R.id.text_button_visit_native_ad).text =
                    unifiedNativeAd.callToAction
                callToActionView = itemView.findViewById<CardView>(R.id.button_visit_native_ad)

                // Each asset view is assigned to the UnifiedNativeAdView before setNativeAd, so
                // the ad is attached with all of its views known.
                adChoicesView = itemView.findViewById<AdChoicesView>(R.id.image_ad_choices)

                findViewById<MediaView>(R.id.image_native_ad).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaView = findViewById<MediaView>(R.id.image_native_ad)
                setNativeAd(unifiedNativeAd)
            }
        }

        fun bind(nativeAd: NativeAd) {
            inflate(R.layout.item_fan_native_ad)
            itemView.findViewById<NativeAdLayout>(R.id.fan_native_ad_wrapper).apply {
                val adOptionsView = AdOptionsView(itemView.context, nativeAd, this)
                // Clearing first keeps the container down to just this one options view, placed at
                // index 0.
                findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
                findViewById<LinearLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)
                findViewById<TextView>(R.id.text_title_native_ad).text = nativeAd.adHeadline
                findViewById<TextView>(R.id.text_body_native_ad).text = nativeAd.adBodyText
                findViewById<TextView>(R.id.text_button_visit_native_ad).text = nativeAd.adCallToAction
                // Only the call-to-action text and the title are passed as clickable views, and
                // the null argument registers no icon view.
                nativeAd.registerViewForInteraction(
                    findViewById<ConstraintLayout>(R.id.fan_ad_content),
                    findViewById<com.facebook.ads.MediaView>(R.id.fan_media_view),
                    null as com.facebook.ads.MediaView?,
                    listOf<View>(
                        findViewById<TextView>(R.id.text_button_visit_native_ad),
                        findViewById<TextView>(R.id.text_title_native_ad)
                    )
                )
            }
        }

    }

    /**
     * Replaces any previously registered listener.
     */
    fun registerItemAlbumClickListener(listener: ItemAlbumClickListener) {
        itemAlbumClickListener = listener
    }

    interface ItemAlbumClickListener {
        fun onAction(albumId: String)
    }

    /**
     * The change set is ignored: every change rebinds all rows, the ad row included, which
     * re-inflates its layout.
     */
    override fun onChange(t: RealmResults<RealmAlbum>, changeSet: OrderedCollectionChangeSet) {
        notifyDataSetChanged()
    }
}
