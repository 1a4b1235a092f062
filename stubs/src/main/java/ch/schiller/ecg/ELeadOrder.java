// Stand-in for the host's class of the same name; see stubs/README.md.
package ch.schiller.ecg;

public enum ELeadOrder {
    STANDARD
}
