/*
 * Shows the stored C2C messages for chatId, scrolled to the last row, and sends typed text with
 * sendC2CTextMessage. After a successful send, the input is cleared and the whole list is reloaded
 * from V2TIMManager. On failure, the error text is shown as a toast and the input is kept. The
 * list is loaded only on open and after this screen's own sends.
 */
package com.example.bluelive.ui.mine.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.ui.mine.setTitleBar
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Text chat with one member over Tencent IM (V2TIMManager). Extras: chatId (member_id), chatName, chatType 1.
 */
class TUIC2CChatActivity : BaseActivity() {
    companion object {
        /** Nicknames of the peers opened in this run, for the conversation list. */
        val names = HashMap<String, String>()
    }

    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_tuic2c_chat, null) }
    private val rv by lazy { findViewById<RecyclerView>(R.id.recyclerview) }
    private val contentEt by lazy { findViewById<EditText>(R.id.content_et) }
    private var chatId = ""
    private var chatName = ""

    private val adapter = object : BaseQuickAdapter<V2TIMMessage, BaseViewHolder>(R.layout.item_chat_message) {
        override fun convert(holder: BaseViewHolder, item: V2TIMMessage) {
            // Any message whose sender is not the peer counts as mine, so it is right-aligned and
            // labelled 我.
            val mine = item.sender != chatId
            holder.setText(R.id.msg_tv, "${if (mine) "我" else chatName}: ${item.text}")
            holder.getView<TextView>(R.id.msg_tv).gravity = if (mine) Gravity.END else Gravity.START
        }
    }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        chatId = extras?.getString("chatId") ?: ""
        // An empty or missing chatName falls back to the id, so the title shows the id rather than
        // nothing.
        chatName = extras?.getString("chatName")?.takeIf { it.isNotEmpty() } ?: chatId
        // Saving the name here lets ConversationListFragment show nicknames; it is kept only for
        // the life of the process.
        names[chatId] = chatName
        setTitleBar(chatName)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        addDebouncingViews(findViewById(R.id.send_tv))
    }

    override fun initData() = refresh()

    private fun refresh() {
        adapter.setList(V2TIMManager.getInstance().getC2CMessages(chatId))
        // Skipped for an empty list, where the last index would be -1.
        if (adapter.data.isNotEmpty()) rv.scrollToPosition(adapter.data.size - 1)
    }

    override fun onClickView(v: View?) {
        val text = contentEt.text.toString().trim()
        // Blank or whitespace-only input sends nothing.
        if (text.isEmpty()) return
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                contentEt.setText("")
                refresh()
            }

            override fun onError(p0: Int, p1: String?) {
                ToastUtils.showShort(p1)
            }
        })
    }
}
