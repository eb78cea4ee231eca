/*
 * Maps named device settings and states to their numeric TuyaDP ids, held in id.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaDP(
    val id: Int,)
{
    CellarSwitch(1),
    TemperatureUnit(26),
    UpperZoneTargetTemperature(101),
    MiddleZoneTargetTemperature(117),
    LightMode(102),
    LightColor(116),
    /**
     * Ids repeat (116 and 117 each appear twice), so an id alone cannot select one constant.
     */
    LightIntensity4CavinBiBu(117),
    LightIntensity4(116),
    LightIntensity4CWC8(118),
    DoorOpened(105),
    LowerZoneTargetTemperature(109),
    AcousticAlarm(111),
    CarbonFilter(112),
    Lock(113),
    ErrorCode(14),
    LightSwitch(115),
    TemperatureAutoStatus(114),
}
