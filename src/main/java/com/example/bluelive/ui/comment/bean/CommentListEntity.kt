package com.example.bluelive.ui.comment.bean

/** A page of comments or replies. */
data class CommentListEntity(val list: List<CommentList>?)
