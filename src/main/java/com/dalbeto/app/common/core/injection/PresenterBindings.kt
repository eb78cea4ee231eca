/*
 * Fills a PmwModule with one binding per screen presenter, keyed by the presenter's KClass.
 * PresenterBindings is a function object of type (PmwModule) -> Unit, so setup code can call it
 * like a lambda and pass in the module to fill. Each call to invoke makes 31 addBinding calls in a
 * fixed order. Every call passes PmwBindingType.factory, a no-argument lambda that constructs the
 * presenter, and false as the last argument. The class keeps no state of its own, and all its
 * effects land in the module passed in.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.alerts.AlertsPresenter
import com.dalbeto.app.common.presentation.auth.SignupPresenter
import com.dalbeto.app.common.presentation.bottle.details.EditBottleDetailsPresenter
import com.dalbeto.app.common.presentation.bottle.drunk.SelectDrunkBottlePresenter
import com.dalbeto.app.common.presentation.bottle.list.AssociatedBottleListPresenter
import com.dalbeto.app.common.presentation.cellars.add.AddConnectedCellarPresenter
import com.dalbeto.app.common.presentation.cellars.add.AddFirstCellarPresenter
import com.dalbeto.app.common.presentation.cellars.add.ConfirmAddCellarReferencePresenter
import com.dalbeto.app.common.presentation.cellars.add.FindConnectedCellarPresenter
import com.dalbeto.app.common.presentation.cellars.add.SearchCellarReferencePresenter
import com.dalbeto.app.common.presentation.cellars.configure.ConfigureShelvesPresenter
import com.dalbeto.app.common.presentation.cellars.details.CellarDetailPresenter
import com.dalbeto.app.common.presentation.cellars.edit.EditCellarPresenter
import com.dalbeto.app.common.presentation.cellars.join.NewUserJoinCellarPresenter
import com.dalbeto.app.common.presentation.cellars.placing.PlacingBottlePresenter
import com.dalbeto.app.common.presentation.cellars.share.ShareCellarPresenter
import com.dalbeto.app.common.presentation.evaluation.EvaluationPresenter
import com.dalbeto.app.common.presentation.explore.HomeExplorerPresenter
import com.dalbeto.app.common.presentation.explore.shelf.ShelfPresenter
import com.dalbeto.app.common.presentation.home.HomePresenter
import com.dalbeto.app.common.presentation.profile.ProfilePresenter
import com.dalbeto.app.common.presentation.profile.contact.ContactPresenter
import com.dalbeto.app.common.presentation.profile.invitations.JoinCellarPresenter
import com.dalbeto.app.common.presentation.search.SearchFullTextPresenter
import com.dalbeto.app.common.presentation.search.SearchPresenter
import com.dalbeto.app.common.presentation.wine.add.CompareWinePresenter
import com.dalbeto.app.common.presentation.wine.add.CreateWinePresenter
import com.dalbeto.app.common.presentation.wine.details.ShowBottlesInCellarPresenter
import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter
import com.dalbeto.app.common.presentation.wine.edit.EditWinePresenter
import com.dalbeto.app.common.presentation.wine.list.MyWinesPresenter

// Registers a factory binding for every presenter.
internal class PresenterBindings : (PmwModule) -> Unit {
  /**
   * Takes the module to fill and returns nothing. It reads no fields, so the same instance can be
   * invoked on more than one module and makes the same 31 addBinding calls on each.
   */
  override fun invoke(module: PmwModule) {
    // Each binding pairs a class key with a lambda. The lambda is only a recipe: nothing is
    // constructed while this method runs, only when the module calls the lambda. To add a
    // presenter, add its import above and a call like this one, with the key and the constructed
    // type being the same class.
    module.addBinding(
        SignupPresenter::class,
        PmwBindingType.factory,
        { SignupPresenter() },
        false
    )
    // Like every entry here, the lambda calls a no-argument constructor, so nothing from the
    // module is handed to EvaluationPresenter when it is created.
    module.addBinding(
      EvaluationPresenter::class,
      PmwBindingType.factory,
      { EvaluationPresenter() },
      false
    )
    // This entry, the next two, and AddConnectedCellarPresenter and FindConnectedCellarPresenter
    // further down all come from the cellars.add package. The list is not grouped by package, so
    // search the whole method before adding a binding to avoid registering the same class twice.
    module.addBinding(
      AddFirstCellarPresenter::class,
      PmwBindingType.factory,
      { AddFirstCellarPresenter() },
      false
    )
    module.addBinding(
      SearchCellarReferencePresenter::class,
      PmwBindingType.factory,
      { SearchCellarReferencePresenter() },
      false
    )
    module.addBinding(
      ConfirmAddCellarReferencePresenter::class,
      PmwBindingType.factory,
      { ConfirmAddCellarReferencePresenter() },
      false
    )
    module.addBinding(
      NewUserJoinCellarPresenter::class,
      PmwBindingType.factory,
      { NewUserJoinCellarPresenter() },
      false
    )
    module.addBinding(
      ProfilePresenter::class,
      PmwBindingType.factory,
      { ProfilePresenter() },
      false
    )
    module.addBinding(
      CellarDetailPresenter::class,
      PmwBindingType.factory,
      { CellarDetailPresenter() },
      false
    )
    module.addBinding(
      ShareCellarPresenter::class,
      PmwBindingType.factory,
      { ShareCellarPresenter() },
      false
    )
    module.addBinding(
      JoinCellarPresenter::class,
      PmwBindingType.factory,
      { JoinCellarPresenter() },
      false
    )
    module.addBinding(
      EditCellarPresenter::class,
      PmwBindingType.factory,
      { EditCellarPresenter() },
      false
    )
    module.addBinding(
      ConfigureShelvesPresenter::class,
      PmwBindingType.factory,
      { ConfigureShelvesPresenter() },
      false
    )
    module.addBinding(
      ContactPresenter::class,
      PmwBindingType.factory,
      { ContactPresenter() },
      false
    )
    module.addBinding(
      HomePresenter::class,
      PmwBindingType.factory,
      { HomePresenter() },
      false
    )
    module.addBinding(
      HomeExplorerPresenter::class,
      PmwBindingType.factory,
      { HomeExplorerPresenter() },
      false
    )
    module.addBinding(
      ShelfPresenter::class,
      PmwBindingType.factory,
      { ShelfPresenter() },
      false
    )
    // SearchPresenter and SearchFullTextPresenter have separate keys, so each lookup yields its
    // own class even though both live in presentation.search.
    module.addBinding(
      SearchPresenter::class,
      PmwBindingType.factory,
      { SearchPresenter() },
      false
    )
    module.addBinding(
      SearchFullTextPresenter::class,
      PmwBindingType.factory,
      { SearchFullTextPresenter() },
      false
    )
    module.addBinding(
      CreateWinePresenter::class,
      PmwBindingType.factory,
      { CreateWinePresenter() },
      false
    )
    module.addBinding(
      CompareWinePresenter::class,
      PmwBindingType.factory,
      { CompareWinePresenter() },
      false
    )
    module.addBinding(
      WineDetailsPresenter::class,
      PmwBindingType.factory,
      { WineDetailsPresenter() },
      false
    )
    // The deeper indentation here, and the shallower indentation at PlacingBottlePresenter and
    // AddConnectedCellarPresenter, is formatting only. The arguments are the same four kinds as in
    // every other entry.
    module.addBinding(
        ShowBottlesInCellarPresenter::class,
        PmwBindingType.factory,
        { ShowBottlesInCellarPresenter() },
        false
    )
    module.addBinding(
      EditBottleDetailsPresenter::class,
      PmwBindingType.factory,
      { EditBottleDetailsPresenter() },
      false
    )
    module.addBinding(
      SelectDrunkBottlePresenter::class,
      PmwBindingType.factory,
      { SelectDrunkBottlePresenter() },
      false
    )
    module.addBinding(
      EditWinePresenter::class,
      PmwBindingType.factory,
      { EditWinePresenter() },
      false
    )
    module.addBinding(
      MyWinesPresenter::class,
      PmwBindingType.factory,
      { MyWinesPresenter() },
      false
    )
    module.addBinding(
    PlacingBottlePresenter::class,
    PmwBindingType.factory,
    { PlacingBottlePresenter() },
    false
    )
    module.addBinding(
      AssociatedBottleListPresenter::class,
      PmwBindingType.factory,
      { AssociatedBottleListPresenter() },
      false
    )
    module.addBinding(
    AddConnectedCellarPresenter::class,
    PmwBindingType.factory,
    { AddConnectedCellarPresenter() },
    false
    )
    module.addBinding(
      FindConnectedCellarPresenter::class,
      PmwBindingType.factory,
      { FindConnectedCellarPresenter() },
      false
    )
    // AlertsPresenter is the last of the 31 entries. Its lambda, like the rest, builds a new
    // instance each time it is called rather than returning one shared object.
    module.addBinding(
      AlertsPresenter::class,
      PmwBindingType.factory,
      { AlertsPresenter() },
      false
    )
  }
}
