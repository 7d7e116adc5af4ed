/*
 * Shows a fixed notice. know_btn is its one debounced view.
 */
package com.example.bluelive.ui.login

import android.os.Bundle
import android.view.View
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity

/**
 * Notice for a disabled account (LoginActivity opens it when isDiseaseAccount holds).
 */
class DisableLoginActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_disable_login, null) }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        addDebouncingViews(findViewById(R.id.know_btn))
    }

    override fun initData() {
    }

    /**
     * The tapped view is not checked, so any debounced view added later would also close the
     * screen.
     */
    override fun onClickView(v: View?) = finish()
}
