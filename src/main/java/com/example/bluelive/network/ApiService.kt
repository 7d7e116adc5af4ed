/*
 * Declares the server endpoints as Retrofit suspend functions. @JvmSuppressWildcards keeps the
 * generated Java signatures free of ? extends wildcards, so the declared type arguments are what
 * gets parsed. A caller builds a map of String form fields, awaits the call inside a coroutine and
 * reads the typed data out of the BaseNetBean wrapper. Several endpoints share a response class,
 * so changing one bean changes how each of them parses; the four upload calls take a prebuilt
 * request body instead of fields.
 */
package com.example.bluelive.network

import com.example.bluelive.base.BaseNetBean
import com.example.bluelive.ui.comment.bean.CommentListEntity
import com.example.bluelive.ui.login.bean.BlackMemberBean
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.login.bean.SplashBean
import com.example.bluelive.ui.login.bean.ThirdLoginEntity
import com.example.bluelive.ui.mine.bean.AttentionBean
import com.example.bluelive.ui.mine.bean.AttributeBeanData
import com.example.bluelive.ui.mine.bean.FollowMemeberBean
import com.example.bluelive.ui.mine.bean.VipCheckOutBean
import com.example.bluelive.ui.mine.bean.VisitBean
import com.example.bluelive.ui.mine.chat.bean.FlashMessageBean
import com.example.bluelive.ui.teamup.bean.ReportListBean
import com.example.bluelive.ui.teamup.bean.ReportTypeBean
import com.example.bluelive.ui.video.bean.DeleteAnnounceBean
import com.example.bluelive.ui.video.bean.NearMemberBean
import com.example.bluelive.ui.video.bean.VideoEntity
import com.example.bluelive.ui.video.bean.VideoListEntity
import com.example.bluelive.ui.videorecord.bean.TagsListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call: POST api/<name>, form fields from the map, answer BaseNetBean<data>.
 */
@JvmSuppressWildcards
interface ApiService {
    @FormUrlEncoded
    @POST("api/getAttentionList")
    suspend fun getAttentionList(@FieldMap map: Map<String, String>): BaseNetBean<AttentionBean>

    /**
     * Parses into AttentionBean like getAttentionList, so both lists depend on the same bean.
     */
    @FormUrlEncoded
    @POST("api/getFanList")
    suspend fun getFanList(@FieldMap map: Map<String, String>): BaseNetBean<AttentionBean>

    /**
     * Shares VisitBean with getMySeeList.
     */
    @FormUrlEncoded
    @POST("api/getVistList")
    suspend fun getVistList(@FieldMap map: Map<String, String>): BaseNetBean<VisitBean>

    @FormUrlEncoded
    @POST("api/getMySeeList")
    suspend fun getMySeeList(@FieldMap map: Map<String, String>): BaseNetBean<VisitBean>

    @FormUrlEncoded
    @POST("api/getFollowMemeberList")
    suspend fun getFollowMemeberList(@FieldMap map: Map<String, String>): BaseNetBean<FollowMemeberBean>

    /**
     * Returns the paged VideoListEntity wrapper, as do getAttentionVideoList, getLikeVideoList,
     * getVideoMyList, getVideoCollectList and getVideoLikeList.
     */
    @FormUrlEncoded
    @POST("api/getVideoList")
    suspend fun getVideoList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    @FormUrlEncoded
    @POST("api/getAttentionVideoList")
    suspend fun getAttentionVideoList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    @FormUrlEncoded
    @POST("api/getLikeVideoList")
    suspend fun getLikeVideoList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    /**
     * Unlike the other video lists, data here is a bare List<VideoEntity> with no VideoListEntity
     * wrapper.
     */
    @FormUrlEncoded
    @POST("api/getVideoRecommendList")
    suspend fun getVideoRecommendList(@FieldMap map: Map<String, String>): BaseNetBean<List<VideoEntity>>

    @FormUrlEncoded
    @POST("api/getVideoMyList")
    suspend fun getVideoMyList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    @FormUrlEncoded
    @POST("api/getVideoCollectList")
    suspend fun getVideoCollectList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    @FormUrlEncoded
    @POST("api/getVideoLikeList")
    suspend fun getVideoLikeList(@FieldMap map: Map<String, String>): BaseNetBean<VideoListEntity>

