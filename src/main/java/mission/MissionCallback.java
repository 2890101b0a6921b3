/*
 * Contract for receiving loaded mission data and for requesting a reload.
 */
package mission;

import com.elvavia.truyenhd.ui.user.mission.MissionParam;

public interface MissionCallback {
    void onMissionLoaded(MissionParam param);
    void reload();
}
