package com.example.bluelive.ui.mine.attentionlist

import com.example.bluelive.ui.login.bean.MobileLoginEntity

/**
 * Mutual follows: the rows of my follows that also follow me.
 */
class EachOtherAttentionActivity : AttentionListActivity() {
    override fun title() = "互关好友"
    override fun keep(member: MobileLoginEntity) = member.bothAttention == "1"
}
