// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

public enum ERecordingType {
    RestingECG(0xC62828, '\u2665'),
    ExerciseECG(0x1565C0, '\u2191'),
    HolterECG(0x2E7D32, '\u25CF');

    private final int color;
    private final char symbol;

    ERecordingType(final int color, final char symbol) {
        this.color = color;
        this.symbol = symbol;
    }

    /**
     * RGB.
     */
    public int getColor() {
        return color;
    }

    public char getSymbol() {
        return symbol;
    }
}
