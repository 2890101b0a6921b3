/*
 * Single shared INSTANCE whose string form is the fixed text kotlin.Unit.
 */
package core;

import androidx.annotation.NonNull;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @NonNull
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
