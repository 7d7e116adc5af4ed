/*
 * Shows a two-tab swipeable screen whose pages are MineLikeFragment instances made through
 * getInstance with 2 and 3. The title list feeds both the pager adapter and the tab strip, so the
 * titles must stay in the same order as mFragments.
 */
package com.example.bluelive.ui.mine

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.ActivityMineVideoBinding
import com.example.bluelive.ui.video.adapter.ListPagerAdapter

class MineVideoActivity : BaseActivity() {

    private val binding by lazy {
        ActivityMineVideoBinding.inflate(layoutInflater)
    }
    var type_id = 0
    private var listPagerAdapter: ListPagerAdapter? = null

    private var mTitlesArrays = mutableListOf("喜欢", "收藏")
    private val mFragments = ArrayList<Fragment>()

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun initView(extras: Bundle?) {
        immerse(true,false)
        mFragments.add(MineLikeFragment().getInstance(2))
        mFragments.add(MineLikeFragment().getInstance(3))
        binding.viewPager.currentItem = 0
        listPagerAdapter = ListPagerAdapter(supportFragmentManager, mFragments, mTitlesArrays.toTypedArray())
        binding.viewPager.adapter = listPagerAdapter
        binding.slidingTabLayout.setViewPager(binding.viewPager, mTitlesArrays.toTypedArray())
        // Tied to the title count, so every page stays loaded while off-screen, and adding a title
        // raises the limit with it.
        binding.viewPager.offscreenPageLimit = mTitlesArrays.size

        binding.backImg.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
