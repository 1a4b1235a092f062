package ch.schiller.reporting;

/**
 * Target PDF conformance level. NONE adds no PDF/A constraints.
 */
public enum EPdfConformance {

    /**
     * No specific conformance.
     */
    NONE,
    /**
     * PDF conforms with PDF/A-1a (accessible).
     */
    PDF_A1A,
    /**
     * PDF conforms with PDF/A-1b (visually preserved).
     */
    PDF_A1B;

}
