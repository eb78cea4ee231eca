/*
 * Hosts the add-bottle screen by inflating the activity_add_bottle layout on creation; other
 * screens open it with the Intent from getStartIntent, which carries no extras.
 */
package com.dalbeto.app.android.ui.wines.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity

class AddWineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bottle)
    }

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, AddWineActivity::class.java)
    }

}
