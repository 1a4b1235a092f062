// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data;

import java.util.Locale;

public enum ECalculatedSignal implements ISignal {
    QTC("QTc");

    private final String displayName;

    ECalculatedSignal(final String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getDisplayName(final Locale locale) {
        return displayName;
    }
}
