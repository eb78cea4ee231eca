/*
 * Lists every event kind with three identifiers: a key string, a value string that repeats the
 * entry's @SerialName, and a severity level from DalbetoEventTypeLevel. The level defaults to 0
 * (LEVEL_INFO) when an entry omits it. kotlinx.serialization reads and writes entries by their
 * @SerialName, while fromValue maps a raw string to an entry by comparing it with value. The two
 * strings must therefore stay identical for both paths to agree. Any string that no entry matches
 * resolves to UNKNOWN through fromValue.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dalbeto event types.
 */
@Serializable
public enum class DalbetoEventType(public val key: String, public val value: String, public val level: Int = 0) {
    /**
     * Returned by fromValue when no value matches; it takes the default level 0.
     */
    @SerialName("unknown")
    UNKNOWN("event_type_unknown", "unknown"),
    
    @SerialName("bottleTaken")
    BOTTLE_TAKEN("event_type_bottle_taken", "bottleTaken"),
    
    @SerialName("bottleAdded")
    BOTTLE_ADDED("event_type_bottle_added", "bottleAdded"),
    
    @SerialName("bottleDrunk")
    BOTTLE_DRUNK("event_type_bottle_drunk", "bottleDrunk"),
    
    /**
     * The third argument sets the level, here LEVEL_WARNING, which is 1.
     */
    @SerialName("bottleNotScanned")
    BOTTLE_NOT_SCANNED("event_type_bottle_not_scanned", "bottleNotScanned", DalbetoEventTypeLevel.LEVEL_WARNING),
    
    /**
     * LEVEL_DANGER (2) is the highest level used among these entries.
     */
    @SerialName("cellarTemperatureLow")
    CELLAR_TEMPERATURE_LOW("event_type_cellar_temperature_low", "cellarTemperatureLow", DalbetoEventTypeLevel.LEVEL_DANGER),
    
    @SerialName("cellarTemperatureHigh")
    CELLAR_TEMPERATURE_HIGH("event_type_cellar_temperature_high", "cellarTemperatureHigh", DalbetoEventTypeLevel.LEVEL_DANGER),
    
    @SerialName("cellarDoorOpened")
    CELLAR_DOOR_OPENED("event_type_cellar_door_opened", "cellarDoorOpened"),
    
    @SerialName("cellarDoorClosed")
    CELLAR_DOOR_CLOSED("event_type_cellar_door_closed", "cellarDoorClosed"),
    
    @SerialName("cellarPowerOn")
    CELLAR_POWER_ON("event_type_cellar_power_on", "cellarPowerOn"),
    
    @SerialName("cellarExpiredFilter")
    CELLAR_EXPIRED_FILTER("event_type_cellar_expired_filter", "cellarExpiredFilter", DalbetoEventTypeLevel.LEVEL_WARNING),
    
    @SerialName("cellarMoistureAlert")
    CELLAR_MOISTURE_ALERT("event_type_cellar_moisture_alert", "cellarMoistureAlert", DalbetoEventTypeLevel.LEVEL_DANGER),
            
    @SerialName("cellarConnectionStatusAlert")
    CELLAR_CONNECTION_STATUS_ALERT("event_type_cellar_connection_status_alert", "cellarConnectionStatusAlert", DalbetoEventTypeLevel.LEVEL_DANGER),
            
    @SerialName("cellarMemberJoined")
    CELLAR_MEMBER_JOINED("event_type_cellar_member_joined", "cellarMemberJoined"),
            
    @SerialName("cellarMemberLeft")
    CELLAR_MEMBER_LEFT("event_type_cellar_member_left", "cellarMemberLeft"),
            
    @SerialName("wineStockAlert")
    WINE_STOCK_ALERT("event_type_wine_stock_alert", "wineStockAlert", DalbetoEventTypeLevel.LEVEL_WARNING),
            
    @SerialName("wineApogeeStart")
    WINE_APOGEE_START("event_type_wine_apogee_start", "wineApogeeStart"),
    
    @SerialName("wineApogeeEnd")
    WINE_APOGEE_END("event_type_wine_apogee_end", "wineApogeeEnd", DalbetoEventTypeLevel.LEVEL_WARNING),
        
    @SerialName("bottleAgingReady")
    BOTTLE_AGING_READY("event_type_bottle_aging_ready", "bottleAgingReady"),
    
    @SerialName("bottleAgingAlert")
    BOTTLE_AGING_ALERT("event_type_bottle_aging_alert", "bottleAgingAlert", DalbetoEventTypeLevel.LEVEL_WARNING),
    
    @SerialName("buyScansFailed")
    BUY_SCANS_FAILED("event_type_buy_scans_failed", "buyScansFailed", DalbetoEventTypeLevel.LEVEL_DANGER),
    
    @SerialName("cellarDisconnected")
    CELLAR_DISCONNECTED("event_type_cellar_disconnected", "cellarDisconnected", DalbetoEventTypeLevel.LEVEL_DANGER),
    
    @SerialName("cellarConnected")
    CELLAR_CONNECTED("event_type_cellar_connected", "cellarConnected"),
    
    @SerialName("buyScansSuccess")
    BUY_SCANS_SUCCESS("event_type_buy_scans_success", "buyScansSuccess"),
    /**
     * The semicolon ends the entry list so that the companion object can follow.
     */
    ;
    
    /**
     * Holds only fromValue, which is called as DalbetoEventType.fromValue without an instance.
     */
    public companion object {
        /**
         * Creates an event type from its value.
         *
         * @param v
         *   The value of the event type.
         * @return The event type.
         */
        public fun fromValue(v: String): DalbetoEventType {
            // Scans entries in declaration order and returns the first whose value equals v
            // exactly, case included. For example, "cellarPowerOn" yields CELLAR_POWER_ON, while
            // "CELLAR_POWER_ON" or "cellarpoweron" yields UNKNOWN. An unmatched string falls back
            // to UNKNOWN rather than throwing.
            return entries
                .firstOrNull { it.value == v }
                ?: UNKNOWN
        }
    }
}
