/*
 * Fills the list from V2TIMManager's conversation ids each time refresh runs. That happens when
 * the base class asks for a reload and when the fragment is unhidden. A row shows the nickname
 * saved by TUIC2CChatActivity, or the raw id if that chat was not opened in this run, plus the
 * last stored message's text. Tapping a row opens the chat with the same name fallback.
 */
package com.example.bluelive.ui.mine.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Message tab of MainActivity: the IM peers, newest first, each with its last text; a row opens
 * the C2C chat. Reloaded whenever the page is shown.
 */
class ConversationListFragment : BaseFragment() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.fragment_conversation_list, null) }

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_conversation) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // names lives only in memory, so after a restart rows show ids until each chat is
            // opened again.
            holder.setText(R.id.name_tv, TUIC2CChatActivity.names[item] ?: item)
                .setText(R.id.content_tv, V2TIMManager.getInstance().getC2CMessages(item).lastOrNull()?.text ?: "")
        }
    }

    override fun getContentView(): View = root

    override fun initView(bundle: Bundle?) {
        val rv = root.findViewById<RecyclerView>(R.id.recyclerview)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.data[position]
            startActivity(
                Intent(context, TUIC2CChatActivity::class.java).putExtra("chatId", id)
                    .putExtra("chatName", TUIC2CChatActivity.names[id] ?: id).putExtra("chatType", 1)
            )
        }
    }

    override fun initData() {
    }

    override fun alwaysNeedReload() {
        super.alwaysNeedReload()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    private fun refresh() {
        adapter.setList(V2TIMManager.getInstance().conversationList)
        // The empty hint is shown only when the conversation list has no entries.
        root.findViewById<View>(R.id.empty_tv).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
