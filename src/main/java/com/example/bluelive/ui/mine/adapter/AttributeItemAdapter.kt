package com.example.bluelive.ui.mine.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.mine.bean.AttributeBean

/**
 * Attribute chips; a checked chip is filled blue with white text, an unchecked one grey.
 */
class AttributeItemAdapter(list: ArrayList<AttributeBean>, private val ctx: Context) :
    BaseQuickAdapter<AttributeBean, BaseViewHolder>(R.layout.item_attribute_item, list) {
    override fun convert(holder: BaseViewHolder, item: AttributeBean) {
        styleChip(ctx, holder.getView(R.id.attr_tv), item.value ?: item.attr_val, item.checked)
    }
}

/** Shared chip look (also used by the report and label pickers). */
fun styleChip(ctx: Context, tv: TextView, text: String?, checked: Boolean) {
    tv.text = text
    tv.setTextColor(ContextCompat.getColor(ctx, if (checked) R.color.white else R.color.color_666666))
    tv.setBackgroundColor(if (checked) ContextCompat.getColor(ctx, R.color.color_2697D5) else 0xFFF2F2F2.toInt())
}
