// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.measurement;

import ch.schiller.ecg.data.ISignal;

import java.text.NumberFormat;
import java.util.Locale;

public final class MeasurementValue {

    private final ISignal signal;
    private final Integer value;

    public MeasurementValue(final ISignal signal, final Integer value) {
        this.signal = signal;
        this.value = value;
    }

    /**
     * The value formatted for the locale.
     */
    public String getTranslatedText(final Locale locale) {
        return NumberFormat.getIntegerInstance(locale).format(value);
    }
}
