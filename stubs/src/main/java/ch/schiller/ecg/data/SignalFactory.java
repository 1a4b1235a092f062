// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data;

public final class SignalFactory {

    private static final SignalFactory INSTANCE = new SignalFactory();

    private SignalFactory() {
    }

    public static SignalFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The signal with that constant name; an unknown name throws IllegalArgumentException.
     */
    public ISignal lookupSignal(final String name) {
        for (final ECalculatedSignal signal : ECalculatedSignal.values()) {
            if (signal.name().equals(name)) {
                return signal;
            }
        }
        return EECGSignal.valueOf(name);
    }
}
