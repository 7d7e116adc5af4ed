/*
 * Each method starts a BaseViewModel request and, on success, posts either true or the server's
 * answer to its LiveData. Only publishVideo passes a failure target, mPublishFailVideo; the other
 * methods pass none.
 */
package com.example.bluelive.ui.videorecord.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.videorecord.bean.TagsListBean
import kotlinx.coroutines.Job

/** Publishing, binding and deleting posts; topic tags. */
class VideoPublisherViewModel : BaseViewModel() {
    val mVideoUpdate = MutableLiveData<Boolean>()
    val mDeleteVideo = MutableLiveData<Boolean>()
    val mPublishVideo = MutableLiveData<Boolean>()
    /** Message of a failed publish. */
    val mPublishFailVideo = MutableLiveData<String>()
    val mTagsList = MutableLiveData<TagsListBean>()

    fun updateVideo(map: MutableMap<String, String>): Job =
        request(call = { updateVideo(map) }) { mVideoUpdate.value = true }

    fun deleteVideo(map: MutableMap<String, String>): Job =
        request(call = { deleteVideo(map) }) { mDeleteVideo.value = true }

    fun publishVideo(map: MutableMap<String, String>): Job =
        request(mPublishFailVideo, { publishVideo(map) }) { mPublishVideo.value = true }

    /**
     * Posts the whole TagsListBean; SelectLabelActivity reads its list field.
     */
    fun getTagsList(map: Map<String, String>): Job =
        request(call = { getTagsList(map) }) { mTagsList.value = it }
}
