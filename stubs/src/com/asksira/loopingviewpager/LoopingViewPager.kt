// Stand-in for the looping viewpager library (com.asksira:loopingviewpager): a ViewPager whose
// adapter can loop past its ends, with auto scroll, and the adapter base class the app extends.
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * When infinite with more than one item, pages 0 and count-1 are copies of the last and first
 * item, and the pager jumps from them to the real page once scrolling stops.
 */
abstract class LoopingPagerAdapter<T>(
    protected val context: Context,
    @JvmField protected var itemList: ArrayList<T>,
    val isInfinite: Boolean
) : PagerAdapter() {

    protected abstract fun inflateView(realPosition: Int, container: ViewGroup, listPosition: Int): View
    protected abstract fun bindView(convertView: View, listPosition: Int, realPosition: Int)

    fun setItemList(itemList: ArrayList<T>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    internal val loops get() = isInfinite && itemList.size > 1

    override fun getCount() = if (loops) itemList.size + 2 else itemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = if (loops) (position - 1 + itemList.size) % itemList.size else position
        val view = inflateView(position, container, listPosition)
        bindView(view, listPosition, position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    override fun isViewFromObject(view: View, item: Any) = view === item

    /** Pages are rebuilt on every data change. */
    override fun getItemPosition(item: Any) = POSITION_NONE
}

class LoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Fixed at five seconds here; the library reads the interval from its scrollInterval layout
     * attribute, which this stub ignores.
     */
    private val autoScrollInterval = 5000L
    private var currentPagePosition = 0

    private val isInfinite get() = (adapter as? LoopingPagerAdapter<*>)?.isInfinite == true

    private val autoScroll: Runnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem(if (currentItem + 1 < count) currentItem + 1 else 0, true)
            postDelayed(this, autoScrollInterval)
        }
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPagePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                val adapter = adapter as? LoopingPagerAdapter<*> ?: return
                if (state != SCROLL_STATE_IDLE || !adapter.loops) return
                when (currentPagePosition) {
                    0 -> setCurrentItem(adapter.count - 2, false)
                    adapter.count - 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        reset()
    }

    /** Back to the first item (page 1 when looping). */
    fun reset() {
        currentPagePosition = if (isInfinite) 1 else 0
        setCurrentItem(currentPagePosition, false)
    }

    fun pauseAutoScroll() {
        removeCallbacks(autoScroll)
    }

    fun resumeAutoScroll() {
        removeCallbacks(autoScroll)
        postDelayed(autoScroll, autoScrollInterval)
    }
}
