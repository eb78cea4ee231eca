/*
 * Shows one shelf of a cellar as a list of depth rows and lets the user open a bottle's details,
 * move a bottle by long-pressing it and then tapping an empty slot, or remove it. The starting
 * state is put in the shared ExploreCellarShelfState holder by newInstance and read back in
 * onViewCreated. The host pushes later changes through onExplorerCellarStateChanged and
 * onExplorerCellarStateReplaced. User actions go to ShelfPresenter, which answers through the View
 * callbacks. Those callbacks update the adapter and then pass results to listeners the host
 * registers with the setOn methods.
 */
package com.dalbeto.app.android.ui.home.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.home.ExploreCellarState
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.presentation.explore.shelf.ShelfPresenter
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode

class ExploreCellarShelfFragment : BaseFragment(), ShelfPresenter.View {

    companion object {
        private const val CELLAR_STATE_ARG = "CELLAR_STATE"
        /**
         * The state is written to a shared holder, not to the fragment's arguments, so each call
         * replaces what any instance reads in onViewCreated.
         */
        fun newInstance(explorerState: ExploreCellarState): ExploreCellarShelfFragment {
            val fragment = ExploreCellarShelfFragment()

            ExploreCellarShelfState.explorerState = explorerState

            return fragment
        }
    }

