/*
 * Adds one throwable to another's suppressed list through reflection, so it acts only where
 * Throwable has addSuppressed(Throwable). The method is looked up once, when the nested holder
 * class is first initialized, and a null result makes addSuppressed a no-op; any failure during
 * the invoke is rethrown unchecked.
 */
package app.util.throwable;

import java.lang.reflect.Method;

import app.util.suppression.DefaultSuppressionStrategy;
import app.util.suppression.SuppressionStrategy;

import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {
    public SuppressionStrategy createStrategy() {
        return new DefaultSuppressionStrategy();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            // Reading this field triggers the holder's one-time lookup on first use.
            Method m = AddSuppressedHolder.addSuppressedMethod;
            if (m != null) {
                m.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Method.invoke wraps an exception raised inside addSuppressed itself, such as
            // self-suppression, in InvocationTargetException, and that wrapper is what gets
            // rethrown.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method found = null;
            for (Method method : throwableMethods) {
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only an overload with exactly one parameter of type Throwable matches; any
                    // other parameter count yields null and is skipped.
                    Class<?> singleType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Intrinsics.areEqual(singleType, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
            // Looks up getSuppressed; the result is not used
            for (int i = 0; i < throwableMethods.length && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {}
        }
    }
}
