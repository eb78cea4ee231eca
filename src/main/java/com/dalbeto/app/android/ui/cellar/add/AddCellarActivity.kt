package com.dalbeto.app.android.ui.cellar.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity

/**
 * Where a user without a cellar lands: add_first_cellar_graph starts on AddFirstCellarFragment
 * (create a cellar, or join one with a code) and goes on to the cellar reference search.
 */
class AddCellarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_first_cellar)

        // Set on every creation: the nav host restores its back stack once it has the graph again.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navigationFragment) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.add_first_cellar_graph)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, AddCellarActivity::class.java)
    }
}
