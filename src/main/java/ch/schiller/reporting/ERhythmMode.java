/*
 * The two rhythm modes, sequential and simultaneous.
 */
package ch.schiller.reporting;

public enum ERhythmMode {
    Sequential,
    Simultaneous;
}
