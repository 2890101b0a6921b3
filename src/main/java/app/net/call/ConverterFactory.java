/*
 * Retrofit converter factory for raw bodies: RequestBody parameters pass through unchanged,
 * ResponseBody results are either streamed or buffered, and Void or Kotlin Unit return types
 * consume and close the body. Each converter is a stateless singleton. For any other type both
 * lookup methods return null, so Retrofit moves on to the next registered factory. The only
 * mutable state is completableEnabled, which persists across lookups on the same factory.
 */
package app.net.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class ConverterFactory extends Converter.Factory {
    /**
     * Starts true and turns false for good the first time the Unit class cannot be loaded.
     */
    public boolean completableEnabled = true;

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        Retrofit retrofit
    ) {
        // Raw-type check, so parameterized types of RequestBody or its subtypes pass through unchanged.
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(
        Type            type,
        Annotation[]    annotations,
                        Retrofit retrofit
    ) {
        // This is an identity comparison against the Class object, so only the plain ResponseBody
        // type matches.
        if (type == ResponseBody.class) {
            // With Streaming present the body is handed on as is, and the caller must close it;
            // otherwise it is buffered and closed here.
            return Arrays.stream(annotations).anyMatch(Streaming.class::isInstance)
                     ? IdentityConverter.INSTANCE
                     : ClosingConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }
        // Once Unit fails to load, the flag stays false and later lookups skip the class reference.
        if (completableEnabled) {
            try {
                // Evaluating Unit.class loads the Kotlin class, which throws NoClassDefFoundError
                // when the Kotlin standard library is absent at runtime.
                if (type == Unit.class) {
                    return UnitConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                completableEnabled = false;
            }
        }
        return null;
    }

    public static final class RequestBodyConverter implements Converter {
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public Object convert(Object value) {
            return (RequestBody) value;
        }
    }

    public static final class IdentityConverter implements Converter {
        public static final IdentityConverter INSTANCE = new IdentityConverter();

        @Override
        public Object convert(Object value) {
            return (ResponseBody) value;
        }
    }

    public static final class ClosingConverter implements Converter {
        public static final ClosingConverter INSTANCE = new ClosingConverter();

        @Override
        public Object convert(Object value) throws IOException {
            ResponseBody body = (ResponseBody) value;
            try {
                // Reads the whole body into memory and keeps its content type, so the copy stays
                // readable after the network body is closed below.
                return ResponseBody.create(body.bytes(), body.contentType());
            } finally {
                body.close();
            }
        }
    }

    public static final class VoidConverter implements Converter {
        public static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public Object convert(Object value) {
            ((ResponseBody) value).close();
            // Void results carry no value, so the body is closed unread and null is returned.
            return null;
        }
    }

    public static final class UnitConverter implements Converter {
        public static final UnitConverter INSTANCE = new UnitConverter();

        /**
         * Same as VoidConverter, but returns the Unit singleton in place of null.
         */
        @Override
        public Object convert(Object value) {
            ((ResponseBody) value).close();
            return Unit.INSTANCE;
        }
    }

    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public Object convert(Object value) {
            // Uses the value's own toString, so a null value throws NullPointerException.
            return value.toString();
        }
    }
}
