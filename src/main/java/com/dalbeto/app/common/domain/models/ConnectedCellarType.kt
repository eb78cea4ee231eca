/*
 * Maps string ids to connected cellar kinds, serialized through a custom serializer, and sorts
 * each kind into Tuya, eCellar or both.
 */
package com.dalbeto.app.common.domain.models

import com.dalbeto.app.common.domain.serialization.ConnectedCellarTypeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ConnectedCellarTypeEnumSerializer::class)
enum class ConnectedCellarType(val id: String) {
    UNKNOWN("unknown"),
    ECELLAR("ecellar"),
    ECELLAR_G3("ecellar-g3"),
    TUYA_CAVIN_APOGEE_CWC6("tuya-cwc6"),
    TUYA_ATLAN_MILLESIME_CWC7("tuya-cwc7"),
    TUYA_ATLAN_ECS("tuya-atlan-ecs"),
    TUYA_ATLAN_JCF("tuya-atlan-jcf"),
    TUYA_VINOPRO_BIBU_CWC8("tuya-vinopro-bibu-cwc8"),
    TUYA_KERONG_VIP("tuya-kerong-vip"),
    TUYA_CAVIN_BIBU("tuya-cavin-bibu"),
    TUYA_CANDOR_BI("tuya-candor-bi");

    /**
     * ECELLAR_G3 also counts as Tuya, so it is the only kind for which both isTuya and isECellar
     * return true.
     */
    fun isTuya(): Boolean {
        return when (this) {
            TUYA_CAVIN_APOGEE_CWC6,
            ECELLAR_G3,
            TUYA_ATLAN_MILLESIME_CWC7, 
            TUYA_VINOPRO_BIBU_CWC8,
            TUYA_KERONG_VIP, 
            TUYA_ATLAN_ECS, 
            TUYA_ATLAN_JCF,
            TUYA_CANDOR_BI, 
            TUYA_CAVIN_BIBU -> true
            else -> false
        }
    }

    fun isECellar(): Boolean {
        return when (this) {
            ECELLAR,
            ECELLAR_G3 -> true
            else -> false
        }
    }

    /**
     * Must match the overlap of the two checks above: true only where isTuya and isECellar both
     * hold.
     */
    fun isBothECellarAndTuya(): Boolean {
        return when (this) {
            ECELLAR_G3 -> true
            else -> false
        }
    }

    companion object {
        /**
         * Ids must match exactly, so an unknown or differently cased id such as "ECELLAR" yields
         * UNKNOWN.
         */
        fun fromValue(value: String): ConnectedCellarType =
            values().firstOrNull { it.id == value } ?: UNKNOWN
    }
}
