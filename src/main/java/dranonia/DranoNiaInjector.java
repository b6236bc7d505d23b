package dranonia;

import com.prinelio.client.ui.parking.level.LevelParkingActivity;

/**
 * The activity component is cast to this to inject a LevelParkingActivity.
 */
public interface DranoNiaInjector {
    void injectLevelParkingActivity(LevelParkingActivity activity);
}
