// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.commons.extension;

/**
 * Marker for types that extensions provide.
 */
public interface IExtension {
}
