package ch.schiller.reporting.helper;

/**
 * Simple enum to define the likely/possible alignments, which can be used.
 */
public enum EReportAlign {
    LEFT, CENTER, RIGHT
}
