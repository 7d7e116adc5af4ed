/*
 * Binds each top-level comment into item_comment. Every bind creates a fresh nested ReplyAdapter
 * over a copy of that comment's loaded replies. Both levels share bindRow for avatar, name, text,
 * like count, time and like state. Reply clicks, avatar taps and long presses call childListener,
 * which is nullable, so these taps do nothing until setChildListener runs.
 */
package com.example.bluelive.ui.comment.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.comment.bean.CommentList
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.likebutton.LikeButton

/**
 * Comments with their loaded replies nested inside the parent row (item_comment for both).
 * Parent like/reply/expand go through BRVAH child clicks (comment_is_like, comment_reply, comment_childNum);
 * avatars, reply rows and long presses (report) go through [childClickInterface].
 */
class CommentsAdapter(list: MutableList<CommentList>) : BaseQuickAdapter<CommentList, BaseViewHolder>(R.layout.item_comment, list) {

    interface childClickInterface {
        fun onChildLike(childPos: Int, view: LikeButton, parentPos: Int, commentId: String)
        fun onChildReply(childPos: Int, parentPos: Int, commentId: String)
        fun onChildPhoto(memberId: String, status: String, is_prohibit: String)
        fun onChildDelete(commentId: String)
    }

    /**
     * Null until setChildListener runs. Every call goes through ?., so earlier taps are dropped.
     */
    private var childListener: childClickInterface? = null

    fun setChildListener(listener: childClickInterface) {
        childListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: CommentList) {
        bindRow(holder, item)
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.getView<View>(R.id.comment_content).setOnLongClickListener { childListener?.onChildDelete(item.id); true }
        val replies = item.list.orEmpty()
        // A null or non-numeric childNum counts as 0.
        val count = item.childNum?.toIntOrNull() ?: 0
        // The label shows only when the server count is above 0 and no replies are loaded. For
        // example, count 3 with an empty list shows 展开3条回复. Once any reply is loaded, the label
        // hides.
        holder.setText(R.id.comment_childNum, "展开${count}条回复").setGone(R.id.comment_childNum, count == 0 || replies.isNotEmpty())
        val rv = holder.getView<RecyclerView>(R.id.comment_child_rv)
        rv.visibility = if (replies.isEmpty()) View.GONE else View.VISIBLE
        // A new layout manager and adapter on each bind mean a recycled row never keeps the
        // previous comment's replies. The adapter works on a copy of item.list.
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = ReplyAdapter(item, replies.toMutableList())
    }

    private fun bindRow(holder: BaseViewHolder, item: CommentList) {
        val u = item.userInfo
        val avatar = holder.getView<ImageView>(R.id.comment_avatar)
        GlideUtils.loadCircleImage(context, u?.avatar, avatar)
        avatar.setOnClickListener {
            // Falls back to the comment's own member_id, then to "". A null is_prohibit becomes
            // the text "null" through the template.
            childListener?.onChildPhoto(u?.member_id ?: item.member_id ?: "", u?.status ?: "", "${u?.is_prohibit}")
        }
        holder.setText(R.id.comment_name, u?.nickname).setText(R.id.comment_content, item.content)
            .setText(R.id.comment_like_num, item.likeSum ?: "0")
            .setText(R.id.comment_time, item.create_time?.toLongOrNull()?.let { RelativeDateHandler.format(it) } ?: "")
        // Liked only when isLike is exactly "1".
        holder.getView<LikeButton>(R.id.comment_is_like).setLiked(item.isLike == "1")
    }

    /** Replies of one parent; positions are looked up at click time, so they follow list changes. */
    private inner class ReplyAdapter(val parent: CommentList, list: MutableList<CommentList>) :
        BaseQuickAdapter<CommentList, BaseViewHolder>(R.layout.item_comment, list) {
        override fun convert(holder: BaseViewHolder, item: CommentList) {
            bindRow(holder, item)
            // Reply rows hide their own expand label and nested list, so replies nest only one
            // level deep.
            holder.setGone(R.id.comment_childNum, true).setGone(R.id.comment_child_rv, true)
            // Lambdas rather than values, so each position is looked up by item in the current
            // list when tapped, not when bound.
            val pos = { getItemPosition(item) }
            val parentPos = { this@CommentsAdapter.getItemPosition(parent) }
            holder.getView<LikeButton>(R.id.comment_is_like).setOnClickListener {
                // `it` is the clicked view, which is the LikeButton itself.
                childListener?.onChildLike(pos(), it as LikeButton, parentPos(), item.id)
            }
            holder.getView<View>(R.id.comment_reply).setOnClickListener { childListener?.onChildReply(pos(), parentPos(), item.id) }
            holder.getView<View>(R.id.comment_content).setOnLongClickListener { childListener?.onChildDelete(item.id); true }
        }
    }
}
