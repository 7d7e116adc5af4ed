/*
 * Holds a user's profile and login token as a Parcelable data class, so it can be passed between
 * Android components. writeToParcel writes every property into a Parcel in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object. Nullable
 * nested objects, lists and the Long timestamp are preceded by a 0/1 int presence marker that the
 * reader checks before reading the value. The explicit equals, hashCode and toString cover every
 * constructor property.
 */
package com.example.bluelive.ui.login.bean

import android.os.Parcel
import android.os.Parcelable
import com.example.bluelive.ui.starsociety.bean.UserInfo

/**
 * Each constructor property has one slot in the parcel. Adding, removing or reordering a property
 * means changing writeToParcel and createFromParcel at the same position. The non-null String
 * properties (token, city, is_prohibit, isAttention, bothAttention, lulu_code, is_push) are read
 * back with !!, so those slots must never hold null.
 */
data class MobileLoginEntity(
    var token: String,//登录成功的唯一凭证
    var city: String,//	城市
    var accout: String?,//登录账号
    var age: String?,//年龄
    val attribute: String?,//主播属性(0主播　1播主)
    val birthday: String?,//出生年月日
    var avatar: String?,//头像地址
    var user_bg: String?,//背景图地址
    var characteristic: String?,//	特征
    var create_time: String?,//创建时间
    var height: String?,//身高
    var hobby: String?,//爱好，可以选择多个
    var like_hobby: String?,//爱好
    var location: String?,//	所在地
    var member_id: String?,//用户ID
    var nickname: String?,//昵称
    var password: String?,//密码
    var sign: String?,//	个性签名
    var status: String?,//状态 0-正常 1-未激活2-注销
    var is_prohibit: String,//禁言状态 0-正常 1-禁言
    var weight: String?,//体重
    var myFan: String?,//粉丝
    var myLike: String?,//喜欢
    var myAttention: String?,//关注
    var isAttribute: String?,//属性 0:为一般用户　1：为陪聊用户 2:陪游　3:为主播
    var isAttention: String,//是否关注当前查看的用户 1:关注 0:未关注
    var bothAttention: String,//互相关注１关注　０未关注
    var isCheck: Boolean,//是否选中
    var lulu_code: String,//类似微信
    var love_member_info: UserInfo?,//喜欢的用户的资料
    var member_visit_num: String?,//浏览量
    var third_login: List<ThridBean>?,//第三方登录列表
    val update_time: Long?,//修改时间石间戳
    val distanceNum: Double,//距离
    var longitude: String?,//坐标经度（自己位置）
    var latitude: String?,//坐标纬度（自己位置）
    var is_vip: Int,//0不是VIP　1是
    var is_push: String,//0未开启　１开启
    var current_attribute: String?,//当前身份(0粉丝　1主播)
    var emote_share: Int,//动态是否公开（0公开，1开启只粉丝能看，2关闭完全不公开）
    var user_bg_share: Int,//背景图是否公开（0公开，1开启只粉丝能看，2关闭完全不公开）
    var comfrom_share: Int//个人资料是否公开（0公开，1开启只粉丝能看，2关闭完全不公开）
) : Parcelable {
    // A Parcel stores no field names and is read strictly by position. Every write here must line
    // up one-to-one with a read in createFromParcel, or every value after the mismatch is read
    // into the wrong property.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(city)
        parcel.writeString(accout)
        parcel.writeString(age)
        parcel.writeString(attribute)
        parcel.writeString(birthday)
        parcel.writeString(avatar)
        parcel.writeString(user_bg)
        parcel.writeString(characteristic)
        parcel.writeString(create_time)
        parcel.writeString(height)
        parcel.writeString(hobby)
        parcel.writeString(like_hobby)
        parcel.writeString(location)
        parcel.writeString(member_id)
        parcel.writeString(nickname)
        parcel.writeString(password)
        parcel.writeString(sign)
        parcel.writeString(status)
        parcel.writeString(is_prohibit)
        parcel.writeString(weight)
        parcel.writeString(myFan)
        parcel.writeString(myLike)
        parcel.writeString(myAttention)
        parcel.writeString(isAttribute)
        parcel.writeString(isAttention)
        parcel.writeString(bothAttention)
        // A Parcel has no direct Boolean write used here, so true is written as 1 and false as 0.
        // The reader turns it back with readInt() != 0.
        parcel.writeInt(if (isCheck) 1 else 0)
        parcel.writeString(lulu_code)
        // Writes the int 0 alone for null. Otherwise it writes 1 followed by UserInfo's own
        // fields, written directly without a class name. The reader must check the marker and then
        // call UserInfo.CREATOR itself.
        if (love_member_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            love_member_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(member_visit_num)
        // The layout is marker, then size, then each ThridBean in order. For example, a list of
        // two items writes 1, 2, item, item. An empty list writes 1, 0 and comes back as an empty
        // ArrayList, which stays distinct from null (a single 0).
        if (third_login == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(third_login!!.size)
            for (bean in third_login!!) {
                bean.writeToParcel(parcel, flags)
            }
        }
        // A nullable Long has no null form as a primitive, so it gets its own marker. For example,
        // null writes just 0, while 42 writes 1 and then the long 42.
        if (update_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(update_time!!.toLong())
        }
        // distanceNum and is_vip are non-null primitives, so they are written with no marker.
        parcel.writeDouble(this.distanceNum)
        parcel.writeString(this.longitude)
        parcel.writeString(this.latitude)
        parcel.writeInt(is_vip)
        parcel.writeString(is_push)
        parcel.writeString(current_attribute)
        // The three share flags are the last ints in the parcel. The final three readInt calls in
        // createFromParcel map to them in this order.
        parcel.writeInt(emote_share)
        parcel.writeInt(user_bg_share)
        parcel.writeInt(comfrom_share)
    }

    // Returning 0 declares that the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every constructor property one by one and returns false at the first difference.
    // love_member_info is compared through UserInfo's own equals, and third_login is compared
    // element by element through List equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileLoginEntity) return false

        if (token != other.token) return false
        if (city != other.city) return false
        if (accout != other.accout) return false
        if (age != other.age) return false
        if (attribute != other.attribute) return false
        if (birthday != other.birthday) return false
        if (avatar != other.avatar) return false
        if (user_bg != other.user_bg) return false
        if (characteristic != other.characteristic) return false
        if (create_time != other.create_time) return false
        if (height != other.height) return false
        if (hobby != other.hobby) return false
        if (like_hobby != other.like_hobby) return false
        if (location != other.location) return false
        if (member_id != other.member_id) return false
        if (nickname != other.nickname) return false
        if (password != other.password) return false
        if (sign != other.sign) return false
        if (status != other.status) return false
        if (is_prohibit != other.is_prohibit) return false
        if (weight != other.weight) return false
        if (myFan != other.myFan) return false
        if (myLike != other.myLike) return false
        if (myAttention != other.myAttention) return false
        if (isAttribute != other.isAttribute) return false
        if (isAttention != other.isAttention) return false
        if (bothAttention != other.bothAttention) return false
        if (isCheck != other.isCheck) return false
        if (lulu_code != other.lulu_code) return false
        if (love_member_info != other.love_member_info) return false
        if (member_visit_num != other.member_visit_num) return false
        if (third_login != other.third_login) return false
        if (update_time != other.update_time) return false
        // distanceNum is compared with compareTo rather than != so the result agrees with
        // distanceNum.hashCode() used in hashCode.
        if (distanceNum.compareTo(other.distanceNum) != 0) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (is_vip != other.is_vip) return false
        if (is_push != other.is_push) return false
        if (current_attribute != other.current_attribute) return false
        if (emote_share != other.emote_share) return false
        if (user_bg_share != other.user_bg_share) return false
        if (comfrom_share != other.comfrom_share) return false

        return true
    }

    // Combines the same properties as equals, in the same order, using result = 31 * result + h. A
    // null property contributes 0 and isCheck contributes 1 or 0. Most properties are var, so
    // changing one after the object is stored as a hash key changes its hash and the stored entry
    // can no longer be found.
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + (accout?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (attribute?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (user_bg?.hashCode() ?: 0)
        result = 31 * result + (characteristic?.hashCode() ?: 0)
        result = 31 * result + (create_time?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (hobby?.hashCode() ?: 0)
        result = 31 * result + (like_hobby?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (member_id?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (sign?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + is_prohibit.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (myFan?.hashCode() ?: 0)
        result = 31 * result + (myLike?.hashCode() ?: 0)
        result = 31 * result + (myAttention?.hashCode() ?: 0)
        result = 31 * result + (isAttribute?.hashCode() ?: 0)
        result = 31 * result + isAttention.hashCode()
        result = 31 * result + bothAttention.hashCode()
        result = 31 * result + (if (isCheck) 1 else 0)
        result = 31 * result + lulu_code.hashCode()
        result = 31 * result + (love_member_info?.hashCode() ?: 0)
        result = 31 * result + (member_visit_num?.hashCode() ?: 0)
        result = 31 * result + (third_login?.hashCode() ?: 0)
        result = 31 * result + (update_time?.hashCode() ?: 0)
        result = 31 * result + distanceNum.hashCode()
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        // Int properties are added as they are, since an Int's hash is its own value.
        result = 31 * result + is_vip
        result = 31 * result + is_push.hashCode()
        result = 31 * result + (current_attribute?.hashCode() ?: 0)
        result = 31 * result + emote_share
        result = 31 * result + user_bg_share
        result = 31 * result + comfrom_share
        return result
    }

    // Lists every constructor property in declaration order. Nested values use their own toString.
    override fun toString(): String {
        return "MobileLoginEntity(token=$token, city=$city, accout=$accout, age=$age, attribute=$attribute, birthday=$birthday, avatar=$avatar, user_bg=$user_bg, characteristic=$characteristic, create_time=$create_time, height=$height, hobby=$hobby, like_hobby=$like_hobby, location=$location, member_id=$member_id, nickname=$nickname, password=$password, sign=$sign, status=$status, is_prohibit=$is_prohibit, weight=$weight, myFan=$myFan, myLike=$myLike, myAttention=$myAttention, isAttribute=$isAttribute, isAttention=$isAttention, bothAttention=$bothAttention, isCheck=$isCheck, lulu_code=$lulu_code, love_member_info=$love_member_info, member_visit_num=$member_visit_num, third_login=$third_login, update_time=$update_time, distanceNum=$distanceNum, longitude=$longitude, latitude=$latitude, is_vip=$is_vip, is_push=$is_push, current_attribute=$current_attribute, emote_share=$emote_share, user_bg_share=$user_bg_share, comfrom_share=$comfrom_share)"
    }


    // Naming the companion object CREATOR gives the outer class the static CREATOR field that the
    // Android Parcelable mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<MobileLoginEntity> {
        override fun createFromParcel(parcel: Parcel): MobileLoginEntity {
            // The arguments are evaluated left to right, so the read order matches the
            // constructor's parameter order and writeToParcel. A null in a slot marked !! throws
            // NullPointerException here.
            return MobileLoginEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<ThridBean>().apply {
                    // Reads the count that writeToParcel wrote, then that many ThridBean items. A
                    // count of 0 leaves the list empty.
                    repeat(parcel.readInt()) {
                        add(ThridBean.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),//update_time
                parcel.readDouble(),//distanceNum
                parcel.readString(),//longitude
                parcel.readString(),//latitude
                parcel.readInt(),//is_vip
                parcel.readString()!!,//is_push
                parcel.readString(),//current_attribute
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )


        }

        /**
         * Used when an array of this type is unparcelled. It returns an array of the requested
         * size with every element null, to be filled afterwards.
         */
        override fun newArray(size: Int): Array<MobileLoginEntity?> {
            return arrayOfNulls(size)
        }
    }

}
