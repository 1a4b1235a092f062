// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.license.model;

/**
 * Licensed options; the reports only pass the type on.
 */
public enum EOption {
    Interpretation
}
