/*
 * Lets the user pick one of three membership plans, creates an order on the server and pays for it
 * by one of three routes. Tapping a plan card stores its amount and order type in two fields and
 * restyles all three cards so that only the picked one looks selected. The submit button opens a
 * payment picker, and the chosen index goes to getMusicCollectUpdate, which posts the order with a
 * hashed check string. By that index it then opens a web page, starts a WeChat payment or runs an
 * Alipay payment on a worker thread. Alipay results return to the main thread through mHandler.
 */
package com.example.bluelive.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.BaseNetBean
import com.example.bluelive.databinding.ActivityMemberAcvitationBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.pay.alipay.PayResult
import com.example.bluelive.pay.weixin.WXPay
import com.example.bluelive.popup.PaySelectDialog
import com.example.bluelive.ui.mine.bean.CreateOrderBean
import com.example.bluelive.ui.mine.viewmodel.CreateOrderViewModel
import com.example.bluelive.ui.web.WebActivity
import com.example.bluelive.utils.CommonUtils
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.vivoSendData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import okhttp3.Call
import okhttp3.Response
import java.util.HashMap

/**
 * 会员开通
 */
class MemberAcvitationActivity : BaseActivity() {

    /**
     * Inflated lazily on first access; getContentView hands its root to BaseActivity, so the
     * layout exists before initView reads any of its views.
     */
    private val binding: ActivityMemberAcvitationBinding by lazy {
        ActivityMemberAcvitationBinding.inflate(layoutInflater)
    }

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    private val mCreateOrderViewModel: CreateOrderViewModel by viewModels()

    /**
     * money and order_type together describe the selected plan and are sent as amount and
     * order_type; the defaults equal the month card's values, so submitting without tapping a card
     * orders "product_1" at "25".
     */
    private var money = "25"
    private var order_type = "product_1"

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        binding.layoutTitle.titlebar.setTitle("会员开通")
            .setLeftImageResource(R.drawable.icon_back_black)
            .setLeftClickListener {
                finish()
            }

        // Expects a cached user: if getUser() returns null, the !! here throws a
        // NullPointerException and the screen fails to open.
        GlideUtils.loadCircleImage(this@MemberAcvitationActivity, CacheUtil.getUser()!!.avatar, binding.photoImg)

        // Registers these four views so their clicks arrive in onClickView, where they are told
        // apart by view id.
        addDebouncingViews(
            binding.subBtn,
            binding.yearRootFl,
            binding.quarterRootFl,
            binding.monthRootFl,
        )
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.sub_btn -> {

                // Guard before any order work: when no amount is held, neither the payment dialog
                // nor a request is made.
                if (money.isEmpty()) {
                    ToastUtils.showShort("请选择充值金额")
                    return
                }
                val payDialog = PaySelectDialog(this@MemberAcvitationActivity)

                payDialog.show()

                // The index chosen in PaySelectDialog becomes pay_type, which later selects the
                // branch: 0 web page, 1 WeChat, 2 Alipay.
                payDialog.setOnClickback { selectIndex ->
                    getMusicCollectUpdate(selectIndex)
                }

            }

