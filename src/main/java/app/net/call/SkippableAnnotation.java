/*
 * Hand-built Skippable instance for code that needs the annotation as an object. Equality matches
 * any Skippable, and the hash code is 0, as the annotation contract gives for annotations without
 * elements.
 */
package app.net.call;

import java.lang.annotation.Annotation;

public final class SkippableAnnotation implements Skippable {
    public static final Skippable INSTANCE = new SkippableAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return Skippable.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Skippable;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + Skippable.class.getName() + "()";
    }
}