    /**
     * data is typed String?, so callers must handle a reply whose data is null.
     */
    @FormUrlEncoded
    @POST("api/getVideoLike")
    suspend fun getVideoLike(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    @FormUrlEncoded
    @POST("api/getVideoCollect")
    suspend fun getVideoCollect(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    /**
     * Returns a single VideoEntity, the same class that the recommendation list holds.
     */
    @FormUrlEncoded
    @POST("api/getRefreshVideo")
    suspend fun getRefreshVideo(@FieldMap map: Map<String, String>): BaseNetBean<VideoEntity>

    @FormUrlEncoded
    @POST("api/uploadLocation")
    suspend fun uploadLocation(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    /**
     * data is left as Any?, so this declaration fixes nothing about its shape.
     */
    @FormUrlEncoded
    @POST("api/comfromMember")
    suspend fun comfromMember(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/changeShare")
    suspend fun changeShare(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    /**
     * Decodes into MobileLoginEntity, the class CacheUtil stores for the logged-in member;
     * setLuLuCode, getMobileLogin and bindThridMobile answer with it too.
     */
    @FormUrlEncoded
    @POST("api/getMemberView")
    suspend fun getMemberView(@FieldMap map: Map<String, String>): BaseNetBean<MobileLoginEntity>

    /**
     * data is a list of strings rather than a bean.
     */
    @FormUrlEncoded
    @POST("api/setMemberAttention")
    suspend fun setMemberAttention(@FieldMap map: Map<String, String>): BaseNetBean<List<String>>

    @FormUrlEncoded
    @POST("api/deleteAnnounce")
    suspend fun deleteAnnounce(@FieldMap map: Map<String, String>): BaseNetBean<DeleteAnnounceBean>

    @FormUrlEncoded
    @POST("api/isVipData")
    suspend fun isVipData(@FieldMap map: Map<String, String>): BaseNetBean<VipCheckOutBean>

    @FormUrlEncoded
    @POST("api/getSplashList")
    suspend fun getSplashList(@FieldMap map: Map<String, String>): BaseNetBean<SplashBean>

    /**
     * data is a bare list of BlackMemberBean with no wrapper object.
     */
    @FormUrlEncoded
    @POST("api/getBlackMember")
    suspend fun getBlackMember(@FieldMap map: Map<String, String>): BaseNetBean<List<BlackMemberBean>>

    @FormUrlEncoded
    @POST("api/getAttribute")
    suspend fun getAttribute(@FieldMap map: Map<String, String>): BaseNetBean<AttributeBeanData>

    @FormUrlEncoded
    @POST("api/subMemberInfo")
    suspend fun subMemberInfo(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    @FormUrlEncoded
    @POST("api/bindThridLogin")
    suspend fun bindThridLogin(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    @FormUrlEncoded
    @POST("api/setLuLuCode")
    suspend fun setLuLuCode(@FieldMap map: Map<String, String>): BaseNetBean<MobileLoginEntity>

    @FormUrlEncoded
    @POST("api/delAccount")
    suspend fun delAccount(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    @FormUrlEncoded
    @POST("api/sendFlash")
    suspend fun sendFlash(@FieldMap map: Map<String, String>): BaseNetBean<FlashMessageBean>

    @FormUrlEncoded
    @POST("api/verificationCode")
    suspend fun verificationCode(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/getSendSms")
    suspend fun getSendSms(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    /**
     * As a suspend Retrofit call, a non-2xx status throws HttpException and a network failure
     * throws IOException instead of returning a BaseNetBean.
     */
    @FormUrlEncoded
    @POST("api/getMobileLogin")
    suspend fun getMobileLogin(@FieldMap map: Map<String, String>): BaseNetBean<MobileLoginEntity>

    /**
     * Answers with ThirdLoginEntity, unlike getMobileLogin, so the two login results are parsed by
     * different classes.
     */
    @FormUrlEncoded
    @POST("api/getThirdLogin")
    suspend fun getThirdLogin(@FieldMap map: Map<String, String>): BaseNetBean<ThirdLoginEntity>

    @FormUrlEncoded
    @POST("api/getUserSig")
    suspend fun getUserSig(@FieldMap map: Map<String, String>): BaseNetBean<String?>

    @FormUrlEncoded
    @POST("api/bindThridMobile")
    suspend fun bindThridMobile(@FieldMap map: Map<String, String>): BaseNetBean<MobileLoginEntity>

    @FormUrlEncoded
    @POST("api/updateVideo")
    suspend fun updateVideo(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/deleteVideo")
    suspend fun deleteVideo(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/publishVideo")
    suspend fun publishVideo(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/getTagsList")
    suspend fun getTagsList(@FieldMap map: Map<String, String>): BaseNetBean<TagsListBean>

    /**
     * Shares List<NearMemberBean> with getOnLineMember; filter values go into the map as strings.
     */
    @FormUrlEncoded
    @POST("api/getNearMember")
    suspend fun getNearMember(@FieldMap map: Map<String, String>): BaseNetBean<List<NearMemberBean>>

    @FormUrlEncoded
    @POST("api/getOnLineMember")
    suspend fun getOnLineMember(@FieldMap map: Map<String, String>): BaseNetBean<List<NearMemberBean>>

    @FormUrlEncoded
    @POST("api/getReportType")
    suspend fun getReportType(@FieldMap map: Map<String, String>): BaseNetBean<ReportTypeBean>

    @FormUrlEncoded
    @POST("api/getReportList")
    suspend fun getReportList(@FieldMap map: Map<String, String>): BaseNetBean<ReportListBean>

    @FormUrlEncoded
    @POST("api/reportAdd")
    suspend fun reportAdd(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    /**
     * getCommentList and getCommentChildList both decode into CommentListEntity.
     */
    @FormUrlEncoded
    @POST("api/getCommentList")
    suspend fun getCommentList(@FieldMap map: Map<String, String>): BaseNetBean<CommentListEntity>

    @FormUrlEncoded
    @POST("api/getCommentLike")
    suspend fun getCommentLike(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/getCommentAdd")
    suspend fun getCommentAdd(@FieldMap map: Map<String, String>): BaseNetBean<Any?>

    @FormUrlEncoded
    @POST("api/getCommentChildList")
    suspend fun getCommentChildList(@FieldMap map: Map<String, String>): BaseNetBean<CommentListEntity>

    // Uploads: multipart body with the part "file"; data = the file's URL.
    @POST("api/fileUpload")
    suspend fun fileUpload(@Body body: RequestBody): BaseNetBean<String?>

    @POST("api/fileUploadNoShenhe")
    suspend fun fileUploadNoShenhe(@Body body: RequestBody): BaseNetBean<String?>

    /**
     * Takes the same kind of multipart body as fileUpload; only the endpoint differs.
     */
    @POST("api/fileUploadCover")
    suspend fun fileUploadCover(@Body body: RequestBody): BaseNetBean<String?>

    /**
     * As with the other uploads, data is typed String?, so a reply without a URL arrives as null.
     */
    @POST("api/fileUploadFace")
    suspend fun fileUploadFace(@Body body: RequestBody): BaseNetBean<String?>
}
