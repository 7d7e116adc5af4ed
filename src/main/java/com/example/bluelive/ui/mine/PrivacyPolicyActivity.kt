/*
 * Shows one of two fixed texts held as constants, under a matching title; nothing is loaded, so
 * initData is empty.
 */
package com.example.bluelive.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity

/**
 * Extra "type": 1 privacy policy, 2 user agreement.
 */
class PrivacyPolicyActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_privacy_policy, null) }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        // Only an explicit type 2 shows the agreement; a missing extra, a null Bundle (null != 2
        // is true) or any other value shows the privacy policy.
        val privacy = extras?.getInt("type", 1) != 2
        setTitleBar(if (privacy) "隐私政策" else "用户协议")
        findViewById<TextView>(R.id.content_tv).text = if (privacy) PRIVACY else AGREEMENT
    }

    override fun initData() {
    }

    private companion object {
        const val PRIVACY = """本应用尊重并保护您的个人信息。

一、我们收集的信息
注册和登录时的手机号；您填写的昵称、头像、签名、兴趣等资料；您发布的图片、视频和评论；在您同意后获取的位置信息，用于展示附近和同城的会员与动态。

二、信息的使用
上述信息仅用于提供登录、资料展示、发布、评论、关注、聊天和会员服务，以及保障账号安全。

三、信息的共享
除法律法规要求或经您同意外，我们不会向第三方提供您的个人信息。

四、您的权利
您可以在“我的”中修改资料，在“设置”中退出登录或注销账号；注销后您的资料将被删除。

五、联系我们
如对本政策有疑问，请通过应用内客服联系我们。"""

        const val AGREEMENT = """欢迎使用本应用。注册或使用本应用即表示您同意本协议。

一、账号
您应使用本人手机号注册，妥善保管账号，并对账号下的行为负责。

二、内容规范
您发布的图片、视频、评论和聊天内容不得违反法律法规，不得侵犯他人权益，不得含有色情、暴力、诈骗等信息。违规内容将被删除，情节严重的账号将被禁用。

三、会员服务
会员为付费服务，开通后按所选时长生效。

四、服务变更
我们可能调整或中止部分功能，并将在应用内提前告知。

五、其他
本协议的解释和争议解决适用中华人民共和国法律。"""
    }
}
