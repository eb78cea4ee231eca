/*
 * Holds a single method, exec, whose body is empty.
 */
package com.dalbeto.app.android.dao.firebase

internal class GoogleBillingDao {

    fun exec(){}
}
