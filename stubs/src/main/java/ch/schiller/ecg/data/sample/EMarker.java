// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import java.util.function.IntPredicate;

/**
 * Sample markers, one bit each in a marker value.
 */
public enum EMarker {
    P_ONSET,
    P_OFFSET,
    QRS_ONSET,
    QRS_OFFSET,
    T_OFFSET,
    PM_TRIGGER;

    public int getBit() {
        return 1 << ordinal();
    }

    public static IntPredicate matchAnyOf(final EMarker... markers) {
        int mask = 0;
        for (final EMarker marker : markers) {
            mask |= marker.getBit();
        }
        final int bits = mask;
        return value -> (value & bits) != 0;
    }

    public static IntPredicate matchNone() {
        return value -> false;
    }
}
