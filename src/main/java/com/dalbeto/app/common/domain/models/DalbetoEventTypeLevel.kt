package com.dalbeto.app.common.domain.models

/**
 * The dalbeto event types' levels.
 */
public data object DalbetoEventTypeLevel {
    /**
     * Higher numbers mean higher severity; 0 matches the enum's default level.
     */
    public const val LEVEL_INFO = 0
    public const val LEVEL_WARNING = 1
    public const val LEVEL_DANGER = 2
}
