/*
 * Loads topic tags through VideoPublisherViewModel into a three-column grid. When a tag is tapped,
 * the activity returns that tag as a Parcelable result and closes. It reuses the
 * activity_report_content layout, hiding that layout's submit button.
 */
package com.example.bluelive.ui.videorecord.videopublish

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.XuiTitlebarLayoutBinding
import com.example.bluelive.ui.mine.adapter.styleChip
import com.example.bluelive.ui.videorecord.bean.TagsItemBean
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel

/**
 * Tag picker for a new post: returns the tapped TagsItemBean as "labelStr".
 */
class SelectLabelActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_report_content, null) }
    private val mViewModel: VideoPublisherViewModel by viewModels()
    private val tags = ArrayList<TagsItemBean>()
    /**
     * The adapter wraps tags itself, so clearing and refilling tags and then notifying the adapter
     * updates the grid without replacing the list.
     */
    private val mAdapter = object : BaseQuickAdapter<TagsItemBean, BaseViewHolder>(R.layout.item_attribute_item, tags) {
        override fun convert(holder: BaseViewHolder, item: TagsItemBean) {
            // Strips any leading # before adding one, so both "#travel" and "travel" show as
            // "#travel".
            styleChip(context, holder.getView(R.id.attr_tv), "#${item.title?.removePrefix("#")}", false)
        }
    }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        XuiTitlebarLayoutBinding.bind(root.findViewById(R.id.layout_title)).titlebar.setTitle("选择话题")
            .setLeftImageResource(R.drawable.icon_back_black).setLeftClickListener { finish() }
        // Tapping a tag is the only way to choose, so the reused layout's submit button is hidden.
        root.findViewById<View>(R.id.sub_btn).visibility = View.GONE
        root.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = GridLayoutManager(this@SelectLabelActivity, 3)
            adapter = mAdapter
        }
        // The position indexes tags directly, which matches the adapter because both share one
        // list.
        mAdapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra("labelStr", tags[position]))
            finish()
        }
    }

    override fun initData() {
        mViewModel.mTagsList.observe(this) {
            tags.clear()
            // A null list from the server empties the grid instead of throwing.
            tags.addAll(it.list.orEmpty())
            mAdapter.notifyDataSetChanged()
        }
        // Sends no parameters with the request.
        mViewModel.getTagsList(hashMapOf())
    }
}
