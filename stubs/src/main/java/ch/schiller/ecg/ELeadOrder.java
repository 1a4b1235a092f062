// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg;

public enum ELeadOrder {
    STANDARD
}
