/*
 * A horizontally paged emoji panel. It inflates its layout and feeds each EmojiData from
 * EmojiDataProvider to a BannerView page, shown as a 13-column grid. Click listeners are held in
 * fields set through the two setters. The emoji listener is handed over when a page binds, while
 * the delete listener is read on each click. After the first bound page lays out, the delete
 * button and banner are resized once from the grid's measured height.
 */
package com.yb.ballworld.baselib.widget.chat

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pingerx.banner.BannerView
import com.pingerx.banner.holder.BannerHolderCreator
import com.pingerx.banner.holder.BaseBannerHolder
import com.yb.ballworld.baselib.R
import com.yb.ballworld.baselib.data.EmojiData
import com.yb.ballworld.baselib.data.EmojiDataProvider
import com.yb.ballworld.baselib.utils.ViewUtils

class LandscapeEmojiLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var emojiClickListener: LandscapeEmojiItemAdapter.OnEmojiClickListener? = null
    private var deletClickListner: OnClickListener? = null
    internal var bannerView: BannerView<EmojiData>? = null
    internal var ivDelete: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_emoji_landscape, this)
        bannerView = findViewById(R.id.bannerView)
        ivDelete = findViewById(R.id.emoji_delete)
        // The lambda reads deletClickListner at click time, so the listener can be set after
        // construction.
        ivDelete?.setOnClickListener { v -> deletClickListner?.onClick(v) }
        // One page is built per EmojiData, and each page gets a new BannerHolder.
        bannerView?.setPages(EmojiDataProvider.providerLandscapeEmojiData(), object : BannerHolderCreator<EmojiData, BannerHolder> {
            override fun onCreateBannerHolder(): BannerHolder {
                return BannerHolder()
            }
        })
    }

    fun setOnEmojiClickListener(emojiItemClick: LandscapeEmojiItemAdapter.OnEmojiClickListener) {
        this.emojiClickListener = emojiItemClick
    }

    fun setOnEmojiDeleteClickListener(listener: OnClickListener) {
        this.deletClickListner = listener
    }

    inner class BannerHolder : BaseBannerHolder<EmojiData> {

        override fun getHolderResId(): Int {
            return R.layout.holder_banner_emoji
        }

        override fun onBindData(itemView: View, data: EmojiData) {
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            val emojiAdapter = LandscapeEmojiItemAdapter(context, data.data)
            // The listener value held when the page binds is passed on, so pages bound before
            // setOnEmojiClickListener keep the earlier value, which may be null.
            emojiAdapter.setEmojiClickListener(emojiClickListener)
            recyclerView.adapter = emojiAdapter
            recyclerView.layoutManager = GridLayoutManager(context, 13)
            recyclerView.addItemDecoration(MarginDecoration(context))
            // The post runs after layout, so recyclerView.height and imageView.height hold
            // measured sizes.
            recyclerView.post {
                try {
                    ivDelete?.let { imageView ->
                        if (imageView.tag == null) {
                            imageView.setTag(true)
                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.RIGHT
                            // This places the icon's bottom 7dp above the grid height, counted
                            // from the frame top. For example, a 300px grid with a 60px icon and
                            // 7dp = 21px gives a topMargin of 219px.
                            params.topMargin = recyclerView.height - imageView.height - ViewUtils.dp2px(7)
                            imageView.layoutParams = params

                            val layoutParams = bannerView!!.layoutParams
                            // The banner is made 30dp taller than the grid. For example, a 300px
                            // grid with 30dp = 90px gives 390px.
                            layoutParams.height = recyclerView.height + ViewUtils.dp2px(30)
                            bannerView!!.layoutParams = layoutParams
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onPageClick(itemView: View, position: Int, data: EmojiData) {
            super.onPageClick(itemView, position, data)
        }
    }

    /**
     * Each emoji cell gets 8dp on the left and right and 4dp on the top and bottom.
     */
    inner class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val margin = ViewUtils.dp2px(8)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(margin, margin / 2, margin, margin / 2)
        }
    }
}
