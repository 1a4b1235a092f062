// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.util.Locale;
import java.util.Map;

/**
 * Texts of one domain's acronyms by id; the host registers providers in META-INF/services.
 */
public interface IAcronymProvider {

    String getDomainId();

    Map<Integer, String> getTextBlockMap(Locale locale);
}
