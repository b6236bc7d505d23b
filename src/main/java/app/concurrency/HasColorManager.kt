/*
 * Exposes a ColorManager to code that holds an implementing type.
 */
package app.concurrency

import ui.color.ColorManager

public interface HasColorManager {
    public val colorManager: ColorManager
}
