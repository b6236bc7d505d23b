/*
 * Holds one provider per view model and hands the framework a map from view-model class name to
 * provider. Each provider is a SwitchingProvider tagged with a number from 0 to 7; its get()
 * switches on that number and builds the matching view model with new, so every call yields a new
 * object. Dependencies come from the app-wide component, some eagerly through get() and some
 * wrapped in DoubleCheck.lazy, while five of the view models also receive the SavedStateHandle
 * given to the constructor. The numbers in the constructor, the case labels in get() and the keys
 * in getHiltViewModelMap must stay in step, or a key hands out the wrong view model.
 */
package app.di;

import app.cache.PushRegistrationManager;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.prinelio.client.ui.about.AboutViewModel;
import com.prinelio.client.ui.about.ClientSettingsViewModel;
import com.prinelio.client.ui.care.list.FindCareListViewModel;
import com.prinelio.client.ui.care.list.FindCareTabViewModel;
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel;
import com.prinelio.client.ui.care.map.FindCareMapViewModel;
import com.prinelio.client.ui.debug.data.ChangeDataViewModel;
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory extends ViewModelComponentBase {
   /**
    * Assigned once in the constructor and read by getHiltViewModelMap; these fields are not final,
    * so reassigning one changes what later maps hand out.
    */
   public SwitchingProvider aboutViewModelProvider;
   public SwitchingProvider careNearYouMapViewModelProvider;
   public SwitchingProvider changeDataViewModelProvider;
   public SwitchingProvider clientSettingsViewModelProvider;
   public SwitchingProvider findCareListViewModelProvider;
   public SwitchingProvider findCareMapViewModelProvider;
   public SwitchingProvider findCareTabViewModelProvider;
   public SwitchingProvider routePreviewViewModelProvider;
   /**
    * Every view model this component builds that takes a handle receives this one, so they all see
    * the same handle.
    */
   public final SavedStateHandle savedStateHandle;

   public ViewModelFactory(AppComponent singletonComponent, ActivityComponent activityComponent, SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
      // Each provider captures this instance so it can read savedStateHandle; ids run 0 to 7 in
      // field order, for example id 5 is the find-care map provider.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
      this.careNearYouMapViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
      this.changeDataViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
      this.clientSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
      this.findCareListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
      this.findCareMapViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
      this.findCareTabViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
      this.routePreviewViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 7);
   }

   @Override
   public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Pre-sized for the eight entries put below; the keys are fully qualified class names, not
      // Class objects.
      MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(8);
      builder.put("com.prinelio.client.ui.about.AboutViewModel", this.aboutViewModelProvider);
      builder.put("com.prinelio.client.ui.care.map.CareNearYouMapViewModel", this.careNearYouMapViewModelProvider);
      builder.put("com.prinelio.client.ui.debug.data.ChangeDataViewModel", this.changeDataViewModelProvider);
      builder.put("com.prinelio.client.ui.about.ClientSettingsViewModel", this.clientSettingsViewModelProvider);
      builder.put("com.prinelio.client.ui.care.list.FindCareListViewModel", this.findCareListViewModelProvider);
      builder.put("com.prinelio.client.ui.care.map.FindCareMapViewModel", this.findCareMapViewModelProvider);
      builder.put("com.prinelio.client.ui.care.list.FindCareTabViewModel", this.findCareTabViewModelProvider);
      builder.put("com.prinelio.client.ui.routepreview.RoutePreviewViewModel", this.routePreviewViewModelProvider);
      // LazyClassKeyMap lets callers look entries up by Class while the keys stay strings, so each
      // key must exactly equal the class's full name, for example FindCareMapViewModel.class finds
      // the entry put under that class's package-qualified name.
      return LazyClassKeyMap.of(builder.build());
   }

   /** Creates the view model selected by {@code providerId}. */
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponent singletonComponent;
      public final ViewModelFactory viewModelComponent;
      public final int providerId;

      public SwitchingProvider(AppComponent singletonComponent, ViewModelFactory viewModelComponent, int providerId) {
         this.singletonComponent = singletonComponent;
         this.viewModelComponent = viewModelComponent;
         this.providerId = providerId;
      }

      @Override
      public final T get() {
         // Example: the provider built with id 6 reaches case 6 and returns a FindCareTabViewModel
         // holding this component's handle and a lazy session repository.
         switch (this.providerId) {
            case 0:
               // Receives only Lazy wrappers, so none of its four dependencies is fetched until
               // the view model asks.
               return (T) new AboutViewModel(DoubleCheck.lazy(this.singletonComponent.deviceRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.preferenceStoreProvider), DoubleCheck.lazy(this.singletonComponent.manifestRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.settingsManagerProvider));
            case 1:
               // All seven inputs besides the handle are lazy.
               return (T) new CareNearYouMapViewModel(this.viewModelComponent.savedStateHandle, DoubleCheck.lazy(this.singletonComponent.deviceRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.sessionRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.permissionsRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.locationRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.notificationRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.syncCoordinatorProvider), DoubleCheck.lazy(this.singletonComponent.pcapAggregatorProvider));
            case 2:
               // Fetched eagerly; the push manager value is cast, so a value of another type
               // throws ClassCastException.
               return (T) new ChangeDataViewModel(this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.userRepositoryProvider.get(), this.singletonComponent.manifestRepositoryProvider.get(), (PushRegistrationManager) this.singletonComponent.pushManagerProvider.get(), this.singletonComponent.settingsManagerProvider.get());
            case 3:
               // Same eager inputs as case 2 minus the push manager.
               return (T) new ClientSettingsViewModel(this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.userRepositoryProvider.get(), this.singletonComponent.manifestRepositoryProvider.get(), this.singletonComponent.settingsManagerProvider.get());
            case 4:
               // Same lazy set as case 1 without the device repository.
               return (T) new FindCareListViewModel(this.viewModelComponent.savedStateHandle, DoubleCheck.lazy(this.singletonComponent.sessionRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.permissionsRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.locationRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.notificationRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.syncCoordinatorProvider), DoubleCheck.lazy(this.singletonComponent.pcapAggregatorProvider));
            case 5:
               // Four lazy inputs, a subset of case 1's.
               return (T) new FindCareMapViewModel(this.viewModelComponent.savedStateHandle, DoubleCheck.lazy(this.singletonComponent.deviceRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.sessionRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.notificationRepositoryProvider), DoubleCheck.lazy(this.singletonComponent.pcapAggregatorProvider));
            case 6:
               return (T) new FindCareTabViewModel(this.viewModelComponent.savedStateHandle, DoubleCheck.lazy(this.singletonComponent.sessionRepositoryProvider));
            case 7:
               // Unlike the other handle-taking view models, every input here is fetched at
               // creation time.
               return (T) new RoutePreviewViewModel(this.viewModelComponent.savedStateHandle, this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.googleSyncerProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.metricsRepositoryProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get());
            default:
               // Reached only for an id outside 0 to 7, which the constructor never assigns; the
               // AssertionError carries that id.
               throw new AssertionError(this.providerId);
         }
      }
   }
}
