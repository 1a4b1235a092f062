// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data;

import java.util.Locale;

public enum EECGSignal implements ISignal {
    ECG_I, ECG_II, ECG_III, ECG_aVR, ECG_aVL, ECG_aVF,
    ECG_V1, ECG_V2, ECG_V3, ECG_V4, ECG_V5, ECG_V6,
    ECG_V4R, ECG_V7, ECG_V8, ECG_V9;

    /**
     * The lead name without the prefix, such as "I", "aVR" or "V1".
     */
    @Override
    public String getDisplayName(final Locale locale) {
        return name().substring("ECG_".length());
    }
}
