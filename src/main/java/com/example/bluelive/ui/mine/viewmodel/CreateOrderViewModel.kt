package com.example.bluelive.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.mine.bean.CreateOrderBean

/** Order state of the VIP screen (the order request itself goes through OkHttpUtils there). */
class CreateOrderViewModel : BaseViewModel() {
    val mOrderInfo = MutableLiveData<CreateOrderBean>()
    val mCallbackOrder = MutableLiveData<String>()
}
