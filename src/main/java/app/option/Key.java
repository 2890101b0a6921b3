package app.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An object that can feed its identifying values into a message digest.
 */
public interface Key {
    /**
     * Charset for turning string keys into digest bytes; Options uses it for option keys.
     */
    Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Updates the given messageDigest with values which identify this key.
     *
     * @param messageDigest {@link java.security.MessageDigest} to put parameters into.
     */
    void updateDigest(MessageDigest messageDigest);

    /**
     * Redeclared so implementations define their own value equality alongside the digest.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
