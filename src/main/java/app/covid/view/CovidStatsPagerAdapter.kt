/*
 * Supplies the pages of a looping pager, one per CovidStatsItem. inflateView makes an empty page
 * from a layout and bindView fills it. Counts go through a shared DecimalFormat and then
 * toPersianDigit, while titles are shown as given.
 */
package app.covid.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miravio.darukhane.R
import com.miravio.darukhane.app.util.toPersianDigit
import com.miravio.darukhane.domain.CovidStatsItem
import com.asksira.loopingviewpager.LoopingPagerAdapter
import java.text.DecimalFormat

class CovidStatsPagerAdapter(context: Context, itemList: ArrayList<CovidStatsItem>, isInfinite: Boolean) :
    LoopingPagerAdapter<CovidStatsItem>(context, itemList, isInfinite) {

    /**
     * Groups thousands and keeps at most two decimals, using the default locale's symbols. With
     * comma grouping, 1234567 becomes 1,234,567 and 12.345 becomes 12.35, before the digits are
     * converted.
     */
    private val decimal = DecimalFormat("#,###.##")

    /**
     * Every field is read from itemList at listPosition.
     */
    override fun bindView(convertView: View, listPosition: Int, realPosition: Int) {
        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsTitle).apply {
            text = itemList[listPosition].title
        }

        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsDeath).apply {
            text = decimal.format(itemList[listPosition].deaths).toPersianDigit()
        }
        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsDeathDesc).apply {
            text = itemList[listPosition].deathsTitle
        }

        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsRecovered).apply {
            text = decimal.format(itemList[listPosition].recovered).toPersianDigit()
        }
        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsRecoveredDesc).apply {
            text = itemList[listPosition].recoveredTitle
        }

        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsConfirmed).apply {
            text = decimal.format(itemList[listPosition].confirmed).toPersianDigit()
        }
        convertView.findViewById<TextView>(R.id.tvViewPagerCovidStatsConfirmedDesc).apply {
            text = itemList[listPosition].confirmedTitle
        }
    }

    /**
     * Inflates without attaching to container, so the caller adds the page; every page uses the
     * same layout regardless of position.
     */
    override fun inflateView(realPosition: Int, container: ViewGroup, listPosition: Int): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_viewpager_covid_stats, container, false)

}
