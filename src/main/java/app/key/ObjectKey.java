/*
 * Key wrapping one non-null object, rejected with NullPointerException if null; equals and
 * hashCode delegate to that object, so keys around equal objects match.
 */
package app.key;

import app.option.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The digest sees only the bytes of toString in UTF8_CHARSET, so objects with equal
        // strings give equal digests even when equals tells them apart.
        messageDigest.update(object.toString().getBytes(UTF8_CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