    /**
     * Each listener starts as a no-op, so events that arrive before the host sets its handlers are
     * dropped instead of failing.
     */
    private var onDetached: () -> Unit = {}
    private var onMoveActivatedListener: (PositionAndBottleIds?) -> Unit = {}
    private var onBottleRemovedListener: (String, String) -> Unit = { _, _ -> }
    private var onBottleMovedListener: (UserBottleAndWine) -> Unit = {}
    /**
     * Looks up the first ShelfPresenter binding in the Koin container on first use and throws if
     * there is none. Initialisation is unsynchronised, so it must first be touched from a single
     * thread.
     */
    private val presenter: ShelfPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ShelfPresenter::class)
            ?: throw Exception("Binding does not exists for type : " + ShelfPresenter::class)
    }

    private lateinit var header: DalbetoHeader
    private lateinit var shelfItems: RecyclerView
    private lateinit var cancelMoveButton: TextView
    private lateinit var moveBottleTipsButton: ImageView
    private lateinit var loader: View
    /**
     * Set only by drawUI and onExplorerCellarStateChanged. bottleMoved and onBottleSelected read
     * it and would throw if they ran before either of these.
     */
    private lateinit var lastExplorerState: ExploreCellarState
    /**
     * Initialised only when the state has selectedShelfData. onExplorerCellarStateChanged uses it
     * without a check.
     */
    private lateinit var shelfAdapter: ShelfAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore_cellar_shelf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any button can trigger a presenter call and detached in onDestroy.
        presenter.attachView(this)

        header = view.findViewById(R.id.header)
        shelfItems = view.findViewById(R.id.shelfItems)
        cancelMoveButton = view.findViewById(R.id.cancelMoveButton)
        moveBottleTipsButton = view.findViewById(R.id.moveBottleTipsButton)
        loader = view.findViewById(R.id.loader)

        header.onLeftIconClicked {
            // Pops the "home_shelf" entry and everything above it, which closes this screen.
            requireActivity().supportFragmentManager.popBackStack("home_shelf", POP_BACK_STACK_INCLUSIVE)
        }
        cancelMoveButton.setOnClickListener {
            // Passing null tells the host to leave move mode.
            onMoveActivatedListener.invoke(null)
        }
        moveBottleTipsButton.setOnClickListener {
            showMoveBottlesTipsPopup()
        }

        // With no shared state the fragment pops itself and returns early, so the tips popup is
        // skipped too.
        ExploreCellarShelfState.explorerState?.let { state ->
            val layoutManager = LinearLayoutManager(requireActivity())

            // Uses the custom name unless it is null or empty; otherwise the zero-based position
            // gives a numbered title, e.g. position 0 shows shelf 1.
            header.setTitle(
                state.selectedShelfData?.shelf?.customName?.nullIfEmpty()
                    ?: getString(R.string.home_clayette_title, state.position + 1)
            )

            shelfItems.layoutManager = layoutManager
            state.selectedShelfData?.let {
                shelfAdapter = ShelfAdapter(
                    shelf = it.shelf,
                    onBottleSelected = ::onBottleSelected,
                    onBottleLongSelected = ::onBottleLongSelected
                )
                shelfItems.adapter = shelfAdapter
                // On every whole-data change notification, smoothly scrolls to the last row.
                shelfAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        shelfItems.smoothScrollToPosition(shelfAdapter.itemCount - 1)
                    }
                })
            }
            drawUI(state)
        } ?: run {
            requireActivity().supportFragmentManager.popBackStack("home_shelf", POP_BACK_STACK_INCLUSIVE)
            return
        }
        // Auto-shows the tips only until the presenter records them as seen; both dialogs record
        // that.
        if (!presenter.moveBottleTipsIsAlreadySeen())
            showMoveBottlesTipsPopup()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDetach() {
        onDetached.invoke()
        super.onDetach()
    }

    fun setOnDetached(handler: () -> Unit) {
        onDetached = handler
    }

    fun setOnMoveActivated(handler: (PositionAndBottleIds?) -> Unit) {
        onMoveActivatedListener = handler
    }

    fun setOnBottleRemoved(handler: (String, String) -> Unit) {
        onBottleRemovedListener = handler
    }

    fun setOnBottleMoved(handler: (UserBottleAndWine) -> Unit) {
        onBottleMovedListener = handler
    }

    /**
     * Updates in place: toggles the move buttons and rebinds every existing row with the new
     * cellar type and moving ids, but does not regroup positions the way drawUI does.
     */
    fun onExplorerCellarStateChanged(newState: ExploreCellarState) {
        this@ExploreCellarShelfFragment.lastExplorerState = newState
        // Exactly one of the cancel-move and tips buttons is visible at a time.
        cancelMoveButton.visibleIf(newState.movingBottle != null)
        moveBottleTipsButton.visibleIf(newState.movingBottle == null)
        shelfAdapter.apply {
            connectedCellarType = newState.connectedCellarType
            movingPositionBottleIds = newState.movingBottle
            notifyItemRangeChanged(0, shelfAdapter.itemCount)
        }

    }

    private var stateScrollY = 0
    private val totalScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            stateScrollY += dy
        }
    }

    fun onExplorerCellarStateReplaced(newState: ExploreCellarState) {
        drawUI(newState)
    }

    /**
     * Rebuilds the rows from the state's positions and records the state for later callbacks.
     * Without selectedShelfData only the buttons change.
     */
    private fun drawUI(state: ExploreCellarState) {
        this@ExploreCellarShelfFragment.lastExplorerState = state
        cancelMoveButton.visibleIf(state.movingBottle != null)
        moveBottleTipsButton.visibleIf(state.movingBottle == null)
        Napier.e(state.selectedShelfData?.shelf.toString())
        state.selectedShelfData?.let {
            shelfAdapter.connectedCellarType = state.connectedCellarType
            // Example: positions with z values 0, 1, 0 become two rows, [z=1] then [both z=0], so
            // the z=0 row is last and is the one the scroll below lands on.
            shelfAdapter.apply {
                movingPositionBottleIds = state.movingBottle
                // One row per depth (z), highest z first
                updateItemsIfPossible(it.positionsAndBottles
                    .groupBy { it.position.z }
                    .values
                    .sortedByDescending { it.firstOrNull()?.position?.z }
                )
            }

            // One-shot listener: after the next layout it removes itself and jumps to the last
            // row. Each drawUI call adds a fresh one.
            shelfItems.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    shelfItems.layoutManager?.scrollToPosition(shelfAdapter.itemCount - 1)
                }
            })
        }

    }

    /**
     * Leaves move mode in both the state and the adapter, moves the bottle inside the adapter,
     * then reports a copy carrying the state's cellarId and the new positionId to the host. If the
     * id is not found in allUserBottles, neither step happens.
     */
    override fun bottleMoved(bottleId: String, newPositionId: String) {
        lastExplorerState.movingBottle = null
        shelfAdapter.apply {
            movingPositionBottleIds = null
            lastExplorerState.allUserBottles
                .firstOrNull { it.bottle.id == bottleId }
                ?.let {
                    moveBottle(
                        movingBottle = it,
                        newPositionId = newPositionId
                    )
                }
        }
        lastExplorerState.allUserBottles.firstOrNull { it.bottle.id == bottleId }?.let {
            onBottleMovedListener.invoke(
                it.copy(
                    bottle = it.bottle.copy(
                        cellarId = lastExplorerState.cellarId,
                        positionId = newPositionId
                    )
                )
            )
        }
    }

    /**
     * The adapter drops the bottle before the host is told, so the shelf updates even if the
     * host's handler does nothing.
     */
    override fun bottleRemoved(cellarId: String, bottleId: String) {
        shelfAdapter.removeBottle(bottleId)
        onBottleRemovedListener.invoke(cellarId, bottleId)
    }

    override fun moveBottleFailed() {
        showError(R.string.alert_move_bottle_failed)
    }

    override fun removeBottleFailed() {
        showError(R.string.alert_remove_bottle_failed)
    }

    /**
     * The key is ignored; a single loader covers every presenter operation.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    /**
     * A filled slot opens the wine details, even while a move is active. An empty slot during a
     * move asks the presenter to move the moving bottle there, within the last state's cellar. An
     * empty slot with no move in progress does nothing.
     */
    internal fun onBottleSelected(data: PositionAndBottle) {
        data.bottle?.let {
            requireActivity().let { context ->
                context.startActivity(
                    WineDetailsActivity.getStartIntent(
                        context = context,
                        wineId = it.wine.id,
                        bottleId = it.bottle.id,
                        positionId = it.bottle.positionId
                    )
                )
            }
        } ?: lastExplorerState.movingBottle?.bottleId?.let {
            presenter.moveBottle(
                bottleId = it,
                cellarId = lastExplorerState.cellarId,
                newPositionId = data.position.id
            )
        }
    }

    /**
     * Marks the tips as seen and offers move, remove and cancel. Buttons are looked up after
     * show(), once the custom view exists; any button not found is simply left without a handler.
     */
    internal fun onBottleLongSelected(data: PositionAndBottle) {
        presenter.setMoveBottleTipsHasSeen()
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.shelf_long_press_action_title)
            .setView(R.layout.dialog_shelf_action_bottle)
            .show()
            .also { dialog ->
                dialog.findViewById<Button>(R.id.moveBottleButton)?.setOnClickListener {
                    dialog.dismiss()
                    // The dialog closes first, then the host gets the slot's position and bottle
                    // ids to start move mode.
                    onMoveActivatedListener.invoke(PositionAndBottleIds.fromPositionAndBottle(data))
                }
                dialog.findViewById<Button>(R.id.removeBottleButton)?.setOnClickListener {
                    dialog.dismiss()
                    // Removal runs only when the slot holds a bottle, and it uses that bottle's
                    // own cellarId.
                    data.bottle?.bottle?.let { bottle ->
                        presenter.removeBottle(
                            bottleId = bottle.id,
                            cellarId = bottle.cellarId
                        )
                    }
                }
                dialog.findViewById<Button>(R.id.dialogDalbetoNegativeButton)?.setOnClickListener {
                    dialog.dismiss()
                }
            }
    }

    /**
     * The tips are recorded as seen as soon as the popup opens, whether or not the user confirms.
     */
    private fun showMoveBottlesTipsPopup() {
        presenter.setMoveBottleTipsHasSeen()
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.move_bottle_dialog_title)
            .setView(R.layout.dialog_move_bottle_tips)
            .show()
            .also { dialog ->
                dialog.findViewById<MaterialButton>(R.id.confirmButton)?.setOnClickListener {
                    dialog.dismiss()
                }
            }
    }
}
