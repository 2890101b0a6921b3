package core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(1, 7, 10);

    /** Major version number */
    public final int major;

    /** Minor version number */
    public final int minor;

    /** Patch version number */
    public final int patch;

    /** The three components packed into one number for comparison */
    public final int code;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean b = (
                new IntRange(0, 0xff).contains(major) &&
                        new IntRange(0, 0xff).contains(minor) &&
                        new IntRange(0, 0xff).contains(patch)
        );
        if (!b) {
            String version = major + "." + minor + "." + patch;
            throw new IllegalArgumentException("Version components are out of range: " + version);
        }
        code = (major << 16) + (minor << 8) + patch;
    }

    /**
     * Compares this version with the specified [other] version.
     * @return Int zero if this is equals to other,
     * a negative number if it's less than other, or a positive number
     * if it's greater than other.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        Version other = (Version) o;
        Intrinsics.checkNotNullParameter(other, "other");
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version other = obj instanceof Version ? (Version) obj : null;
        if (other == null) {
            return false;
        }
        return code == other.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
