/*
 * Key whose shared INSTANCE writes nothing into a digest, so it adds no bytes to a hash; toString
 * returns a fixed label.
 */
package app.key;

import app.option.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
