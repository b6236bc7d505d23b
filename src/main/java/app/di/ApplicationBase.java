/*
 * Abstract, member-free type joining the retained component interface with the entry points for
 * building activity components and reaching the retained lifecycle.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.RetainedEntryPoints;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, RetainedEntryPoints.Lifecycle, GeneratedComponent {
}
