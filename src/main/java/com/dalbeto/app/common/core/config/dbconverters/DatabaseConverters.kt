/*
 * Converts a map of picture objects to and from a single text column. Entries are joined by
 * semicolons, and each entry's fields are joined by commas in the order id, createdAt, bucket,
 * small, medium, large.
 */
package com.dalbeto.app.common.core.config.dbconverters

import com.squareup.sqldelight.ColumnAdapter
import com.dalbeto.app.common.domain.models.PictureObject
import com.dalbeto.app.common.domain.models.PictureObjectContainer

val pictureObjectContainerDbAdapter = object : ColumnAdapter<PictureObjectContainer, String> {
    // Blank segments and segments without exactly six fields are dropped, and a repeated id keeps
    // the last entry; for example "a,t,b,s,m,l;;x,y" decodes to one picture keyed a.
    override fun decode(databaseValue: String): PictureObjectContainer =
        databaseValue.split(";")
            .filter { it.isNotBlank() }
            .map { it.split(",") }
            .filter { it.size == 6 }
            .associateByTo(HashMap<String, PictureObject>(), keySelector = { it[0] }) {
                PictureObject(
                    id = it[0],
                    small = it[3],
                    medium = it[4],
                    large = it[5],
                    createdAt = it[1],
                    bucket = it[2],
                )
            }
            .let(::PictureObjectContainer)

    // Values round-trip only when no field contains a comma or semicolon. An empty container
    // encodes to an empty string, which decodes back to an empty map.
    override fun encode(value: PictureObjectContainer): String {
        return value.values
            .joinToString(separator = ";") { pictureObject ->
                pictureObject.id + "," +
                    pictureObject.createdAt + "," +
                    pictureObject.bucket + "," +
                    pictureObject.small + "," +
                    pictureObject.medium + "," +
                    pictureObject.large
            }
    }
}
