/*
 * Shows the active cellar's bottles, either as a shelf-by-shelf design view or as a flat list of
 * wines, and routes the user to the add, search, settings and detail screens. In onViewCreated it
 * attaches the presenter and asks for the user's cellars. cellarsLoaded then either requests the
 * active cellar's data or sends the user to create a cellar. activeCellarBottlesLoaded stores the
 * cellar, bottles and shelf structure, and refreshLocalUI turns them into items for both adapters.
 * Selecting a shelf opens ExploreCellarShelfFragment on the same explorerState object; its
 * callbacks edit bottles, re-run refreshLocalUI and push the updated state back.
 */
package com.dalbeto.app.android.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.cellar.configure.ConfigureShelvesActivity
import com.dalbeto.app.android.ui.cellar.settings.CellarSettings
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.handlers.OnNotificationReceivedHandler
import com.dalbeto.app.android.ui.home.design.CellarDesignAdapter
import com.dalbeto.app.android.ui.home.design.ShelfOrStorageAndBottle
import com.dalbeto.app.android.ui.home.design.StorageOrPositionAndBottle
import com.dalbeto.app.android.ui.home.list.BottleAdapter
import com.dalbeto.app.android.ui.home.shelf.ExploreCellarShelfFragment
import com.dalbeto.app.android.ui.home.storage.ExploreStorageActivity
import com.dalbeto.app.android.ui.main.CurrentFragmentInterface
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.main.MainFragment
import com.dalbeto.app.android.ui.search.SearchWineActivity
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.ui.utils.select.SelectInListWithCaveAddFragment
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.add.AddWineActivity
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.utils.tryOnly
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.presentation.explore.HomeExplorerPresenter
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's View and as the listener of both RecyclerView adapters, so presenter
 * results and list taps all land in this one class.
 */
