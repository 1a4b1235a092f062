/*
 * XML-bound mirror of DomainReportConfig used by the JAXB mapping: the copying constructor reads
 * every value out of a config, and getConfig builds a new config from the fields. Because
 * getConfig goes through the full DomainReportConfig constructor, enum values absent from the XML
 * come back as defaults. Absent strings and image stay null, and absent flags read as false.
 */
package ch.schiller.reporting.domain;

import ch.schiller.commons.wave.EGridColor;
import ch.schiller.commons.wave.EGridColorLightness;
import ch.schiller.commons.wave.ELineWidth;
import ch.schiller.ecg.ELeadOrder;
import ch.schiller.ecg.data.ECalculatedSignal;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.reporting.EPaperFormat;
import ch.schiller.reporting.EPdfConformance;
import ch.schiller.reporting.ERhythmMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * With field access, JAXB binds every non-static, non-transient field below, each as an element
 * named after the field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportConfigDTO {

    private EPdfConformance pdfConformance;

    private String companyInfo1;

    private String companyInfo2;

    private String companyInfo3;

    private byte[] companyImage;

    private ELeadOrder leadOrder;

    private ERhythmMode rhythmMode;

    private EPaperFormat paperFormat;

    private EGridColor gridColor;

    private EGridColorLightness gridColorLightness;

    private ELineWidth lineWidth;

    private EECGSignal rhythmLead1;

    private EECGSignal rhythmLead2;

    private EECGSignal rhythmLead3;

    private boolean printInterpretationIfValidated;

    private boolean showReferenceCurve;

    private ECalculatedSignal qtcSignal;

    /**
     * JAXB needs this no-argument constructor to create the object before filling its fields while
     * unmarshalling.
     */
    public DomainReportConfigDTO() {
        // empty default constructor
    }

    /**
     * The argument must not be null, since each line calls a getter on it; DomainReportDTO checks
     * for null before calling this.
     */
    public DomainReportConfigDTO(DomainReportConfig config) {
        this.pdfConformance = config.getPdfConformance();
        this.companyInfo1 = config.getCompanyInfo1();
        this.companyInfo2 = config.getCompanyInfo2();
        this.companyInfo3 = config.getCompanyInfo3();
        this.companyImage = config.getCompanyImage();
        this.leadOrder = config.getLeadOrder();
        this.rhythmMode = config.getRhythmMode();
        this.paperFormat = config.getPaperFormat();
        this.gridColor = config.getGridColor();
        this.gridColorLightness = config.getGridColorLightness();
        this.lineWidth = config.getLineWidth();
        this.rhythmLead1 = config.getRhythmLead1();
        this.rhythmLead2 = config.getRhythmLead2();
        this.rhythmLead3 = config.getRhythmLead3();
        this.printInterpretationIfValidated = config.isPrintInterpretationIfValidated();
        this.showReferenceCurve = config.isShowReferenceCurve();
        this.qtcSignal = config.getQtcSignal();
    }

    /**
     * A new config is built on each call, so edits to the returned object never reach this DTO.
     * The image array is passed through by reference.
     */
    public DomainReportConfig getConfig() {
        return new DomainReportConfig(
                pdfConformance,
                companyInfo1,
                companyInfo2,
                companyInfo3,
                companyImage,
                leadOrder,
                rhythmMode,
                paperFormat,
                gridColor,
                gridColorLightness,
                lineWidth,
                rhythmLead1,
                rhythmLead2,
                rhythmLead3,
                printInterpretationIfValidated,
                showReferenceCurve,
                qtcSignal
        );
    }
}
