/*
 * Abstract, member-free type combining the injector interfaces for several widgets with the
 * framework's ViewComponent, so ViewInjector must implement each of their inject methods.
 */
package app.di;

import action.ActionButtonInjector;
import fenrotia.DranoNiaSelector_GeneratedInjector;
import design.ColorSwatchInjector;
import textfield.SearchFieldInjector;
import toolbar.SearchToolbarInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements DranoNiaSelector_GeneratedInjector, ActionButtonInjector, ColorSwatchInjector, SearchFieldInjector, SearchToolbarInjector, dagger.hilt.android.components.ViewComponent, GeneratedComponent {
}
