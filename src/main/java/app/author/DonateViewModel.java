/*
 * A shared count of successful donations. count holds the number, and liveCount publishes it,
 * starting at 0 so observers first receive 0.
 */
package app.author;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DonateViewModel extends ViewModel {
        public MutableLiveData<Integer> liveCount = new MutableLiveData<>();
        public int count = 0;
        public DonateViewModel() {
                liveCount.setValue(count);
                }
        }
