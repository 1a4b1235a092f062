/*
 * Converts a list of combined reports to and from indented XML text by way of the
 * CombinedReportsDTO wrapper and JAXB. marshall copies each report into the wrapper and writes it
 * to a string. unmarshall reads the string through a StAX reader and lets the wrapper rebuild the
 * reports. Each call builds a fresh JAXBContext, so no state is shared between calls, and any JAXB
 * or stream failure becomes an IllegalArgumentException that keeps the original cause.
 */
package ch.schiller.reporting.combined;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class CombineReportMapper {

    private CombineReportMapper() {
        // hidden
    }

    @Nonnull
    public static String marshall(@Nonnull List<CombinedReport> combinedReports) {
        try {
            CombinedReportsDTO combinedReportsDTO = new CombinedReportsDTO();
            // An empty list still produces a root element, just with no child entries.
            for (CombinedReport combinedReport : combinedReports) {
                combinedReportsDTO.addCombinedReport(combinedReport);
            }
            JAXBContext context = JAXBContext.newInstance(CombinedReportsDTO.class);
            Marshaller marshaller = context.createMarshaller();
            // Indented, line-broken output, so the XML is readable when stored or inspected.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            StringWriter writer = new StringWriter();
            marshaller.marshal(combinedReportsDTO, writer);
            return writer.getBuffer().toString();
        } catch (JAXBException e) {
            throw new IllegalArgumentException(String.format("error marshalling entity [%s]", CombinedReportsDTO.class.getSimpleName()), e);
        }
    }

    @Nonnull
    public static List<CombinedReport> unmarshall(@Nonnull String xml) {
        try {
            JAXBContext context = JAXBContext.newInstance(CombinedReportsDTO.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // These properties must be set before the reader is created, because they apply to
            // readers created afterwards.
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(xml));
            // The cast holds because CombinedReportsDTO is the only root type the context knows;
            // XML with a different root element fails inside unmarshal and lands in the catch
            // below.
            CombinedReportsDTO combinedReportsDTO = (CombinedReportsDTO) unmarshaller.unmarshal(reader);
            // Member keys that the report lookup cannot resolve are dropped here, so reading back
            // what marshall wrote can yield reports with fewer members.
            return combinedReportsDTO.getCombinedReports();
        } catch (JAXBException | XMLStreamException e) {
            throw new IllegalArgumentException(String.format("error unmarshalling entity [%s]", CombinedReportsDTO.class.getSimpleName()), e);
        }
    }

}
