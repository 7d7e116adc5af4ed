/*
 * Supplies a fragment whose view is the lazily inflated binding root, with empty initView and
 * initData hooks, so the layout appears exactly as inflated.
 */
package com.example.bluelive.ui.mine

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.databinding.FragmentMineVideoBinding

class MineVideoFragment : BaseFragment() {
    private val binding by lazy {
        FragmentMineVideoBinding.inflate(layoutInflater)
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    override fun initView(bundle: Bundle?) {
    }

    override fun initData() {
    }
}
