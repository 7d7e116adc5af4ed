/*
 * Reuses AttentionListActivity's paging, refresh and empty state, swapping in its own title, the
 * getFollowMemberList call (answered through mFollowList) and a row action.
 */
package com.example.bluelive.ui.mine

import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.attentionlist.AttentionListActivity
import com.example.bluelive.ui.mine.bean.TaDataEventbus
import org.greenrobot.eventbus.EventBus

/**
 * Picks one member I follow for an @mention: posts TaDataEventbus and closes.
 */
class FollowListActivity : AttentionListActivity() {
    override fun title() = "选择@的人"
    override fun request(map: Map<String, String>) {
        mViewModel.getFollowMemberList(map)
    }

    override fun onRow(member: MobileLoginEntity) {
        EventBus.getDefault().post(TaDataEventbus(true, member))
        finish()
    }
}
