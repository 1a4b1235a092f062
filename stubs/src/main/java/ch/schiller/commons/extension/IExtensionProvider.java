// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.commons.extension;

import java.util.List;

public interface IExtensionProvider {

    <T extends IExtension> List<T> getExtensions(Class<T> type);
}
