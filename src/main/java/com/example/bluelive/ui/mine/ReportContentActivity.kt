/*
 * Two chained TeamUpViewModel requests build the screen. getReportType returns the categories, and
 * the one whose cn_name matches the reported kind is picked. Its report_type_id goes to
 * getReportList, which fills the reasons. A tapped reason is stored in selected and highlighted.
 * The submit button sends reportAdd with the target id, the reason id and the type, and its answer
 * shows a toast and closes the screen.
 */
package com.example.bluelive.ui.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.XuiTitlebarLayoutBinding
import com.example.bluelive.ui.mine.adapter.styleChip
import com.example.bluelive.ui.teamup.bean.ReportListItemBean
import com.example.bluelive.ui.teamup.viewmodel.TeamUpViewModel

/**
 * Report a member (type 2), a post (3) or a comment (4) with id "report_id": pick one reason of the matching report type, then 提交.
 */
class ReportContentActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_report_content, null) }
    private val mTeamUpModel: TeamUpViewModel by viewModels()
    private val items = ArrayList<ReportListItemBean>()
    /**
     * Adapter position of the chosen reason; -1 means none, which onClickView rejects with a
     * toast.
     */
    private var selected = -1
    private var reportId = ""
    private var type = 2
    private val mAdapter = object : BaseQuickAdapter<ReportListItemBean, BaseViewHolder>(R.layout.item_attribute_item, items) {
        override fun convert(holder: BaseViewHolder, item: ReportListItemBean) {
            // Each row compares its own position with selected, so a new choice needs every row
            // redrawn, as the click listener does.
            styleChip(context, holder.getView(R.id.attr_tv), item.title, holder.adapterPosition == selected)
        }
    }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        reportId = extras?.getString("report_id") ?: ""
        type = extras?.getInt("type", 2) ?: 2
        XuiTitlebarLayoutBinding.bind(root.findViewById(R.id.layout_title)).titlebar.setTitle("举报")
            .setLeftImageResource(R.drawable.icon_back_black).setLeftClickListener { finish() }
        root.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@ReportContentActivity)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            selected = position
            mAdapter.notifyDataSetChanged()
        }
        addDebouncingViews(root.findViewById(R.id.sub_btn))
    }

    override fun onClickView(v: View?) {
        val item = items.getOrNull(selected) ?: return ToastUtils.showShort("请选择举报原因")
        mTeamUpModel.reportAdd(hashMapOf<String?, String?>(
            "relation_id" to reportId, "report_item_id" to item.report_item_id, "relation_type_id" to "$type"))
    }

    override fun initData() {
        // Category names per type: 3 is a post, 4 a comment, and anything else, including the
        // default 2, is a member.
        val name = when (type) { 3 -> "动态"; 4 -> "评论"; else -> "会员" }
        mTeamUpModel.mReportTypeBean.observe(this) { bean ->
            val typeId = bean.list.orEmpty().firstOrNull { it.cn_name == name }?.report_type_id ?: return@observe
            mTeamUpModel.getReportList(hashMapOf<String?, String?>("report_type_id" to typeId))
        }
        mTeamUpModel.mReportListBean.observe(this) {
            items.clear()
            items.addAll(it.list.orEmpty())
            // A new list clears the choice, so an old position cannot point at a different reason.
            selected = -1
            mAdapter.notifyDataSetChanged()
        }
        mTeamUpModel.mReportAdd.observe(this) {
            ToastUtils.showShort("举报成功")
            finish()
        }
        mTeamUpModel.getReportType(hashMapOf())
    }
}
