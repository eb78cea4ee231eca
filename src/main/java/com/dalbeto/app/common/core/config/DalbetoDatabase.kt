/*
 * Opens the SQLDelight common database through a platform driver factory. It registers column
 * adapters so that enum and picture columns read and write as domain types rather than raw text.
 */
package com.dalbeto.app.common.core.config

import com.squareup.sqldelight.EnumColumnAdapter
import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.Db_designation
import com.dalbeto.app.common.Db_user_bottle
import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.core.config.dbconverters.pictureObjectContainerDbAdapter
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Each call asks the factory for a new driver on the same file, so callers should keep one
 * database instance.
 */
fun createDatabase(driverFactory: DriverFactory): CommonDatabase {
    val driver = driverFactory.createDriver(databaseName = "dalbeto-common.db")

    // Enum adapters
    val vintageDbAdapter = EnumColumnAdapter<Vintage>()
    // EnumColumnAdapter stores each constant by its name, so renaming a constant breaks decoding
    // of rows already saved.
    val wineRobeDbAdapter = EnumColumnAdapter<WineRobe>()
    val designationTypeDbAdapter = EnumColumnAdapter<DesignationType>()

    // One picture adapter serves the bottle pictures and both user wine picture columns, so all
    // three share the same text format.
    return CommonDatabase(
        driver,
        db_designationAdapter = Db_designation.Adapter(
            typeAdapter = designationTypeDbAdapter,
        ),
        db_user_bottleAdapter = Db_user_bottle.Adapter(
            picturesAdapter = pictureObjectContainerDbAdapter,
        ),
        db_user_wineAdapter = Db_user_wine.Adapter(
            robeAdapter = wineRobeDbAdapter,
            vintageAdapter = vintageDbAdapter,
            picturesAdapter = pictureObjectContainerDbAdapter,
            userWinePicturesAdapter = pictureObjectContainerDbAdapter,
        ),
    )
}
