// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.util.Comparator;

public class Medication {

    private final String medicine;

    public Medication(final String medicine) {
        this.medicine = medicine;
    }

    public String getMedicine() {
        return medicine;
    }

    /**
     * Orders by medicine name.
     */
    public static class MedicationComparator implements Comparator<Medication> {
        @Override
        public int compare(final Medication first, final Medication second) {
            return first.getMedicine().compareTo(second.getMedicine());
        }
    }
}
