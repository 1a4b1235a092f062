/*
 * Converts lists of DomainReport to and from an XML string through the DomainReportsDTO container
 * and JAXB. Both directions create a new JAXBContext on each call. JAXB or StAX failures are
 * rethrown as IllegalArgumentException carrying the cause.
 */
package ch.schiller.reporting.domain;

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

public final class DomainReportMapper {

    private DomainReportMapper() {
        // private constructor
    }

    @Nonnull
    public static String marshall(@Nonnull List<DomainReport> domainReports) {
        try {
            // Each report is handed to the container's addDomainReport in list order; an empty
            // list still gives a container to marshal.
            DomainReportsDTO domainReportsDTO = new DomainReportsDTO();
            for (DomainReport domainReport : domainReports) {
                domainReportsDTO.addDomainReport(domainReport);
            }
            JAXBContext context = JAXBContext.newInstance(DomainReportsDTO.class);
            Marshaller marshaller = context.createMarshaller();
            // Formatted output adds line breaks and indentation to the returned string.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            StringWriter writer = new StringWriter();
            marshaller.marshal(domainReportsDTO, writer);
            return writer.getBuffer().toString();
        } catch (JAXBException e) {
            throw new IllegalArgumentException(String.format("error marshalling entity [%s]", DomainReportsDTO.class.getSimpleName()), e);
        }
    }

    @Nonnull
    public static List<DomainReport> unmarshall(@Nonnull String xml) {
        try {
            JAXBContext context = JAXBContext.newInstance(DomainReportsDTO.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // neither DTDs nor external entities are resolved
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            // Parsing through a configured StAX reader, rather than handing the string to the
            // unmarshaller, is what lets the two factory settings apply.
            XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(xml));
            // The cast expects the XML root to map to DomainReportsDTO; getDomainReports does the
            // conversion back to domain objects.
            DomainReportsDTO domainReportsDTO = (DomainReportsDTO) unmarshaller.unmarshal(reader);
            return domainReportsDTO.getDomainReports();
        } catch (JAXBException | XMLStreamException e) {
            throw new IllegalArgumentException(String.format("error unmarshalling entity [%s]", DomainReportsDTO.class.getSimpleName()), e);
        }
    }
}
