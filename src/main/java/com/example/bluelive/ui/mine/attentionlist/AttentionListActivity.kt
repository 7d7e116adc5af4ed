/*
 * Loads member lists a page at a time. Refresh resets page to 1 and load-more raises it; load
 * sends page and limit 20 through request, and the answer arrives in one of five LiveData fields.
 * Each observer passes the rows to show, which replaces or appends by page, filters through keep
 * and switches between content and empty states. A failure ends both spinners and undoes the page
 * increase. Subclasses override title, request, keep and onRow.
 */
package com.example.bluelive.ui.mine.attentionlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.XuiTitlebarLayoutBinding
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.adapter.AttentionListAdapter
import com.example.bluelive.ui.teamup.viewmodel.AttentionListViewModel
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Member lists of the viewer, paged by 20: type_id 0 follows, 1 fans, 2 members I viewed, 3 my visitors.
 * A row opens the member's profile. Subclasses change the title, the call, a row filter or the row action.
 */
open class AttentionListActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_attention_list, null) }
    protected val mViewModel: AttentionListViewModel by viewModels()
    private val mData = ArrayList<MobileLoginEntity>()
    private val mAdapter = AttentionListAdapter(mData)
    private lateinit var refresh: SmartRefreshLayout
    protected var typeId = 0
    protected var page = 1

    override fun getContentView(): View = root

    /**
     * An unknown type_id falls back to the follows title, matching request, which sends it to
     * getAttentionList.
     */
    open fun title() = arrayOf("我的关注", "我的粉丝", "我看过的", "我的访客").getOrElse(typeId) { "我的关注" }

    /** Rows of a page that are shown. */
    open fun keep(member: MobileLoginEntity) = true

    open fun onRow(member: MobileLoginEntity) {
        startActivity(Intent(this, PersonInfoActivity::class.java).putExtras(Bundle().apply { putString("member_id", member.member_id) }))
    }

    open fun request(map: Map<String, String>) {
        when (typeId) {
            1 -> mViewModel.getFanList(map)
            2 -> mViewModel.getMySeeList(map)
            3 -> mViewModel.getVistList(map)
            else -> mViewModel.getAttentionList(map)
        }
    }

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        // getInt gives 0 when the key is missing, so the follows list is the default.
        typeId = extras?.getInt("type_id") ?: 0
        XuiTitlebarLayoutBinding.bind(root.findViewById(R.id.layout_title)).titlebar.setTitle(title())
            .setLeftImageResource(R.drawable.icon_back_black).setLeftClickListener { finish() }
        root.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@AttentionListActivity)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position -> onRow(mData[position]) }
        refresh = root.findViewById(R.id.refresh)
        refresh.setOnRefreshListener { page = 1; load() }
        // page is raised before the call; mFail lowers it again, so a failed page is retried
        // rather than skipped.
        refresh.setOnLoadMoreListener { page++; load() }
    }

    override fun initData() {
        setLoadSir(refresh)
        mViewModel.mAttentionList.observe(this) { show(it.list) }
        mViewModel.mFanList.observe(this) { show(it.list) }
        mViewModel.mMySeeList.observe(this) { show(it.list) }
        mViewModel.mVistList.observe(this) { show(it.list) }
        mViewModel.mFollowList.observe(this) { show(it.list) }
        mViewModel.mFail.observe(this) {
            refresh.finishRefresh()
            refresh.finishLoadMore()
            // Only pages after the first are stepped back; for example, a failed load of page 3
            // leaves page at 2.
            if (page > 1) page--
        }
        // Starting a refresh fires the refresh listener, which sets page 1 and makes the first
        // request.
        refresh.autoRefresh()
    }

    private fun load() = request(hashMapOf("page" to "$page", "limit" to "20"))

    /** Page 1 replaces the rows, later pages append. */
    private fun show(list: List<MobileLoginEntity>?) {
        if (page == 1) {
            refresh.finishRefresh()
            mData.clear()
        } else refresh.finishLoadMore()
        // keep runs on each page's rows, so a filtering subclass can show fewer than 20 rows for a
        // page, or none.
        list.orEmpty().filterTo(mData) { keep(it) }
        mAdapter.notifyDataSetChanged()
        if (mData.isEmpty()) showEmpty() else showContent()
    }
}
