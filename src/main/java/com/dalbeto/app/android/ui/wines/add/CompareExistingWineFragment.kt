/*
 * Shows an existing wine, chosen by id, in a bottom sheet beside a pending wine-creation request.
 * newInstance packs the request and the id into the arguments, and onViewCreated attaches the
 * presenter, unpacks them and asks the presenter for the wine. The presenter answers through the
 * View callbacks: existingWineLoaded fills the rows and wires both buttons, and existingWineFailed
 * shows an error. Choosing the existing wine removes the request, and when wineRequestRemoved
 * arrives, its details open and the host activity finishes.
 */
package com.dalbeto.app.android.ui.wines.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.ui.wines.details.widgets.WineDetail
import com.dalbeto.app.android.ui.wines.details.ShowWinePictureActivity
import com.dalbeto.app.android.utils.getColor
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.presentation.wine.add.CompareWinePresenter

import dev.ahmedmourad.bundlizer.Bundlizer

import kotlin.LazyThreadSafetyMode

class CompareExistingWineFragment : BaseBottomSheetFragment(), CompareWinePresenter.View {

    // Resolved lazily from the Koin container; fails if no binding is registered
    private val presenter: CompareWinePresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(CompareWinePresenter::class)
                ?: throw Exception("Binding does not exists for type : ${CompareWinePresenter::class}")) as CompareWinePresenter
    }

    private lateinit var wineDetailHeader: WineDetail

    private lateinit var designationType: TitleAndValueTextView
    private lateinit var area: TitleAndValueTextView
    private lateinit var vintage: TitleAndValueTextView
    private lateinit var minAging: TitleAndValueTextView
    private lateinit var maxAging: TitleAndValueTextView
    private lateinit var robe: TitleAndValueTextView
    private lateinit var regionCountry: TitleAndValueTextView

    private lateinit var useThisWineButton: MaterialButton
    private lateinit var createWineButton: MaterialButton

    /**
     * Both are set in onViewCreated from the arguments and read later by the button handler and
     * wineRequestRemoved; a read before assignment throws because they are lateinit.
     */
    private lateinit var createWine: CreateWine
    private lateinit var wineId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_compare_existing_wine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before getWine is called below, so the presenter has a view to report the
        // loaded wine or the failure to.
        presenter.attachView(this)

        wineDetailHeader = view.findViewById(R.id.wineDetailHeader)
        designationType = view.findViewById(R.id.designationType)
        area = view.findViewById(R.id.area)
        vintage = view.findViewById(R.id.vintage)
        minAging = view.findViewById(R.id.minAging)
        maxAging = view.findViewById(R.id.maxAging)
        robe = view.findViewById(R.id.robe)
        regionCountry = view.findViewById(R.id.regionCountry)
        useThisWineButton = view.findViewById(R.id.useThisWineButton)
        createWineButton = view.findViewById(R.id.createWineButton)

        // Becomes true only when both the request bundle and the existing wine id are present; if
        // either is missing, there is nothing to compare.
        var loaded = false

        arguments?.getBundle(CURRENT_WINE_REQUEST_EXTRA)?.let { bundle ->
            createWine = Bundlizer.unbundle(CreateWine.serializer(), bundle)
            arguments?.getString(EXISTING_WINE_ID_EXTRA)?.let { wineId ->
                this.wineId = wineId
                presenter.getWine(wineId)
                loaded = true
            }
        }

        // Without the needed arguments the sheet backs out through pressBackButton instead of
        // showing empty rows.
        if (!loaded) {
            pressBackButton()
        }
    }

    override fun onDestroyView() {
        // Detached before the base teardown so the presenter stops reporting to a view whose
        // widgets are being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun existingWineLoaded(userWine: UserWine) {
        val wine = userWine.wine

        wineDetailHeader.with(userWine, null)
        wineDetailHeader.setOnPictureClicked {
            // The user's own default picture comes first, then the wine's; if both are null the
            // list is empty and no picture screen starts.
            listOfNotNull(userWine.userWineInfo.defaultPicture, userWine.wine.defaultPicture).takeIf { it.isNotEmpty() }
                    ?.let { startActivity(ShowWinePictureActivity.getStartIntent(requireActivity(), it)) }
        }

        designationType.value = getStringResFromName(
                requireActivity(),
                wine.designationType.id,
                wine.designationType.id
        )

        // Prefers the resolved area name, then the raw areaId, and shows a dash when both are
        // null.
        area.value = userWine.area?.name ?: wine.areaId ?: "–"

        vintage.value = getStringResFromName(
                requireActivity(),
                wine.vintage?.id,
                "–"
        )

        // A missing minimum shows a dash, and so does one that converts to 0; a value of 3 goes
        // through the plural resource as both count and argument.
        wine.minAging?.let { min ->
            val value = min.toInt()
            minAging.value = "–"
            if (value != 0)
                minAging.value = resources.getQuantityString(R.plurals.wine_details_aging_value_format, value, value)
        } ?: run { minAging.value = "–" }

        // Same rule as the minimum: null or 0 gives a dash.
        wine.maxAging?.let { max ->
            val value = max.toInt()
            maxAging.value = "–"
            if (value != 0)
                maxAging.value = resources.getQuantityString(R.plurals.wine_details_aging_value_format, value, value)
        } ?: run { maxAging.value = "–" }

        // A known robe sets its name and colour tint; without one the row shows a dash with the
        // unknown-robe colour.
        wine.robe?.let {
            robe.value = getStringResFromName(requireActivity(), it.id)
            robe.iconTint = it.getColor()
        } ?: run {
            robe.value = "–"
            robe.iconTint = R.color.wine_robe_unknown
        }

        // Country and region each prefer the resolved name over the raw id, and nulls are dropped.
        // Country "France" with no region gives "France", and both null give an empty string,
        // which is replaced by a dash.
        regionCountry.value = listOf(
                        userWine.country?.name ?: wine.countryId,
                        userWine.region?.name ?: wine.regionId
                ).filterNotNull()
                        .joinToString(", ")
                        .takeIf { it.isNotEmpty() }
                        ?: "–"

        // Keeps the existing wine: the pending request is removed through the presenter, and
        // navigation waits for the wineRequestRemoved callback.
        useThisWineButton.setOnClickListener {
            presenter.removeWineRequest(createWine.id)
        }

        // Dismisses only the sheet; the host activity stays open.
        createWineButton.setOnClickListener {
            dismiss()
        }
    }

    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
    }

    override fun wineRequestRemoved() {
        // Opens the existing wine's details with addBottle set, then finishes the host activity so
        // Back does not return to it.
        requireActivity().startActivity(
                WineDetailsActivity.getStartIntent(
                        requireActivity(),
                        wineId,
                        addBottle = true
                )
        )
        requireActivity().finish()
    }

    override fun existingWineFailed() {
        showError(R.string.error_unknown)
    }

    companion object {

        private const val CURRENT_WINE_REQUEST_EXTRA = "CURRENT_WINE_REQUEST_EXTRA"
        private const val EXISTING_WINE_ID_EXTRA = "EXISTING_WINE_ID_EXTRA"

        /**
         * The request goes in as a nested Bundle through its serializer and the id as a string,
         * under the same keys that onViewCreated reads.
         */
        fun newInstance(request: CreateWine, userWineId: String): CompareExistingWineFragment {
            return CompareExistingWineFragment().apply {
                arguments = Bundle().apply {
                    putBundle(CURRENT_WINE_REQUEST_EXTRA, Bundlizer.bundle(CreateWine.serializer(), request))
                    putString(EXISTING_WINE_ID_EXTRA, userWineId)
                }
            }
        }

    }

}
