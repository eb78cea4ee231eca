/*
 * Lists named bottle formats, each pairing a serialized string key with a whole-number volume, and
 * finds a format by exact volume.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each entry's SerialName equals its id, so the serialized form and the id field carry the same
 * string.
 */
@Serializable
enum class BottleSize(val id: String, val volume: Int) {
    @SerialName("size_huitieme")
    HUITIEME("size_huitieme", 94),

    @SerialName("size_picolo")
    PICOLO("size_picolo", 200),

    @SerialName("size_chopine")
    CHOPINE("size_chopine", 250),

    @SerialName("size_fillette")
    FILLETTE("size_fillette", 375),

    @SerialName("size_pot")
    POT("size_pot", 500),

    @SerialName("size_medium")
    MEDIUM("size_medium", 600),

    @SerialName("size_bouteille")
    BOUTEILLE("size_bouteille", 750),

    @SerialName("size_magnum")
    MAGNUM("size_magnum", 1500),

    @SerialName("size_mariejeanne")
    MARIEJEANNE("size_mariejeanne", 2250),

    @SerialName("size_doublemagnum")
    DOUBLEMAGNUM("size_doublemagnum", 3000),

    @SerialName("size_rehoboam")
    REHOBOAM("size_rehoboam", 4500),

    @SerialName("size_jeroboambordeaux")
    JEROBOAMBORDEAUX("size_jeroboambordeaux", 5250),

    @SerialName("size_mathusalem")
    MATHUSALEM("size_mathusalem", 6000),

    @SerialName("size_salmanazar")
    SALMANAZAR("size_salmanazar", 9000),

    @SerialName("size_balthazar")
    BALTHAZAR("size_balthazar", 12000),

    @SerialName("size_nabuchodonosor")
    NABUCHODONOSOR("size_nabuchodonosor", 15000),

    @SerialName("size_salomon")
    SALOMON("size_salomon", 18000),

    @SerialName("size_souverain")
    SOUVERAIN("size_souverain", 26250),

    @SerialName("size_primat")
    PRIMAT("size_primat", 27000),

    @SerialName("size_melchizedec")
    MELCHIZEDEC("size_melchizedec", 30000),

    @SerialName("size_adelaide")
    ADELAIDE("size_adelaide", 93000),

    @SerialName("size_sublime")
    SUBLIME("size_sublime", 150000)
    /**
     * The semicolon ends the entry list so that the companion object can follow.
     */
    ;

    companion object {
        /**
         * Scans entries in declaration order and returns the first one whose volume matches
         * exactly, with no rounding. For example, 750 gives BOUTEILLE while 700 gives null. All
         * volumes are distinct, so at most one entry can match.
         */
        fun forVolume(volume: Int): BottleSize? {
            return entries.firstOrNull { it.volume == volume}
        }
    }
}
