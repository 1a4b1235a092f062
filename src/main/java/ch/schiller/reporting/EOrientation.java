/*
 * The two page orientations, portrait and landscape.
 */
package ch.schiller.reporting;

public enum EOrientation {
    PORTRAIT,
    LANDSCAPE;
}
