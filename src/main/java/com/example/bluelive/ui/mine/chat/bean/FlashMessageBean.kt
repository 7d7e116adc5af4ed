package com.example.bluelive.ui.mine.chat.bean

/** Answer of sendFlash: the flash photo's id and URL. */
data class FlashMessageBean(val flash_id: String?, val url: String?)
