/*
 * Fills the public fields of widgets from the app-wide component's providers whenever an inject
 * method is called; no state is kept beyond that component.
 */
package app.di;

import com.prinelio.client.ui.parking.level.selector.DranoNiaPresenter;
import com.prinelio.client.ui.parking.level.selector.DranoNiaSelector;
import com.prinelio.client.ui.widget.action.ActionButton;
import com.prinelio.client.ui.widget.design.ColorSwatch;
import com.prinelio.client.ui.widget.textfield.SearchField;

public final class ViewInjector extends ViewComponentBase {
   public final AppComponent singletonComponent;

   public ViewInjector(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final void injectActionButton(ActionButton button) {
      // The action button gets the same actionHandler and colorManager pairing that many fragments
      // use.
      button.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      button.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectColorSwatch(ColorSwatch swatch) {
      swatch.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectDranoNiaSelector(DranoNiaSelector selector) {
      // A new DranoNiaPresenter is built for each selector from the notification repository and
      // result cache, both fetched now.
      selector.presenter = new DranoNiaPresenter(this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get());
   }

   @Override
   public final void injectSearchField(SearchField field) {
      field.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   /**
    * Nothing is set for the search toolbar.
    */
   @Override
   public final void injectSearchToolbar() {
   }
}
