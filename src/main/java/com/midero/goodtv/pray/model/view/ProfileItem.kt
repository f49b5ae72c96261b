/*
 * Holds a user profile for the view layer. `from` builds it from a `ProfileDTO` by resolving the
 * city, region, church and church-role ids against the given reference data. The photo Uri and
 * login type go through custom serializers.
 */
package com.midero.goodtv.pray.model.view

import android.net.Uri
import com.midero.goodtv.pray.model.common.LoginTypeSerializer
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.ProfileDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO

@kotlinx.serialization.Serializable
data class ProfileItem(
    val name: String?,
    val nickname: String?,
    val city: CityItem?,
    val region: RegionItem?,
    val church: ChurchItem?,
    val churchRole: List<ChurchRoleItem>?,
    @kotlinx.serialization.Serializable(with = UriToStringSerializer::class)
    val photoUri: Uri?,
    @kotlinx.serialization.Serializable(with = LoginTypeSerializer::class)
    val loginType: LoginTypeEnum?,
    val account: String?,
    val memberId: String?,
) : IJsonDTO {

    companion object {

        fun from(dto: ProfileDTO, refData: RefDataDTO): ProfileItem {
            // A missing headShot is parsed from an empty string, so `photoUri` is non-null
            // whenever `from` builds the item, while a null `churchRoleId` stays null.
            return ProfileItem(
                name = dto.name,
                nickname = dto.nickName,
                city = CityItem.from(dto.cityId, refData),
                region = RegionItem.from(dto.regionId, refData),
                church = ChurchItem.from(dto.churchId, refData),
                churchRole = dto.churchRoleId
                    ?.map { ChurchRoleItem.from(it, refData) }
                    ?.toList(),
                photoUri = Uri.parse(dto.headShot ?: ""),
                loginType = dto.loginType,
                account = dto.account,
                memberId = dto.memberId
            )
        }
    }

    /**
     * The names are joined with no separator. A missing city or region adds nothing, so both
     * missing gives an empty string.
     */
    val cityRegion: String
        get() = "${city?.name ?: ""}${region?.name ?: ""}"

    fun isFirstParty(): Boolean {
        return loginType == LoginTypeEnum.MOBILE_PHONE
    }

    /**
     * Church and nickname are not checked, and a null `churchRole` list counts as invalid.
     */
    fun isValid(): Boolean {
        return name.isNullOrEmpty().not() &&
                city != null &&
                region != null &&
                churchRole?.isNotEmpty() ?: false
    }
}
