package app.net.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import p9.w_2;
import w8.e0_2;
import w8.h0_2;
import core.k_2;

/**
 * Picks a converter by exact type, or returns null so that the caller can try other providers.
 */
public final class ConverterFactory extends ValueConverter.Provider {
    public boolean completableEnabled = true;

    @Override
    @Nullable
    public ValueConverter<?, e0_2> requestConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        RestClient retrofit
    ) {
        // Raw-type check, so parameterized types of e0_2 or its subtypes pass through unchanged.
        if (e0_2.class.isAssignableFrom(CallUtils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public ValueConverter<h0_2, ?> responseConverter(
        Type            type,
        Annotation[]    annotations,
                        RestClient retrofit
    ) {
        if (type == h0_2.class) {
            // With w_2 present the body is handed on as is, and the caller must close it;
            // otherwise it is buffered and closed here.
            return CallUtils.isAnnotationPresent(annotations, w_2.class)
                     ? IdentityConverter.INSTANCE
                     : ClosingConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }
        // Once k_2 fails to load, the flag stays false and later lookups skip the class reference.
        if (completableEnabled) {
            try {
                if (type == k_2.class) {
                    return UnitConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                completableEnabled = false;
            }
        }
        return null;
    }

    public static final class RequestBodyConverter implements ValueConverter {
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public Object convert(Object value) {
            return (e0_2) value;
        }
    }

    public static final class IdentityConverter implements ValueConverter {
        public static final IdentityConverter INSTANCE = new IdentityConverter();

        @Override
        public Object convert(Object value) {
            return (h0_2) value;
        }
    }

    public static final class ClosingConverter implements ValueConverter {
        public static final ClosingConverter INSTANCE = new ClosingConverter();

        @Override
        public Object convert(Object value) {
            h0_2 body = (h0_2) value;
            // The finally closes the body even if buffering throws.
            try {
                return CallUtils.buffer(body);
            } finally {
                body.close();
            }
        }
    }

    public static final class VoidConverter implements ValueConverter {
        public static final VoidConverter INSTANCE = new VoidConverter();

        /**
         * The body is closed unread because the caller expects no value.
         */
        @Override
        public Object convert(Object value) {
            ((h0_2) value).close();
            return null;
        }
    }

    public static final class UnitConverter implements ValueConverter {
        public static final UnitConverter INSTANCE = new UnitConverter();

        /**
         * Same as VoidConverter, but returns the k_2 singleton in place of null.
         */
        @Override
        public Object convert(Object value) {
            ((h0_2) value).close();
            return k_2.a;
        }
    }

    public static final class ToStringConverter implements ValueConverter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public Object convert(Object value) {
            return value.toString();
        }
    }
}
