/*
 * Shares two live values among the fragments of one activity: a reader color and a state that
 * observers apply as text zoom. They start at 999 and -1.
 */
package app.chapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ColorViewModel extends ViewModel {
    public MutableLiveData<Integer> colorData;
    public MutableLiveData<Integer> lockStateData;

    public ColorViewModel() {
        colorData = new MutableLiveData<>();
        lockStateData = new MutableLiveData<>();
        new MutableLiveData<>();

        colorData.setValue(999);
        lockStateData.setValue(-1);
    }
}
