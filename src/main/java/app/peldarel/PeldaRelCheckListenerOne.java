package app.peldarel;

import android.util.Log;
import android.widget.CompoundButton;

import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

public class PeldaRelCheckListenerOne implements CompoundButton.OnCheckedChangeListener {
    /**
     * The PeldaRel argument is not kept; a change is only logged.
     */
    public PeldaRelCheckListenerOne(PeldaRel person){}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("loglog", "đã thay đỏoi 1");
    }
}
