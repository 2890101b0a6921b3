/*
 * Filename filter with two shared instances: kind 0 leaves the accept decision to
 * InstrumentUtility.c and any other kind leaves it to ErrorReportHandler.c, so one class serves
 * both report types.
 */
package instrument;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public static final ReportFileFilter instrumentFilter;
    public static final ReportFileFilter errorReportFilter;
    public final int kind;

    static {
        // Built once when the class loads and then shared; kind is their only state.
        instrumentFilter = new ReportFileFilter(0);
        errorReportFilter = new ReportFileFilter(1);
    }

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String fileName) {
        switch (kind) {
            case 0:
                return InstrumentUtility.c(file, fileName);
            default:
                return ErrorReportHandler.c(file, fileName);
        }
    }
}
