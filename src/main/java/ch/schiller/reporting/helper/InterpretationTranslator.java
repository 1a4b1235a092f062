package ch.schiller.reporting.helper;

import ch.schiller.commons.Strings;
import ch.schiller.commons.lookup.ServiceLookup;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.SignalFactory;
import ch.schiller.ecg.data.measurement.MeasurementValue;
import ch.schiller.ecg.pdms.model.IAcronymProvider;
import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.reporting.ReportException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class translates the interpretation document attached to a exam into a String.<br>
 * The text within an interpretation might be a plain text which will just be retrieved.<br>
 * But it also might be a xml string containing html tags like e.g. &lt;html&gt;&lt;acronym&gt;...&lt;/acronym&gt; More than that, it might
 * be a measurement e.g. whenever a 'cardiovascular age' is calculated. This measurement will be translated into a string as well.
 */
public class InterpretationTranslator {

    private InterpretationTranslator() {};

    public static String translate(final Interpretation interpretation, final Locale locale) {
        return translate(Objects.nonNull(interpretation) ? interpretation.getDocument() : null, locale);
    }

    /**
     * Translates a text block document in to a string
     *
     * @param document The document for which an output string must be generated
     * @param locale   The locale for which the output string will be translated
     * @return The translated (=output) string
     */
    public static String translate(final TextBlockDocument document, final Locale locale) {
        if (Objects.isNull(locale)) {
            throw new IllegalArgumentException("You must provide a locale for which you want to translate the text block document");
        }

        if ((Objects.isNull(document) || Objects.isNull(document.getText()))){
            return null;
        }

        if (document.getText().startsWith("<html>")){
            return translate(locale, document.getText());
        }
        else {
            return document.getPlainText();
        }
    }

    private static String translate(final Locale locale, final String htmlText) {
        final StringBuilder translation = new StringBuilder();
        try {
            //Load the DOM of the passed text
            final Document xmlDocument = parseDocument(htmlText);
            //Retrieve only the body nodes
            final Node rootElement = xmlDocument.getElementsByTagName("body").item(0);
            //Walk along the nodes
            for (Node currentNode = rootElement.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling()) {
                final short nodeType = currentNode.getNodeType();

                //If we have a text node just append its text to the return string
                if (nodeType == Node.TEXT_NODE) {
                    //Unescape the XML string (e.g. &gt; &lt; &amp; to > < &
                    translation.append(Strings.unescapeXml(currentNode.getNodeValue()));
                }

                //If we have an Acronym/Measurement node we must perform a look up to get an id referenced translation
                else if (nodeType == Node.ELEMENT_NODE) {
                    final Element node = (Element) currentNode;

                    //The current node is an acronym node, so we must perform a look up of the map of acronyms and return the referred translated string, if it exists. This
                    //will be searched for in the service loaded acronym provider resource bundles.
                    final boolean isAcronym = node.getNodeName().equals("acronym");

                    //The current node is a custom acronym node, so we must simply return the use defined string.
                    final boolean isCustomAcronym = node.getNodeName().equals("customacronym");

                    //The current node is a measurement node, so we must simply return the value
                    final boolean isMeasurement = node.getNodeName().equals("measurement");

                    //Acronyms
                    if (isAcronym) {
                        //Retrieve specialty and message key to perform the look up of the translated text
                        final String domainId = node.getAttribute("domainId");
                        final String attributeId = node.getAttribute("attributeId");
                        final String translatedAcronym = lookupTextBlockString(locale, domainId, Integer.valueOf(attributeId));
                        translation.append(Objects.nonNull(translatedAcronym) ? translatedAcronym : node.getTextContent());
                    }

                    //Custom acronyms
                    else if (isCustomAcronym) {
                        translation.append(node.getTextContent());
                    }

                    else if (isMeasurement) {
                        //Retrieve signal designation and measurement value and build the resulting text
                        final ISignal signal = SignalFactory.getInstance().lookupSignal(node.getAttribute("signal"));
                        final Integer value = Integer.valueOf(node.getAttribute("value"));
                        translation.append(new MeasurementValue(signal, value).getTranslatedText(locale));
                    }
                    else {
                        throw new ReportException("An Element node in a interpretation html text must be either an acronym or a measurement");
                    }
                }
            }
        }
        catch (IOException e) {
            throw new ReportException("Translation for interpretation [" + htmlText + "] failed.", e);
        }
        return translation.toString();
    }

    /**
     * Method retrieving the string for an acronym/value text within the domain.<br>
     */
    private static String lookupTextBlockString(final Locale locale, final String domainId, final Integer id) {
        for (final IAcronymProvider provider : ServiceLookup.lookupAll(IAcronymProvider.class)) {
            if (provider.getDomainId().equals(domainId)) {
                return provider.getTextBlockMap(locale).get(id);
            }
        }

        return null;
    }

    /**
     * Parses a string and returns the resulting XML DOM document. Extra functionality over the static.
     * <code>DocumentBuilder.parse()</code> is the ability to wrap <code>IOExceptions</code>.
     *
     * @param document The string which should be parsed into a xml document
     * @return The XML document parsed from the string
     * @throws IOException if the string cannot be parsed
     */
    private static Document parseDocument(final String document) throws IOException {
        Document doc = null;
        try {
            final InputSource input = new InputSource(new StringReader(document));
            final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            //No DTDs, so no external entities can be resolved
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            docBuilderFactory.setIgnoringElementContentWhitespace(true);
            final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            doc = docBuilder.parse(input);
        } catch (final ParserConfigurationException ex) {
            throw new IOException("Wrong parser configuration", ex);
        } catch (final SAXException ex) {
            throw new IOException("Wrong XML file structure", ex);
        } catch (final IOException ex) {
            throw new IOException("Error while reading data", ex);
        }
        return doc;
    }
}
