/*
 * Loads one page of replies through request and posts it to mCommentChildListEntity.
 */
package com.example.bluelive.ui.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.comment.bean.CommentListEntity
import kotlinx.coroutines.Job

/** Replies of one comment. */
class CommentChildViewModel : BaseViewModel() {
    val mCommentChildListEntity = MutableLiveData<CommentListEntity>()

    /**
     * A null result is posted as an empty page, so the observer receives a non-null entity.
     */
    fun getCommentChildList(map: Map<String, String>): Job =
        request(call = { getCommentChildList(map) }) { mCommentChildListEntity.value = it ?: CommentListEntity(emptyList()) }
}
