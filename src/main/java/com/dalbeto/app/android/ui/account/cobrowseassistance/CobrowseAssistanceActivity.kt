/*
 * Hosts the cobrowse assistance navigation and follows the session status held by the
 * container-provided CobrowseService. On creation it resets an ended status to NOTHING, or jumps
 * to the session details screen when a session has already started. It then keeps collecting
 * status changes and closes itself once the status becomes ENDED_BY_SAV.
 */
package com.dalbeto.app.android.ui.account.cobrowseassistance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.CobrowseSessionStatus
import com.dalbeto.app.android.domain.services.CobrowseService
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class CobrowseAssistanceActivity : BaseActivity() {

    // Resolved lazily from the container; fails if no binding is registered
    private val cobrowseService: CobrowseService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseService::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseService::class}")
    }

    /**
     * Gives the launch below the lifecycle's coroutine scope, so the status collection is
     * cancelled when the activity is destroyed.
     */
    private val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cobrowse_assistance)

        // Ended is checked before started; when neither flag is set, the status is left as it is
        // and the start destination is shown.
        if (cobrowseService.sessionStatus.value.isEnded) {
            cobrowseService.sessionStatus.value = CobrowseSessionStatus.NOTHING
        } else if (cobrowseService.sessionStatus.value.isStarted) {
            findNavController(R.id.navigationFragment).navigate(
                R.id.action_explore_to_cobrowseassistance_session_details,
                null
            )
        }

        lifecycleScope.launch {
            cobrowseService.sessionStatus.collect {
                if (it == CobrowseSessionStatus.ENDED_BY_SAV) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * No extras are needed because the status comes from the shared service.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CobrowseAssistanceActivity::class.java)
        }

    }

}
