/*
 * Holds reference data decoded from JSON with kotlinx.serialization: cities with nested regions,
 * churches, church roles, terms and contact URLs or emails, and an account/code pair. Every field
 * is nullable, so the lookup helpers return an empty string instead of failing.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefDataDTO(
        val city: List<City>?,
        val church: List<Church>?,
        val churchRole: List<ChurchRole>?,
        val appTermUrl: String?,
        val privacyUrl: String?,
        val emailAddress: String?,
        val emailTitle: String?,
        val contactEmail: Email?,
        val contactQuestion: Email?,
        val contactTestimony: Email?,
        val byPass: ByPass?
) : IJsonDTO {

    @Serializable
    data class City(
            val id: Int?,
            val name: String?,
            val region: List<Region>?,
    ) : IJsonDTO {

        @Serializable
        data class Region(
                val id: Int?,
                val name: String?,
        ) : IJsonDTO
    }

    @Serializable
    data class Church(
            val id: Int?,
            val name: String?,
            val cityId: Int?,
            val regionId: Int?,
            val address: String?,
            val deleted: Int?,
    ) : IJsonDTO

    @Serializable
    data class ChurchRole(
            val id: Int?,
            val name: String?,
    ) : IJsonDTO

    @Serializable
    data class Email(
            val to: String?,
            val subject: String?
    ) : IJsonDTO

    @Serializable
    data class ByPass(
            val account: String?,
            val code: String?
    ) : IJsonDTO

    /**
     * Returns the name of the first city with a matching id; a null id, null city list, no match
     * or null name all give "".
     */
    fun getCityName(id: Int?): String {
        if (id == null) return ""
        return city?.firstOrNull { it.id == id }?.name ?: ""
    }

    /**
     * Scans regions city by city in list order and returns the first match, so a region id
     * repeated under two cities resolves to the earlier city's entry.
     */
    fun getRegionName(regionId: Int?): String {
        if (regionId == null) return ""
        city?.forEach {
            it.region?.forEach { region ->
                if (region.id == regionId) {
                    return region.name ?: ""
                }
            }
        }
        return ""
    }

    /**
     * Only the three lists and three strings checked here must be non-empty; privacyUrl, the
     * contact emails and byPass may be null.
     */
    fun isValid() = !city.isNullOrEmpty()
            && !church.isNullOrEmpty()
            && !churchRole.isNullOrEmpty()
            && !appTermUrl.isNullOrEmpty()
            && !emailAddress.isNullOrEmpty()
            && !emailTitle.isNullOrEmpty()

}
