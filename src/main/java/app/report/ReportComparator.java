/*
 * Sorts instrumentation reports using each type's own compareTo: kind 0 compares InstrumentData,
 * and any other kind compares ErrorReportData.
 */
package app.report;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.Comparator;

public final class ReportComparator implements Comparator {

    public static final ReportComparator CRASH_REPORT_COMPARATOR
            = new ReportComparator(0);

    public static final ReportComparator ERROR_REPORT_COMPARATOR
            = new ReportComparator(1);

    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object t, Object t1) {
        switch (kind) {
            case 0:
                // Both arguments are cast, so an element of the wrong type throws
                // ClassCastException during sorting.
                return ((InstrumentData) t).compareTo((InstrumentData) t1);
            default:
                return ((ErrorReportData) t).compareTo((ErrorReportData) t1);
        }
    }
}
