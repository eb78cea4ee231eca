/*
 * Runs the shared presenters through the container and the back-end replacement. Before each test,
 * TestContainer.signIn supplies a signed-in account. Each presenter is attached to a recording
 * view, and the test starts one job, awaits the view method that job ends in, and reads that
 * call's arguments by position. Two tests work differently: one resolves every container binding
 * by reflection, and one checks the comparator that puts a selected cellar first.
 */
package com.dalbeto.app.common.presentation

import android.app.Application
import com.dalbeto.app.common.core.injection.container.PmwBinding
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.TestBackend
import com.dalbeto.app.common.domain.models.BottleSize
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.explore.HomeExplorerPresenter
import com.dalbeto.app.common.presentation.splash.SplashPresenter
import com.dalbeto.app.common.presentation.wine.add.CreateWinePresenter
import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter
import com.dalbeto.app.common.presentation.wine.details.selectedCellarFirst
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared presenters' jobs, through the container as initKoin builds it and the back end. */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app's own starts its container, made once per process, for *AppTest.
@Config(application = Application::class)
class PresenterJobsTest {

    /**
     * Set before each test; tests that create cellars or wines pass it to TestBackend, so these
     * belong to the user the presenters load.
     */
    private lateinit var account: TestBackend.Account

    @Before
    fun signIn() = runBlocking { account = TestContainer.signIn() }

    @Test
    fun everyBindingOfTheContainerResolves() {
        // Reads PmwModule's private bindings field by reflection from the object that
        // PmwKoin.getKoin returns.
        val bindings = PmwModule::class.java.getDeclaredField("bindings").apply { isAccessible = true }
            .get(PmwKoin.getKoin()) as List<*>
        // Services, DAOs, queries and presenters: each one builds from what the container holds.
        assertTrue(bindings.size > 60)
        // Resolving each binding makes a missing dependency fail here rather than when a screen
        // first asks for it.
        bindings.forEach { (it as PmwBinding<*>).getInstance() }
    }

    @Test
    fun theSplashLoadsTheUserWithoutThenWithCellars() {
        val presenter = SplashPresenter<SplashPresenter.View>()
        val view = presenter.attach(SplashPresenter.View::class.java)

        presenter.getUserData()
        // Argument 1 of userLoaded is the cellar list, which is empty for a new user.
        assertEquals(emptyList<Cellar>(), view.await("userLoaded")[1])

        val cellar = runBlocking { TestBackend.newCellar(account) }
        // The recorded calls are cleared, so the await below reads the second load's userLoaded.
        view.calls.clear()
        presenter.getUserData()
        assertEquals(listOf(cellar.id), (view.await("userLoaded")[1] as List<*>).map { (it as Cellar).id })
    }

    @Test
    fun theSplashTakesAUserOfACountryWithoutDepartmentsAsComplete() {
        runBlocking {
            // The sync puts the catalogue in the cache first, so the presenter can look up the
            // country it.
            PmwKoin.get<DalbetoDataService>().sync()
            PmwKoin.get<UserService>().updateUser(UpdateUser("Ann", "Martin", "it", timeZone = "Europe/Rome"))
        }
        val presenter = SplashPresenter<SplashPresenter.View>()
        val view = presenter.attach(SplashPresenter.View::class.java)

        presenter.getUserData()
        view.await("userLoaded")
        // A user in it with no department must not be reported as invalid.
        assertEquals(null, view.args("userDataIsInvalid"))
    }

    @Test
    fun theExplorerLoadsTheActiveCellarWithItsShelves() {
        val cellar = runBlocking { TestBackend.newCellar(account) }
        val presenter = HomeExplorerPresenter()
        val view = presenter.attach(HomeExplorerPresenter.View::class.java)

        presenter.getActiveCellarData()
        // The destructuring takes the first and fourth arguments: the cellar info and the shelf
        // structures.
        val (info, _, _, structure) = view.await("activeCellarBottlesLoaded")
        assertEquals(cellar.id, (info as CellarInfo).cellar.id)
        // The classic model has two shelves installed.
        assertEquals(2, (structure as List<*>).count { (it as ShelfStructure).shelf.cellarId == cellar.id })
    }

    @Test
    fun wineDetailsLoadAWineAndPrepareBottlesForACellar() {
        val cellar = runBlocking { TestBackend.newCellar(account) }
        val wine = runBlocking { TestBackend.newWine(account, cellar.id) }
        val presenter = WineDetailsPresenter()
        val view = presenter.attach(WineDetailsPresenter.View::class.java)

        presenter.getWineDetails(wine.id)
        assertEquals(wine.id, (view.await("wineLoaded")[2] as UserWine).wine.id)

        presenter.addBottles(cellar.id, wine.id, BottleSize.BOUTEILLE, 3, null, null)
        // The job ends in readyToAddBottlesInCellar, with the cellar first and the PutBottle
        // request third.
        val (filled, _, request) = view.await("readyToAddBottlesInCellar")
        assertEquals(cellar.id, (filled as Cellar).id)
        assertEquals(3, (request as PutBottle).quantity)
        assertEquals(wine.id, request.wineId)
    }

    @Test
    fun theSelectedCellarComesFirstOnEitherSideOfTheComparison() {
        val selected = runBlocking { TestBackend.newCellar(account) }
        val other = selected.copy(id = "other")
        val comparison = selectedCellarFirst(selected.id)
        // The comparison gives -1 when the selected cellar is the first argument and 1 when it is
        // the second, so sorting puts it first.
        assertEquals(-1 to 1, comparison(selected, other) to comparison(other, selected))
    }

    @Test
    fun theWineFormNarrowsRegionsToTheCountryNamed() {
        runBlocking { PmwKoin.get<DalbetoDataService>().sync() }
        val presenter = CreateWinePresenter()
        val view = presenter.attach(CreateWinePresenter.View::class.java)

        // The lookup is by the name Italy. Once setSelectedDesignation arrives, the regions are
        // read from the first argument of updateListOfRegions.
        presenter.getDataForCountryName("Italy")
        view.await("setSelectedDesignation")
        assertEquals(listOf("toscana"), (view.args("updateListOfRegions")!![0] as List<*>).map { (it as Region).id })
    }
}
