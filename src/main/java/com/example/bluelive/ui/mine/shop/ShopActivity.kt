/*
 * Shows the activity_shop layout under a 商城 title bar; the view is inflated lazily on first use
 * through getContentView, and initData loads nothing.
 */
package com.example.bluelive.ui.mine.shop

import android.os.Bundle
import android.view.View
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.ui.mine.setTitleBar

/** 商城: a titled page. */
class ShopActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_shop, null) }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        setTitleBar("商城")
    }

    override fun initData() {
    }
}
