/*
 * Wraps three calls in request.
 */
package com.example.bluelive.ui.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.comment.bean.CommentListEntity
import kotlinx.coroutines.Job

/** Comments of a post: list, like toggle, add (comment or reply). */
class CommentViewModel : BaseViewModel() {
    val mCommentListEntity = MutableLiveData<CommentListEntity>()
    val mCommentLike = MutableLiveData<Boolean>()
    val mCommentAddEntity = MutableLiveData<Boolean>()

    /**
     * A null page is replaced by an empty one before it is posted.
     */
    fun getCommentList(map: Map<String, String>): Job =
        request(call = { getCommentList(map) }) { mCommentListEntity.value = it ?: CommentListEntity(emptyList()) }

    /**
     * The returned data is ignored. The observer learns only that the call came back through this
     * path, not the new like state or count.
     */
    fun getCommentLike(map: Map<String, String>): Job =
        request(call = { getCommentLike(map) }) { mCommentLike.value = true }

    /**
     * As with the like call, only true is posted, so any new comment must be loaded again to be
     * shown.
     */
    fun getCommentAdd(map: Map<String, String>): Job =
        request(call = { getCommentAdd(map) }) { mCommentAddEntity.value = true }
}
