/*
 * Gives every screen a fixed start-up and tear-down. onCreate sets the content view, registers for
 * EventBus if asked, then calls initView and initData; onDestroy undoes these and closes the
 * loading dialog. Loading feedback takes two forms: a placeholder text that LoadSirHolder swaps in
 * for a registered view, and a shared modal dialog used when no placeholder exists. The top-level
 * helpers give debounced clicks, a transparent status bar and that dialog, and BaseFragment uses
 * them too.
 */
package com.example.bluelive.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.example.bluelive.common.UiState
import com.example.bluelive.utils.DestroyActivityUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null
    /**
     * Used by showLoading, showEmpty and showContent; it does nothing until setLoadSir registers a
     * view.
     */
    private val loadSir = LoadSirHolder()
    /**
     * Remembers which state LiveData are already observed, so refreshUiState adds at most one
     * observer to each.
     */
    private val observedStates = HashSet<LiveData<UiState>>()

    abstract fun getContentView(): View

    /** Receives the intent's extras. */
    abstract fun initView(extras: Bundle?)

    abstract fun initData()

    open fun onClickView(v: View?) {}

    open fun isRegisterEventBus(): Boolean = false

    /** Called from every onResume, the first one included. */
    open fun alwaysNeedReload() {}

    /** A subclass's handler; its messages are dropped when the screen is destroyed. */
    open fun getMHandler(): Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DestroyActivityUtil.add(this)
        // The view is set before initView, so a subclass can reach its views there.
        setContentView(getContentView())
        // The isRegistered check stops a second register call, which EventBus would reject for a
        // subscriber already registered.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(intent.extras)
        initData()
    }

    override fun onResume() {
        super.onResume()
        alwaysNeedReload()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        getMHandler()?.removeCallbacksAndMessages(null)
        // The dialog is closed before the screen goes away, so its window does not outlive the
        // activity.
        dismissLoadView()
        DestroyActivityUtil.remove(this)
        super.onDestroy()
    }

    /** Clicks on these views reach onClickView, repeated taps within 500 ms only once. */
    fun addDebouncingViews(vararg views: View) = setDebouncedClicks(views) { onClickView(it) }

    /** Transparent status bar; lightIcons true gives white icons, false dark ones. */
    fun immerse(immersive: Boolean, lightIcons: Boolean) = immerseWindow(window, immersive, lightIcons)

    fun showLoadView() {
        // A finishing screen gets no dialog; the dialog is made once and then reused.
        if (isFinishing) return
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadView() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** The registered view's loading state, or the loading dialog when none is registered. */
    fun showLoading() {
        if (!loadSir.showLoading()) showLoadView()
    }

    fun setLoadSir(view: View) = loadSir.register(view)

    fun showEmpty() = loadSir.showEmpty()

    fun showContent() = loadSir.showContent()

    /** A LoadError of this state closes the loading dialog. */
    fun refreshUiState(state: LiveData<UiState>) {
        // add returns false for a LiveData already in the set, so repeated calls do not stack
        // observers.
        if (!observedStates.add(state)) return
        state.observe(this) { if (it is UiState.LoadError) dismissLoadView() }
    }
}

/**
 * A tiny stand-in for LoadSir: a text placeholder takes the registered view's place while loading
 * or empty; showContent brings the view back. Tapping the placeholder shows the view again.
 */
internal class LoadSirHolder {
    private var target: View? = null
    private var placeholder: TextView? = null

    fun register(view: View) {
        // Registering the same view again changes nothing; for a new view, the old view is shown
        // again and the old placeholder is removed first.
        if (target === view) return
        showContent()
        (placeholder?.parent as? ViewGroup)?.removeView(placeholder)
        placeholder = null
        target = view
        // Without a parent there is no placeholder, so showLoading returns false and the caller
        // falls back to the dialog.
        val parent = view.parent as? ViewGroup ?: return
        val tip = TextView(view.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
            textSize = 14f
            visibility = View.GONE
            setOnClickListener { showContent() }
        }
        // Inserted at the view's index, so the view moves one place on and the placeholder takes
        // its spot with copied layout params; in a ConstraintLayout, for example, it keeps the
        // view's constraints.
        parent.addView(tip, parent.indexOfChild(view), copyLayoutParams(view.layoutParams))
        placeholder = tip
    }

    fun showLoading(): Boolean = show("加载中…")

    fun showEmpty() {
        show("暂无数据")
    }

    fun showContent() {
        val tip = placeholder ?: return
        tip.visibility = View.GONE
        target?.visibility = View.VISIBLE
    }

    private fun show(text: String): Boolean {
        // False tells showLoading that no placeholder exists.
        val tip = placeholder ?: return false
        tip.text = text
        tip.visibility = View.VISIBLE
        target?.visibility = View.GONE
        return true
    }

    /**
     * Copies with the matching class so the placeholder keeps the margins and parent-specific
     * rules; missing params give match_parent in both directions.
     */
    private fun copyLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = when (lp) {
        null -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(lp)
        is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(lp)
        is RelativeLayout.LayoutParams -> RelativeLayout.LayoutParams(lp)
        is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(lp)
        is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(lp)
        else -> ViewGroup.LayoutParams(lp)
    }
}

internal fun setDebouncedClicks(views: Array<out View>, onClick: (View) -> Unit) {
    // Each view keeps its own last time, which starts at -500; elapsedRealtime is never below 0,
    // so the first tap always passes. Example: taps at 1000 and 1300 ms give one click, and a tap
    // at 1600 ms gives another.
    views.forEach { view ->
        var last = -500L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 500) {
                last = now
                onClick(it)
            }
        }
    }
}

@Suppress("DEPRECATION")
internal fun immerseWindow(window: Window, immersive: Boolean, lightIcons: Boolean) {
    if (!immersive) return
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    // LAYOUT_FULLSCREEN lets the content draw under the now transparent status bar.
    var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (!lightIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.decorView.systemUiVisibility = flags
}

internal fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    val density = context.resources.displayMetrics.density
    // 20 dp in pixels: at density 3 that is 60 px of padding, and 30 px above the text.
    val pad = (20 * density).toInt()
    setContentView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(pad, pad, pad, pad)
        addView(ProgressBar(context))
        addView(TextView(context).apply { text = "加载中…"; setPadding(0, pad / 2, 0, 0) })
    })
    // A touch outside does not close it; dismissLoadView does.
    setCanceledOnTouchOutside(false)
}
