// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.data;

import java.util.Locale;

public interface ISignal {

    String getDisplayName(Locale locale);

    default String getDisplayName() {
        return getDisplayName(Locale.getDefault());
    }
}
