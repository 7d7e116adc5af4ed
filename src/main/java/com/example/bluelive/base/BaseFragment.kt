/*
 * Gives fragments the same start-up as BaseActivity, in three tiers. initView and initData run
 * once per instance, when its view is first created; lazyInit runs at the first onResume and
 * alwaysNeedReload at every onResume. The subclass keeps the root view and reuses it, so
 * onCreateView detaches it from any old parent first. Loading feedback uses the same placeholder
 * and dialog helpers as BaseActivity.
 */
package com.example.bluelive.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is not attached.
     */
    var mContext: Context? = null
    private var initialized = false
    private var lazyDone = false
    private var loadingDialog: Dialog? = null
    private val loadSir = LoadSirHolder()

    /** Must return the same root on every call. */
    abstract fun getContentView(): View

    /** Receives the fragment's arguments. */
    abstract fun initView(bundle: Bundle?)

    /** Runs once per instance, after initView. */
    abstract fun initData()

    open fun onClickView(v: View?) {}

    open fun isRegisterEventBus(): Boolean = false

    /** First time the page is shown. */
    open fun lazyInit() {}

    /** Each time the page is shown. */
    open fun alwaysNeedReload() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the instance's whole life, from onCreate to onDestroy, not just while its
        // view exists.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A reused root may still sit in its former container, and a view that has a parent cannot
        // be added again.
        val root = getContentView()
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag keeps a recreated view from running initialization twice on the same instance.
        if (!initialized) {
            initialized = true
            initView(arguments)
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!lazyDone) {
            lazyDone = true
            lazyInit()
        }
        alwaysNeedReload()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        dismissLoadView()
        super.onDestroy()
    }

    fun addDebouncingViews(vararg views: View) = setDebouncedClicks(views) { onClickView(it) }

    fun showLoadView() {
        // A fragment with no activity shows no dialog.
        val ctx = activity ?: return
        val dialog = loadingDialog ?: createLoadingDialog(ctx).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadView() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showLoading() {
        if (!loadSir.showLoading()) showLoadView()
    }

    fun setLoadSir(view: View) = loadSir.register(view)

    fun showEmpty() = loadSir.showEmpty()

    fun showContent() = loadSir.showContent()
}
