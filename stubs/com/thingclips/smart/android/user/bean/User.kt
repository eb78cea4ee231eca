// Stands in for the Tuya (thingclips) SDK's user.
package com.thingclips.smart.android.user.bean

class User(val uid: String)