            // Year plan, "product_12" at "198". Each card handler sets both plan fields and
            // restyles all three cards, because the highlight exists only in these drawables and
            // colors; a new card would need a block in every handler.
            R.id.year_root_fl -> {
                this.money = "198"
                this.order_type = "product_12"
                binding.yearBg.setBackgroundResource(R.drawable.shape_member_line_true_border)
                binding.yearFMoneyTv.setBackgroundResource(R.drawable.button_member_true)
                binding.yearLabelTv.setBackgroundResource(R.drawable.button_member_true2)
                binding.yearLabelTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.yearFMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.yearZMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))

                // The other two cards are reset to the grey unselected look so that only one card
                // appears chosen.
                binding.quarterBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.quarterFMoneyTv.setBackground(null)
                binding.quarterLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.quarterFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.quarterLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.quarterZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))

                binding.monthBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.monthFMoneyTv.setBackground(null)
                binding.monthLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.monthFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.monthLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.monthZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))


            }

            // Quarter plan, "product_3" at "60", with the same highlight-one, reset-two pattern.
            R.id.quarter_root_fl -> {
                this.order_type = "product_3"
                this.money = "60"
                binding.quarterBg.setBackgroundResource(R.drawable.shape_member_line_true_border)
                binding.quarterFMoneyTv.setBackgroundResource(R.drawable.button_member_true)
                binding.quarterLabelTv.setBackgroundResource(R.drawable.button_member_true2)
                binding.quarterLabelTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.quarterFMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.quarterZMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))

                binding.yearBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.yearFMoneyTv.setBackground(null)
                binding.yearLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.yearFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.yearLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.yearZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))


                binding.monthBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.monthFMoneyTv.setBackground(null)
                binding.monthLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.monthFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.monthLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.monthZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))

            }

            // Month plan, which restores the default values of "product_1" at "25".
            R.id.month_root_fl -> {
                this.order_type = "product_1"
                this.money = "25"
                binding.monthBg.setBackgroundResource(R.drawable.shape_member_line_true_border)
                binding.monthFMoneyTv.setBackgroundResource(R.drawable.button_member_true)
                binding.monthLabelTv.setBackgroundResource(R.drawable.button_member_true2)
                binding.monthLabelTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.monthFMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))
                binding.monthZMoneyTv.setTextColor(resources.getColor(R.color.color_7e4d12))

                binding.yearBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.yearFMoneyTv.setBackground(null)
                binding.yearLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.yearFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.yearLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.yearZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))


                binding.quarterBg.setBackgroundResource(R.drawable.shape_member_line_border)
                binding.quarterFMoneyTv.setBackground(null)
                binding.quarterLabelTv.setBackgroundResource(R.drawable.shape_gray_bg)
                binding.quarterFMoneyTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.quarterLabelTv.setTextColor(resources.getColor(R.color.color_999999))
                binding.quarterZMoneyTv.setTextColor(resources.getColor(R.color.color_999999))

            }

        }
    }

    override fun initData() {
        mCreateOrderViewModel.mOrderInfo.observe(this) {

        }
        // Any value posted to mCallbackOrder is treated as a finished payment; the screen toasts
        // and closes without inspecting the value.
        mCreateOrderViewModel.mCallbackOrder.observe(this) {
            ToastUtils.showShort("充值成功")
            finish()
        }
    }

    /**
     * Sends the current plan fields as form parameters to api/Order/createOrder, with the user's
     * token in the Authorization header, and then routes the server's reply to one of three
     * payment paths according to pay_type.
     */
    fun getMusicCollectUpdate(pay_type: Int) {

        // Check string input: for example member_id "42", money "60" and time 1700000000000 give
        // "42yt601700000000000", which CommonUtils.MD5 then hashes; the timestamp makes each
        // request's hash differ.
        val str =
            CacheUtil.getUser()?.member_id + "yt" + money + System.currentTimeMillis()
        val map = HashMap<String, String>()
        map["amount"] = money
        map["pay_type"] = pay_type.toString()
        map["order_type"] = order_type
        map["order_comfrom"] = "1"
        map["checkStr"] = CommonUtils.MD5(str)

        OkHttpUtils
            .post()
            .addHeader("Authorization", CacheUtil.getUser()?.token)
            .url(getString(R.string.api_host) + "api/Order/createOrder")
            .params(map)
            .build()
            .execute(object : Callback<BaseNetBean<CreateOrderBean?>?>() {

                // Reads the whole body as text and parses it with Gson; the TypeToken keeps the
                // generic type, so data is built as a CreateOrderBean rather than a plain map.
                @Throws(Exception::class)
                override fun parseNetworkResponse(
                    response: Response,
                    id: Int
                ): BaseNetBean<CreateOrderBean?> {
                    val result = response.body!!.string()
                    return Gson().fromJson(
                        result,
                        object : TypeToken<BaseNetBean<CreateOrderBean?>?>() {}.type
                    )
                }

                // Network or parse failures end here with a toast only; there is no retry and the
                // screen stays open.
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    ToastUtils.showShort("网络连接失败，请稍后重试")
                }

                override fun onResponse(result: BaseNetBean<CreateOrderBean?>?, id: Int) {

                    // Only code 0 counts as a created order; any other code, or a null result,
                    // shows the generic error toast. In each branch, bean!! throws if data is
                    // null.
                    if (result?.getCode() == 0) {
                        val bean = result.data
                        // pay_type 0 opens returnUrl in WebActivity and closes this screen at
                        // once, so any result of that payment is not seen here; pay_types 1 and 2
                        // hand bean.param to the payment SDKs, and any other index does nothing.
                        if (pay_type == 0) {
                            val intent = Intent(baseContext, WebActivity::class.java)
                            intent.putExtra("url", bean!!.returnUrl)
                            startActivity(intent)
                            finish()
                        } else if (pay_type == 1) {
                            doWXPay(bean!!.param)
                        } else if (pay_type == 2) {
                            aliPay(bean!!.param)
                        }

                    } else {
                        ToastUtils.showShort("数据数据异常")
                    }

                }
            })

    }

    /**
     * Runs payV2 on a new thread and returns at once; the result map comes back as a Message
     * tagged SDK_PAY_FLAG, so toasts and finish() happen in mHandler and not on the worker thread.
     */
    internal fun aliPay(dataAlipay: String?) {

        Log.i("aaaa", "aliPay: 支付宝订单信息" + dataAlipay)

        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(dataAlipay, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)

        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()

    }

    /**
     * Message tag that links the Alipay worker thread to its case in mHandler; it needs only to
     * differ from any other what codes this handler receives.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * Handler() with no Looper binds to the thread that creates it; this field is set up while the
     * activity is constructed on the main thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map that payV2 returns; PayResult wraps it to expose
                    // resultStatus and result.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    Log.i("aaa", "handleMessage: " + resultStatus + "***" + resultInfo)
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) { // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //提示支付成功
                        ToastUtils.showShort("支付成功")
                        // On success a "PAY" event is reported through vivoSendData before the
                        // screen closes; on failure the screen stays open so the user can choose
                        // again.
                        vivoSendData(this@MemberAcvitationActivity,"PAY")
                        finish()
                    } else { // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败")
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Gives BaseActivity access to the same handler that receives the Alipay results.
     */
    override fun getMHandler(): Handler {
        return mHandler
    }

    /**
     * Calls WXPay.init with this activity before every doPay, and the result arrives through the
     * callback. onSuccess closes the screen; error codes 1 to 3 each show a toast, any other code
     * shows nothing, and a cancel leaves the screen open.
     */
    internal fun doWXPay(pay_param: String?) {
        WXPay.init(this, "YOUR_WECHAT_APP_ID")
        WXPay.getInstance().doPay(
            pay_param,
            object : WXPay.WXPayResultCallBack {
                override fun onSuccess() {
                    ToastUtils.showShort("支付成功")
                    finish()
                }

                override fun onError(error_code: Int) {
                    when (error_code) {
                        1 -> ToastUtils.showShort("未安装微信或微信版本过低")
                        2 -> ToastUtils.showShort("参数错误")
                        3 -> ToastUtils.showShort("支付失败")
                    }
                }

                override fun onCancel() {
                    ToastUtils.showShort("支付取消")
                }
            })
    }
}
