package com.example.bluelive.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.mine.chat.bean.FlashMessageBean

/** Flash photos in chat; sendFlash (extension) fills flashMessageBean. */
class ChatFlashPhotoViewModel : BaseViewModel() {
    val flashMessageBean = MutableLiveData<FlashMessageBean>()
}
