/*
 * Each call fires a BaseViewModel request with the map stripped of null keys and values, then
 * posts to its LiveData. reportAdd posts only true, not the server's answer.
 */
package com.example.bluelive.ui.teamup.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.teamup.bean.ReportListBean
import com.example.bluelive.ui.teamup.bean.ReportTypeBean
import kotlinx.coroutines.Job

/** Reports: types, reasons of a type, and sending one. */
class TeamUpViewModel : BaseViewModel() {
    val mReportTypeBean = MutableLiveData<ReportTypeBean>()
    val mReportListBean = MutableLiveData<ReportListBean>()
    val mReportAdd = MutableLiveData<Boolean>()

    fun getReportType(map: Map<String?, String?>): Job =
        request(call = { getReportType(map.clean()) }) { mReportTypeBean.value = it }

    fun getReportList(map: Map<String?, String?>): Job =
        request(call = { getReportList(map.clean()) }) { mReportListBean.value = it }

    /** relation_id, report_item_id, relation_type_id. */
    fun reportAdd(map: Map<String?, String?>): Job =
        request(call = { reportAdd(map.clean()) }) { mReportAdd.value = true }

    /**
     * Drops any entry whose key or value is null. For example, {"a" to "1", "b" to null} becomes
     * {"a" to "1"}.
     */
    private fun Map<String?, String?>.clean(): Map<String, String> =
        entries.mapNotNull { (k, v) -> if (k != null && v != null) k to v else null }.toMap()
}
