/*
 * Carries sign-up data as a kotlinx-serializable IJsonDTO; account and login type are fixed at
 * construction, while the profile fields stay null until assigned.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class RegisterItem(val account: String,
                        val type: LoginTypeEnum,
                        var city: CityItem? = null,
                        var region: RegionItem? = null,
                        var church: ChurchItem? = null,
                        var churchRole: List<ChurchRoleItem>? = null,
                        var name: String? = null,
                        var nickname: String? = null): IJsonDTO
