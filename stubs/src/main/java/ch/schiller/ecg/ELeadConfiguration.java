// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg;

import static ch.schiller.ecg.data.EECGSignal.*;

import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.ISignal;

import java.util.List;

public enum ELeadConfiguration {
    UNDEFINED(null),
    BasicDefi(ELeadGroup.LeadGroup_03, ECG_I, ECG_II, ECG_III),
    Standard12(ELeadGroup.LeadGroup_12, ECG_I, ECG_II, ECG_III, ECG_aVR, ECG_aVL, ECG_aVF,
            ECG_V1, ECG_V2, ECG_V3, ECG_V4, ECG_V5, ECG_V6),
    Standard16(ELeadGroup.LeadGroup_16, ECG_I, ECG_II, ECG_III, ECG_aVR, ECG_aVL, ECG_aVF,
            ECG_V1, ECG_V2, ECG_V3, ECG_V4, ECG_V5, ECG_V6, ECG_V4R, ECG_V7, ECG_V8, ECG_V9);

    private final ELeadGroup leadGroup;
    private final List<ISignal> signals;

    ELeadConfiguration(final ELeadGroup leadGroup, final EECGSignal... signals) {
        this.leadGroup = leadGroup;
        this.signals = List.of(signals);
    }

    /**
     * The leads in the given order; STANDARD is the order they are declared in.
     */
    public List<ISignal> getSignals(final ELeadOrder leadOrder) {
        return signals;
    }

    public ELeadGroup getLeadGroup() {
        return leadGroup;
    }
}
