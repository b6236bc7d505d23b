package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

/**
 * Abstract base of the view model component: HiltViewModelFactory reads the view model providers
 * through its entry point.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

   /** No view model here takes assisted arguments. */
   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
   }
}