class ExploreCellarFragment:
	 MainFragment(),
	 OnNotificationReceivedHandler,
	 HomeExplorerPresenter.View,
	 BottleAdapter.Listener,
	 CellarDesignAdapter.CellarDesignAdapterListener {

	companion object {
		/**
		 * Tag under which the cellar selection dialog is shown in the activity's fragment manager.
		 */
		const val CHANGE_ACTIVE_CELLAR: String = "CHANGE_ACTIVE_CELLAR"
	}

	/**
	 * Attached in onViewCreated and detached in onDestroyView, so its view callbacks only arrive
	 * while the views exist.
	 */
	private val presenter: HomeExplorerPresenter by PmwKoin.inject()
	/**
	 * activeCellarChanged uses it to log the user out when the newly active cellar is not
	 * Tuya-connected or is not found in cellars.
	 */
	internal val tuyaService by PmwKoin.inject<TuyaService>()

	private lateinit var settingsButton: ImageView
	private lateinit var selectCellarIcon: ImageView
	private lateinit var activeCellarTitle: TextView
	private lateinit var addBottleButton: Button
	private lateinit var modeButtonList: Button
	private lateinit var modeButtonModels: Button
	private lateinit var searchButton: Button

	private lateinit var emptyContent: View
	private lateinit var ecellar_empty_description: TextView
	private lateinit var addFirstBottleButton: MaterialButton
	private lateinit var configureShelvesButton: MaterialButton

	private lateinit var loader: View

	private lateinit var explorerContainer: LinearLayout

	private lateinit var bottleDesignList: RecyclerView
	private lateinit var bottleList: RecyclerView

	/**
	 * Stays null until the first activeCellarBottlesLoaded, which uses that null state to pick the
	 * initial display mode once.
	 */
	private var cellar: Cellar? = null
	/**
	 * Filled by cellarsLoaded only when the list is not empty; openCellarSelection and
	 * activeCellarChanged read it.
	 */
	private var cellars: List<Cellar> = emptyList()
	/**
	 * Assigned only in activeCellarBottlesLoaded, so refreshLocalUI and the shelf callbacks must
	 * not run before the first load.
	 */
	private lateinit var bottles: List<UserBottleAndWine>
	private lateinit var structure: List<ShelfStructure>

	/**
	 * Empty until a cellar is loaded; the configure-shelves click handler does nothing while it is
	 * empty.
	 */
	private var activeCellarId: String = ""

	/**
	 * Orders by designation id ascending and puts bottles with a null or empty designation last,
	 * e.g. ids "B", "", "A" sort to "A", "B", "".
	 */
	private val defaultBottleSort = Comparator<UserBottleAndWine> { a, b ->
		val idA = a.wine.designationId ?: ""
		val idB = b.wine.designationId ?: ""
		when {
			idA.isEmpty() && idB.isEmpty() -> 0
			idA.isEmpty() -> 1
			idB.isEmpty() -> -1
			else -> idA.compareTo(idB)
		}
	}

	/**
	 * The list adapter gets this fragment as listener and a four-argument lambda that returns null
	 * for every call.
	 */
	private val bottleAdapter: BottleAdapter = BottleAdapter(this) { _, _, _, _ -> null }
	private val cellarDesignAdapter: CellarDesignAdapter = CellarDesignAdapter(this)

	private lateinit var leaveMaintenanceButton: MaterialButton
	private lateinit var maintenanceContent: View

	private var shelfDetailFragment: ExploreCellarShelfFragment? = null
	/**
	 * Rebuilt by refreshLocalUI: one entry per shelf, followed by a trailing entry whose shelf is
	 * null and which holds the bottles that have no position.
	 */
	private var structureAndBottles: MutableList<ShelfOrStorageAndBottle> = mutableListOf()
	/**
	 * Starts as DESIGN, but the first load replaces it according to whether the cellar is
	 * connected.
	 */
	private var activeDisplayMode: BottleStyleView = BottleStyleView.DESIGN
	/**
	 * The same instance is handed to the shelf detail fragment and mutated in place. It carries
	 * the cellar id, all user bottles, the bottle being moved and the selected shelf.
	 */
	internal var explorerState: ExploreCellarState = ExploreCellarState()


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		return inflater.inflate(R.layout.fragment_explore_cellar, container, false)
	}

	/**
	 * The presenter is attached before getUserCellars so that the presenter has this view to
	 * report results to.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(requireActivity() as CurrentFragmentInterface).setCurrentFragment(this)

		presenter.attachView(this)
		presenter.getUserCellars();

		activeCellarTitle = view.findViewById<TextView>(R.id.activeCellarTitle)
		selectCellarIcon = view.findViewById(R.id.selectCellarIcon)
		addBottleButton = view.findViewById(R.id.addBottleButton)
		bottleDesignList = view.findViewById(R.id.bottleDesignList)
		bottleList = view.findViewById(R.id.bottleList)
		emptyContent = view.findViewById(R.id.emptyContent)
		explorerContainer = view.findViewById(R.id.explorerContainer)
		loader = view.findViewById(R.id.loader)
		maintenanceContent = view.findViewById(R.id.maintenanceContent)
		modeButtonList = view.findViewById(R.id.modeButtonList)
		modeButtonModels = view.findViewById(R.id.modeButtonModels)
		searchButton = view.findViewById(R.id.searchButton)
		settingsButton = view.findViewById(R.id.settingsButton)
		addFirstBottleButton = view.findViewById(R.id.addFirstBottleButton)
		configureShelvesButton = view.findViewById(R.id.configureShelvesButton)
		ecellar_empty_description = view.findViewById(R.id.ecellar_empty_description)
		leaveMaintenanceButton = view.findViewById(R.id.leaveMaintenanceButton)

		// Both lists scroll vertically; only one of them is visible at a time, as chosen by
		// refreshDisplayMode.
		bottleList.layoutManager = LinearLayoutManager(requireActivity())
		bottleList.adapter = bottleAdapter;
		bottleDesignList.layoutManager = LinearLayoutManager(requireActivity())
		bottleDesignList.adapter = cellarDesignAdapter;

		searchButton.setOnClickListener{
			startActivity(SearchWineActivity.getStartIntent(requireActivity()))
		}

		// Display mode buttons (design / list)
		modeButtonModels.setOnClickListener {
			activeDisplayMode = BottleStyleView.DESIGN
			refreshDisplayMode()
		}

		modeButtonList.setOnClickListener {
			activeDisplayMode = BottleStyleView.LIST
			refreshDisplayMode()
		}

		// if activeCellarTitle is clicked, open the select cellar menu
		activeCellarTitle.setOnClickListener {
			openCellarSelection()
		}

		addFirstBottleButton.setOnClickListener {
			requireActivity().startActivity(AddWineActivity.getStartIntent(requireActivity()))
		}

		addBottleButton.setOnClickListener {
			requireActivity().startActivity(AddWineActivity.getStartIntent(requireActivity()))
		}
	}

	override fun onResume() {
		// Runs on every resume, so data changed on the add-wine, configure-shelves or settings
		// screens appears when the user comes back.
		super.onResume()
		(requireActivity() as CurrentFragmentInterface).setCurrentFragment(this)

		// Remove cellar that was not finished
		presenter.cleanUnfinishedTuyaCellarCreation()
		// Refresh the active cellar data
		presenter.getActiveCellarData()

		// Show rating
		(requireActivity() as BaseActivity).shouldAskForEvaluation()
	}


	/**
	 * Detaching before super keeps the presenter from calling into views that are being torn down.
	 */
	override fun onDestroyView() {
		presenter.detachView()
		super.onDestroyView()
	}

	/**
	 * If there are no cellars or no active id, the user is sent to AddCellarActivity and the host
	 * activity is finished; otherwise the list is kept and the active cellar's data is requested.
	 */
	override fun cellarsLoaded(cellars: List<Cellar>, activeCellarId: String) {
		if (cellars.isNotEmpty() && activeCellarId.isNotEmpty()) {
			this.cellars = cellars
			presenter.getActiveCellarData()
			return
		}
		requireActivity().startActivity(AddCellarActivity.getIntent(requireActivity()))
		requireActivity().finish()
	}

	override fun activeCellarBottlesLoaded(
		cellarInfo: CellarInfo,
		bottles: List<UserBottleAndWine>,
		otherCellarsBottles: List<UserBottleAndWine>,
		shelfStructures: List<ShelfStructure>
	) {
		val cellar = cellarInfo.cellar

		// Runs only on the first load: a connected cellar starts in LIST, any other cellar in
		// DESIGN, and later reloads keep whatever mode the user picked.
		if (this.cellar == null) {
			activeDisplayMode = if (cellar.isConnected) BottleStyleView.LIST else BottleStyleView.DESIGN
		}

		this.explorerState.cellarId = cellar.id
		this.explorerState.connectedCellarType = cellar.connectedType
		// Includes bottles from other cellars, so the shelf fragment can see every bottle the user
		// owns, not just this cellar's.
		this.explorerState.allUserBottles = bottles + otherCellarsBottles

		this.cellar = cellar
		this.bottles = bottles.toMutableList()
		this.structure = shelfStructures
		this.activeCellarId = cellar.id

		activeCellarTitle.text = cellar.name
		// Maintenance takes priority over the empty state. With no bottles and maintenance on,
		// only maintenanceContent shows; with bottles and no maintenance, the explorer, mode and
		// search buttons show.
		addBottleButton.visibleIf(bottles.isNotEmpty())
		maintenanceContent.visibleIf(cellar.isInMaintenance)
		emptyContent.visibleIf(bottles.isEmpty() && !cellar.isInMaintenance)
		ecellar_empty_description.visibleIf(bottles.isEmpty() && !cellar.isInMaintenance && cellar.isECellar)
		explorerContainer
			.visibleIf(bottles.isNotEmpty() && !cellar.isInMaintenance)
		modeButtonModels.visibleIf(bottles.isNotEmpty() && !cellar.isInMaintenance)
		modeButtonList.visibleIf(bottles.isNotEmpty() && !cellar.isInMaintenance)
		searchButton.visibleIf(bottles.isNotEmpty() && !cellar.isInMaintenance)

		// The listener reads activeCellarId when clicked, not when set, so a later cellar change
		// is picked up without re-binding.
		if (!cellar.isECellar) {
			configureShelvesButton.visibility = View.VISIBLE
			configureShelvesButton.setOnClickListener {
				if (activeCellarId.isNotEmpty()) {
					requireActivity().startActivity(ConfigureShelvesActivity.getStartIntent(requireActivity(), activeCellarId))
				}
			}
		} else {
			configureShelvesButton.visibility = View.GONE
		}

		settingsButton.setOnClickListener {
			requireActivity().startActivity(CellarSettings.getStartIntent(requireActivity(), cellarInfo))
		}

		// The adapters are rebuilt only when the explorer is visible; in the empty or maintenance
		// state they keep their previous, hidden contents.
		if (!cellar.isInMaintenance && bottles.isNotEmpty()) {
			refreshDisplayMode()
			refreshLocalUI()
		}

		// Only the owner may leave maintenance; for other members the click listener is removed as
		// well as the button being hidden.
		leaveMaintenanceButton.visibleIf(cellarInfo.me.isOwner)
		if (cellarInfo.me.isOwner) {
			leaveMaintenanceButton.setOnClickListener { leaveMaintenance() }
		} else {
			leaveMaintenanceButton.setOnClickListener(null)
		}
	}

	/**
	 * Builds the design items, the list items and the moving-bottle state from bottles and
	 * structure. When refreshSelectedShelf is false, callers re-resolve the selected shelf
	 * themselves.
	 */
	private fun refreshLocalUI(refreshSelectedShelf: Boolean = true) {
		// Key true holds the bottles with a null positionId (unplaced) and key false the placed
		// ones; a missing key becomes an empty list.
		val (noShelfUserBottles, shelfBottles) = this.bottles.groupBy { it.bottle.positionId == null }
			.let { it[true].orEmpty() to it[false].orEmpty() }

		// Each shelf is paired only with the placed bottles, via combineWithBottles, and then
		// converted to the adapter's item types.
		val structureAndBottles = structure.map { shelf ->
			val mapped = shelf.combineWithBottles(shelfBottles)
			ShelfOrStorageAndBottle(
				shelf = mapped.shelf,
				positionsAndBottles = mapped.positionsAndBottles.map { item ->
					StorageOrPositionAndBottle(item.position, item.bottle)
				}
			)
		}.toMutableList()

		structureAndBottles.add(
			ShelfOrStorageAndBottle(
				shelf = null,
				positionsAndBottles = noShelfUserBottles.map { StorageOrPositionAndBottle(null, it) }
			)
		)

		this.structureAndBottles = structureAndBottles

		// The list shows one row per wine: placed wines first, then unplaced ones, each group
		// sorted separately. A wine found in both groups therefore appears twice.
		val bottleList = shelfBottles
			.distinctBy { it.wine.id }.sortedWith(defaultBottleSort)
			.toMutableList()
		bottleList.addAll(noShelfUserBottles.distinctBy { it.wine.id }.sortedWith(defaultBottleSort))
		// Keeps one wine id per bottle, so three bottles of the same wine give one row but three
		// ids here.
		bottleAdapter.itemsUngrouped = (shelfBottles + noShelfUserBottles).map{it.wine.id}.toMutableList()
		bottleAdapter.setItems(bottleList)

		// Widest layer across all shelves: positioned entries are grouped by z and counted. A
		// shelf with 4 positions at z=0 and 3 at z=1 gives 4; the storage entry has no positions
		// and gives 0.
		cellarDesignAdapter.maxBottlesInLine = structureAndBottles.maxOfOrNull { shelf ->
			shelf.positionsAndBottles.filter { it.position != null }.groupBy { it.position!!.z }.maxOfOrNull { layer ->
				layer.value.size
			} ?: 0
		} ?: 0
		// The call clears MainActivity's pending move; an existing move already stored in
		// explorerState takes precedence over it.
		val movingBottle = (requireActivity() as MainActivity).getAndCleanMovingPositionAndBottleIds()
		this.explorerState.movingBottle = this.explorerState.movingBottle ?: movingBottle

		// The flag tells the design adapter a move is in progress, and the add button stays hidden
		// until the move ends.
		cellarDesignAdapter.setItems(structureAndBottles, this.explorerState.movingBottle != null)
		addBottleButton.visibleIf(this.explorerState.movingBottle == null)

		// The selected shelf is looked up again by id in the rebuilt items. If that shelf is gone
		// it becomes null and the detail fragment is not notified.
		if (refreshSelectedShelf) {
			explorerState.selectedShelfData = explorerState.selectedShelfData
				?.let { selectedShelf ->
					structureAndBottles.find { it.shelf?.id == selectedShelf.shelf.id }?.toShelfAndBottles()
				}

			if (explorerState.selectedShelfData != null) {
				shelfDetailFragment?.onExplorerCellarStateReplaced(this.explorerState)
			}
		}

	}

	/**
	 * Whether the cellar is Tuya-connected decides between logging out of Tuya and fetching its
	 * device. The active data is reloaded in both cases, and the logout coroutine is cancelled if
	 * the view is destroyed.
	 */
	override fun activeCellarChanged(cellarId: String) {
		this.activeCellarId = cellarId

		val cellar = cellars.firstOrNull{ it.id == cellarId }
		if (cellar == null || !cellar.isTuyaConnected) {
			viewLifecycleOwner.lifecycleScope.launch {
				tuyaService.logoutUser()
			}
		} else {
			presenter.fetchTuyaDeviceForCellar(cellarId)
		}

		presenter.getActiveCellarData()
	}

	override fun getBottlesFailed() {
		showError(R.string.alert_get_bottles_failed_description)
	}

	override fun getCellarsFailed() {
		showError(R.string.alert_get_cellars_failed_description)
	}

	override fun leaveMaintenanceFailed() {
		showError(R.string.alert_leave_maintenance_mode_failed_description)
	}

	override fun changeActiveCellarFailed() {
		showError(R.string.alert_change_active_cellar_failed_description)
	}

	override fun cleanUnfinishedCellarCreationFailed() {
		showError(R.string.alert_clean_unfinished_cellar_creation_failed_description)
	}

	/**
	 * key is not used. Hiding the loader does not restore the content views; the next
	 * activeCellarBottlesLoaded sets them again.
	 */
	override fun showLoading(show: Boolean, key: Any) {
		loader.visibility = if (show) View.VISIBLE else View.GONE
		if (show) {
			maintenanceContent.visibility = View.GONE
			emptyContent.visibility = View.GONE
			explorerContainer.visibility = View.GONE
			modeButtonModels.visibility = View.GONE
			modeButtonList.visibility = View.GONE
			searchButton.visibility = View.GONE
		}
	}

	override fun tuyaDeviceFound(tuyaDevice: TuyaDevice?) {
		// Runs in the view's lifecycle scope, so the connection attempt stops when the view is
		// destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			this@ExploreCellarFragment.connectTuyaDevice(tuyaDevice)
		}
	}

	override fun onBottleSelected(bottle: UserBottleAndWine) {
		requireActivity().startActivity(
		WineDetailsActivity.getStartIntent(requireActivity(), bottle.wine.id, bottle.bottle.id)
		)
	}

	override fun onNotificationReceived(event: DalbetoEvent) {
		val cellar = this.cellar
		// Events are handled only for connected cellars, and only the not-scanned and drunk types
		// start a sync; all other types are ignored.
		if (cellar != null && cellar.isConnected) {
			Napier.d("ExploreCellar::onEventReceived > Event data is: $event")

			if (event.type == DalbetoEventType.BOTTLE_NOT_SCANNED || event.type == DalbetoEventType.BOTTLE_DRUNK) {
				presenter.syncWine(event)
			}
		}
	}

	override fun onMoveBottleInStorage() {
		val cellarId = cellar?.id
		val moveBottleId = explorerState.movingBottle?.bottleId

		// Nothing happens unless both a loaded cellar and a bottle being moved are known.
		if (cellarId != null && moveBottleId != null) {
			presenter.moveBottleInStorage(cellarId, moveBottleId)
		}
	}

	/**
	 * The buttons are looked up after show() because the custom view is inflated when the dialog
	 * is shown. Keep calls leaveMaintenance(false), clear calls leaveMaintenance(true), and a
	 * missing button is skipped by the null-safe apply.
	 */
	private fun leaveMaintenance() {

		val dialog = MaterialAlertDialogBuilder(requireActivity()).setView(R.layout.leave_maintenance_view).show()

		dialog.findViewById<MaterialButton>(R.id.keepCellarButton)?.apply {
			setOnClickListener {
				this@ExploreCellarFragment.presenter.leaveMaintenance(false)
				dialog.dismiss()
			}
		}

		dialog.findViewById<MaterialButton>(R.id.clearCellarButton)?.apply {
			setOnClickListener {
				this@ExploreCellarFragment.presenter.leaveMaintenance(true)
				dialog.dismiss()
			}
		}

		dialog.findViewById<MaterialButton>(R.id.cancelButton)?.apply {
			setOnClickListener {
				dialog.dismiss()
			}
		}
	}

	/**
	 * Single choice with no empty selection allowed, and the current active cellar is preselected.
	 * On validation, the first chosen item becomes the active cellar through the presenter.
	 */
	private fun openCellarSelection() {
		SelectInListWithCaveAddFragment.newInstance(
			title = R.string.cellar_change_active_cellar_title,
			description = R.string.cellar_change_active_cellar_description,
			items = cellars.map{ SelectInListItem(it.id, it.name, it.id == this.activeCellarId) },
			allowMultiSelection = false,
			allowAllDeselected = false
		)
		.setOnValidated { items ->
			items.firstOrNull()?.let { presenter.selectActiveCellar(it.id) }
		}.show(requireActivity().supportFragmentManager, CHANGE_ACTIVE_CELLAR)
	}

	private fun refreshDisplayMode() {
		// The button left visible is the one that switches to the other mode, e.g. in LIST mode
		// only the models button shows.
		if (activeDisplayMode == BottleStyleView.LIST) {
			modeButtonList.visibility = View.GONE
			modeButtonModels.visibility = View.VISIBLE
		} else {
			modeButtonList.visibility = View.VISIBLE
			modeButtonModels.visibility = View.GONE
		}
		bottleDesignList.visibleIf(activeDisplayMode == BottleStyleView.DESIGN)
		bottleList.visibleIf(activeDisplayMode == BottleStyleView.LIST)
	}


	override fun onShelfSelected(shelfData: ShelfOrStorageAndBottle, position: Int) {

		// Storage entries open ExploreStorageActivity only when they hold bottles, and never open
		// the shelf detail fragment.
		if (shelfData.isStorage) {
			if (shelfData.positionsAndBottles.isNotEmpty()) {
				val intent = ExploreStorageActivity.getStartIntent(requireActivity(), shelfData.userBottleAndWines)
				requireActivity().startActivity(intent)
			}
			return
		}

		// Captured so the move callback can toggle the add button through its own reference.
		val buttonAddBottleRef = addBottleButton
		explorerState.selectedShelfData = shelfData.toShelfAndBottles()
		explorerState.position = position

		val shelf = ExploreCellarShelfFragment.newInstance(explorerState)

		// A move started in the shelf view is stored in the shared state and echoed back to the
		// shelf, and the design list is redrawn in move mode. tryOnly wraps the calls that touch
		// the shelf fragment.
		shelf.setOnMoveActivated { movingBottle ->
			this.explorerState.movingBottle = movingBottle
			tryOnly {
				shelf.onExplorerCellarStateReplaced(this.explorerState)
				buttonAddBottleRef.visibleIf(movingBottle == null)
			}
			cellarDesignAdapter.setItems(structureAndBottles, movingBottle != null)
		}

		// Removal drops the bottle locally, rebuilds without re-resolving, then selects this shelf
		// again by the id of the shelf that was opened.
		shelf.setOnBottleRemoved { _, bottleRemoved ->
			bottles = bottles.filter { it.bottle.id != bottleRemoved }
			this.refreshLocalUI(refreshSelectedShelf = false)
			explorerState.selectedShelfData = this.structureAndBottles.firstOrNull{it.shelf?.id == shelfData.shelf?.id }?.toShelfAndBottles()
			tryOnly {
				shelf.onExplorerCellarStateReplaced(this.explorerState)
			}
		}

		// Ends the move and replaces the bottle with the same id, or appends it if this cellar did
		// not have it, before rebuilding and notifying the shelf.
		shelf.setOnBottleMoved { bottleSetted ->
			this.explorerState.movingBottle = null
			bottles = if (bottles.any { it.bottle.id == bottleSetted.bottle.id }) {
				bottles.map {
					if (it.bottle.id == bottleSetted.bottle.id) {
						bottleSetted
					} else { it }
				}
			} else{
				bottles + bottleSetted
			}
			this.refreshLocalUI(refreshSelectedShelf = false)
			explorerState.selectedShelfData = this.structureAndBottles
				.firstOrNull{ it.shelf?.id == shelfData.shelf?.id }
				?.toShelfAndBottles()
			tryOnly {
				shelf.onExplorerCellarStateReplaced(this.explorerState)
			}
		}

		// Clearing the reference stops refreshLocalUI from notifying a shelf fragment that is no
		// longer attached.
		shelf.setOnDetached {
			shelfDetailFragment = null
			(shelf.requireActivity() as BaseActivity).shouldAskForEvaluation()
		}

		shelfDetailFragment = shelf
		// The shelf is added over shelfContainer rather than replacing it, and it is pushed on the
		// "home_shelf" back stack so that Back pops it.
		requireActivity()
			.supportFragmentManager
			.beginTransaction()
			.setCustomAnimations(
				R.anim.slide_in_right_to_left,
				R.anim.slide_out_left_to_right,
				R.anim.slide_in_right_to_left,
				R.anim.slide_out_left_to_right,
			)
			.add(R.id.shelfContainer, shelf)
			.addToBackStack("home_shelf")
			.commit()
	}

	override fun onRenameShelfClicked(cellarId: String, shelfId: String, newName: String?) {
		// The rename is done by the presenter, which answers with shelfRenamed or
		// shelfRenameFailed.
		presenter.renameShelf(cellarId, shelfId, newName)
	}

	override fun shelfRenameFailed() {
		showError(R.string.cellar_edit_configure_shelves_edit_name_alert_error)
	}

	override fun shelfRenamed() {
		// Reloads the active cellar so the new shelf name comes from fresh data.
		presenter.getActiveCellarData()
	}

	/**
	 * DESIGN shows bottleDesignList and LIST shows bottleList.
	 */
	internal enum class BottleStyleView {
		DESIGN,
		LIST,
	}

	/**
	 * Clears the pending move both in MainActivity and in explorerState, then reloads the cellar
	 * so the storage change appears.
	 */
	override fun bottleMovedInStorage() {
		(requireActivity() as MainActivity).getAndCleanMovingPositionAndBottleIds()
		this.explorerState.movingBottle = null
		presenter.getActiveCellarData()
	}

	override fun bottleMoveInStorageFailed() {
		showError(R.string.cellar_explorer_move_bottle_storage_fail)
	}

}
