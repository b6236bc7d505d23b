package dranonia;

import com.prinelio.client.ui.parking.level.LevelParkingActivity;

/**
 * Fills the injected members of a LevelParkingActivity; the activity component implements it.
 */
public interface DranoNiaInjector {
    void injectLevelParkingActivity(LevelParkingActivity activity);
}
