// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg;

import ch.schiller.ecg.data.ISignal;

import java.util.List;

/**
 * Signals laid out column by column in a fixed number of rows.
 */
public final class LeadSetLayout {

    private final List<ISignal> signals;
    private final int rowCount;

    LeadSetLayout(final List<ISignal> signals, final int rowCount) {
        this.signals = signals;
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return (signals.size() + rowCount - 1) / rowCount;
    }

    public ISignal getSignal(final int column, final int row) {
        return signals.get(column * rowCount + row);
    }
}
