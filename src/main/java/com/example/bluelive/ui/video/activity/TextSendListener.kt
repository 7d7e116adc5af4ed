package com.example.bluelive.ui.video.activity

import com.example.bluelive.widget.dialog.InputTextMsg2Dialog

/**
 * Sends the typed comment for PhotoDisplayActivity: position -1 (the comment bar) posts a top-level
 * comment (pid "0"); any other position replies to that comment.
 */
class TextSendListener(private val position: Int, private val activity: PhotoDisplayActivity) :
    InputTextMsg2Dialog.OnTextSendListener {

    override fun onTextSend(msg: String) {
        val pid = if (position == -1) "0" else activity.mCommentList[position].id
        activity.addComment(msg, pid)
    }
}
