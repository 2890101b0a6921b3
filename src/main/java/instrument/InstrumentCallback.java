package instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class InstrumentCallback implements GraphRequest.Callback {
    public final int kind;
    public final Object payload;

    public InstrumentCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Once the server reports success the sent reports are cleared. Kind 0 expects an
        // InstrumentData payload; any other kind treats the payload as a List, so a mismatched
        // pair fails at the cast.
        try {
            JSONObject json = response.getJsonObject();
            if (response.getError() != null || json == null || !json.getBoolean("success")) {
                return;
            }
        } catch (JSONException e) {
            return;
        }
        switch (kind) {
            case 0:
                ((InstrumentData) payload).clear();
                return;
            default:
                for (Object report : (List) payload) {
                    ((InstrumentData) report).clear();
                }
        }
    }
}
