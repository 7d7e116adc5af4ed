/*
 * Builds a two-tab pager of member lists and binds it to the sliding tab strip.
 */
package com.example.bluelive.ui.starsociety

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.ui.video.adapter.ListPagerAdapter
import com.example.bluelive.ui.video.fragment.NearbyFragment
import com.flyco.tablayout.SlidingTabLayout

/**
 * Star_Society tab of MainActivity: 附近 (NearbyFragment type -1) and 在线 (type 1).
 */
class StarSocietyFragment : BaseFragment() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.fragment_star_society, null) }

    override fun getContentView(): View = root

    override fun initView(bundle: Bundle?) {
        val titles = arrayOf("附近", "在线")
        // Fragment order must match titles: index 0 pairs 附近 with type -1, and index 1 pairs 在线
        // with type 1.
        val fragments = arrayListOf<Fragment>(NearbyFragment().getInstance(-1), NearbyFragment().getInstance(1))
        val pager = root.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = ListPagerAdapter(childFragmentManager, fragments, titles)
        // With two pages and a limit of 2, both tab fragments stay attached while switching, so
        // neither list is torn down.
        pager.offscreenPageLimit = titles.size
        // The tabs are labelled from the same titles array the adapter uses, so the labels stay
        // aligned with the pages.
        root.findViewById<SlidingTabLayout>(R.id.sliding_tabLayout).setViewPager(pager, titles)
    }

    override fun initData() {
    }
}
