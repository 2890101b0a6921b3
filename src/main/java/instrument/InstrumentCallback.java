package instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;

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
        // Kind 0 expects an InstrumentData payload; any other kind treats the payload as a List,
        // so a mismatched pair fails at the cast.
        switch (kind) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) payload, response);
                return;
            default:
                ANRHandler.a((List) payload, response);
        }
    }
}
