/*
 * Tests the domain report model. DomainReportMapper writes a list of DomainReport to an XML string
 * and reads it back with config, generic config and report types intact. mergeDomainReport
 * combines a report with a factory one. GenericReportConfig copies each slot of a
 * DomainReportGenericConfig. Report types come from a helper that maps one lead group to a report
 * key, and the asserts check values, nulls and instance identity on the results.
 */
package ch.schiller.reporting.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.schiller.commons.wave.EGridColor;
import ch.schiller.commons.wave.EGridColorLightness;
import ch.schiller.commons.wave.ELineWidth;
import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.ELeadOrder;
import ch.schiller.ecg.data.ECalculatedSignal;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.reporting.EPaperFormat;
import ch.schiller.reporting.EPdfConformance;
import ch.schiller.reporting.ERhythmMode;
import ch.schiller.reporting.generic.EReportLongText;
import ch.schiller.reporting.generic.EReportShortText;
import ch.schiller.reporting.generic.GenericReportConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DomainReportTest {

    /**
     * The single entry goes into an EnumMap, which stays mutable, so a caller can add more lead
     * groups to the returned type, as the round trip test does for the 16-lead key.
     */
    private static DomainReportType type(final String name, final ELeadGroup group, final String key) {
        final Map<ELeadGroup, String> reports = new EnumMap<>(ELeadGroup.class);
        reports.put(group, key);
        return new DomainReportType(name, reports);
    }

    @Test
    void mapperRoundTripKeepsConfigGenericConfigAndReportTypes() {
        // Company info 2 and the second rhythm lead are passed as null to see how each null comes
        // through the round trip.
        final DomainReportConfig config = new DomainReportConfig(EPdfConformance.PDF_A1B, "Clinic", null, "Line 3",
                new byte[] { 1, 2, 3 }, ELeadOrder.STANDARD, ERhythmMode.Simultaneous, EPaperFormat.LETTER, EGridColor.Grey,
                EGridColorLightness.Lightest, ELineWidth.Normal, EECGSignal.ECG_V1, null, EECGSignal.ECG_V5, true, false,
                ECalculatedSignal.QTC);
        // The 18 arguments fill fields 01 to 08 and then 10 to 19: the ninth, Indication, is read
        // back from field 10, and the sixteenth, Room, from field 17.
        final DomainReportGenericConfig generic = new DomainReportGenericConfig(EReportLongText.Name_Last_First, EReportLongText.SSN,
                EReportShortText.Age, null, null, null, null, null, EReportLongText.Indication, null, null, null, null, null, null,
                EReportShortText.Room, EReportLongText.Anamnesis, null);
        // The list is mutable, and the type's report map is extended on the next line, so one type
        // carries two lead-group keys through the XML.
        final List<DomainReportType> types = new ArrayList<>(List.of(type("Rest", ELeadGroup.LeadGroup_12, "R12")));
        types.get(0).getReports().put(ELeadGroup.LeadGroup_16, "R16");
        // The second report has a null department, config and generic config and no types, to
        // check that these empty parts are written and then read back as null.
        final String xml = DomainReportMapper.marshall(List.of(new DomainReport("Institute", "Cardio", config, generic, types),
                new DomainReport("Other", null, null, null, new ArrayList<>())));

        final List<DomainReport> read = DomainReportMapper.unmarshall(xml);
        assertEquals(2, read.size());
        final DomainReport first = read.get(0);
        assertEquals("Institute", first.getInstitute());
        assertEquals("Cardio", first.getDepartment());
        assertEquals(EPdfConformance.PDF_A1B, first.getConfig().getPdfConformance());
        assertEquals("Clinic", first.getConfig().getCompanyInfo1());
        assertNull(first.getConfig().getCompanyInfo2());
        assertArrayEquals(new byte[] { 1, 2, 3 }, first.getConfig().getCompanyImage());
        assertEquals(ERhythmMode.Simultaneous, first.getConfig().getRhythmMode());
        assertEquals(EPaperFormat.LETTER, first.getConfig().getPaperFormat());
        assertEquals(EGridColorLightness.Lightest, first.getConfig().getGridColorLightness());
        assertEquals(EECGSignal.ECG_V1, first.getConfig().getRhythmLead1());
        // The config was built with null for this lead, yet ECG_II is expected after reading, so a
        // missing second rhythm lead is read back as ECG_II.
        assertEquals(EECGSignal.ECG_II, first.getConfig().getRhythmLead2());
        assertEquals(EECGSignal.ECG_V5, first.getConfig().getRhythmLead3());
        assertEquals(true, first.getConfig().isPrintInterpretationIfValidated());
        assertEquals(EReportLongText.Name_Last_First, first.getGenericConfig().getField01());
        assertEquals(EReportShortText.Age, first.getGenericConfig().getField03());
        assertNull(first.getGenericConfig().getField04());
        assertEquals(EReportLongText.Indication, first.getGenericConfig().getField10());
        assertEquals(EReportShortText.Room, first.getGenericConfig().getField17());
        assertEquals(EReportLongText.Anamnesis, first.getGenericConfig().getField18());
        // Both entries come back under the type name, so a type's whole map is written, not only
        // its first key.
        assertEquals(Map.of(ELeadGroup.LeadGroup_12, "R12", ELeadGroup.LeadGroup_16, "R16"),
                first.getReportType("Rest").getReports());
        assertNull(read.get(1).getConfig());
        assertNull(read.get(1).getGenericConfig());

        // Text that is not XML is expected to fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DomainReportMapper.unmarshall("no xml"));
    }

    @Test
    void mergeTakesFactoryTypesReplacedByOwnAndFallsBackToFactoryConfig() {
        final DomainReportConfig factoryConfig = new DomainReportConfig();
        final DomainReportGenericConfig ownGeneric = new DomainReportGenericConfig();
        final DomainReportType ownB = type("B", ELeadGroup.LeadGroup_12, "own");
        final DomainReport own = new DomainReport("I", "D", null, ownGeneric,
                new ArrayList<>(List.of(ownB, type("C", ELeadGroup.LeadGroup_12, "own"))));
        final DomainReportType factoryA = type("A", ELeadGroup.LeadGroup_12, "factory");
        final DomainReport factory = new DomainReport("F", "F", factoryConfig, new DomainReportGenericConfig(),
                List.of(factoryA, type("B", ELeadGroup.LeadGroup_12, "factory")));

        // Own has types B and C, and factory has A and B. The merged list follows the factory's
        // types in their order, with own's B in place of the factory's B, and it drops C, which
        // only own has: [factoryA, ownB]. The own institute and generic config are kept, while
        // own's null config falls back to the factory's instance.
        final DomainReport merged = own.mergeDomainReport(factory);
        assertEquals("I", merged.getInstitute());
        assertSame(factoryConfig, merged.getConfig());
        assertSame(ownGeneric, merged.getGenericConfig());
        assertEquals(List.of(factoryA, ownB), merged.getReportTypes());

        // An existing name gives back the stored instance. An unknown name creates a type with an
        // empty report map and stores it in own, so the next lookup by that name finds the same
        // object.
        assertSame(ownB, own.loadOrCreateReportType("B"));
        final DomainReportType created = own.loadOrCreateReportType("New");
        assertEquals(new HashMap<>(), created.getReports());
        assertSame(created, own.getReportType("New"));
    }

    @Test
    void genericReportConfigTakesEverySlotOfTheDomainConfig() {
        // Each slot gets a different constant, so two swapped slots in the copy would make the
        // lists differ.
        final DomainReportGenericConfig domain = new DomainReportGenericConfig(EReportLongText.FirstName, EReportLongText.LastName,
                EReportShortText.Gender, EReportShortText.Weight, EReportShortText.Height, EReportShortText.SSN,
                EReportShortText.Generic1, EReportShortText.Generic2, EReportLongText.Remark, EReportLongText.Medication,
                EReportShortText.VisitId, EReportShortText.OrderId, EReportShortText.DeviceId, EReportShortText.Location,
                EReportShortText.Pacemaker, EReportShortText.Blank, EReportLongText.Study_UID, EReportLongText.Generic3);
        final GenericReportConfig config = new GenericReportConfig(domain);
        // The lists are compared in slot order, and field 09 is not part of either list.
        assertEquals(List.of(domain.getField01(), domain.getField02(), domain.getField03(), domain.getField04(),
                domain.getField05(), domain.getField06(), domain.getField07(), domain.getField08(), domain.getField10(),
                domain.getField11(), domain.getField12(), domain.getField13(), domain.getField14(), domain.getField15(),
                domain.getField16(), domain.getField17(), domain.getField18(), domain.getField19()),
                List.of(config.getField01(), config.getField02(), config.getField03(), config.getField04(),
                        config.getField05(), config.getField06(), config.getField07(), config.getField08(), config.getField10(),
                        config.getField11(), config.getField12(), config.getField13(), config.getField14(), config.getField15(),
                        config.getField16(), config.getField17(), config.getField18(), config.getField19()));
    }
}
