/*
 * Immutable set of report layout options: PDF conformance, company header text and image, lead
 * order, rhythm mode and leads, paper format, grid and line styling, two print flags and the QTc
 * signal. The no-argument constructor gives a fixed set of defaults. The full constructor replaces
 * each null enum argument with that same default, so every enum getter returns a non-null value;
 * only the three company strings and the image can be null.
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

public final class DomainReportConfig {

    private final EPdfConformance pdfConformance;

    private final String companyInfo1;

    private final String companyInfo2;

    private final String companyInfo3;

    /**
     * The array is stored and returned by reference, so changing its bytes after construction
     * changes what this config reports.
     */
    private final byte[] companyImage;

    private final ELeadOrder leadOrder;

    private final ERhythmMode rhythmMode;

    private final EPaperFormat paperFormat;

    private final EGridColor gridColor;

    private final EGridColorLightness gridColorLightness;

    private final ELineWidth lineWidth;

    /**
     * The three rhythm leads default to ECG_I, ECG_II and ECG_III, in that order.
     */
    private final EECGSignal rhythmLead1;

    private final EECGSignal rhythmLead2;

    private final EECGSignal rhythmLead3;

    /**
     * Primitive flags have no null case, and both are false in the default config.
     */
    private final boolean printInterpretationIfValidated;

    private final boolean showReferenceCurve;

    private final ECalculatedSignal qtcSignal;

    /**
     * Defaults used when no config is given. They match the fallbacks of the full constructor, so
     * changing one default means changing it in both places.
     */
    public DomainReportConfig() {
        this.pdfConformance = EPdfConformance.NONE;
        this.companyInfo1 = null;
        this.companyInfo2 = null;
        this.companyInfo3 = null;
        this.companyImage = null;
        this.leadOrder = ELeadOrder.STANDARD;
        this.rhythmMode = ERhythmMode.Sequential;
        this.paperFormat = EPaperFormat.A4;
        this.gridColor = EGridColor.Grey;
        this.gridColorLightness = EGridColorLightness.Normal;
        this.lineWidth = ELineWidth.Normal;
        this.rhythmLead1 = EECGSignal.ECG_I;
        this.rhythmLead2 = EECGSignal.ECG_II;
        this.rhythmLead3 = EECGSignal.ECG_III;
        this.printInterpretationIfValidated = false;
        this.showReferenceCurve = false;
        this.qtcSignal = ECalculatedSignal.QTC;
    }

    /**
     * Arguments are positional and several share a type (three strings, three EECGSignal leads,
     * two booleans), so a swapped pair compiles without error. For example, passing null for every
     * object and false for both flags yields the same values as the no-argument constructor.
     */
    public DomainReportConfig(EPdfConformance pdfConformance,
                              String companyInfo1,
                              String companyInfo2,
                              String companyInfo3,
                              byte[] companyImage,
                              ELeadOrder leadOrder,
                              ERhythmMode rhythmMode,
                              EPaperFormat paperFormat,
                              EGridColor gridColor,
                              EGridColorLightness gridColorLightness,
                              ELineWidth lineWidth,
                              EECGSignal rhythmLead1,
                              EECGSignal rhythmLead2,
                              EECGSignal rhythmLead3,
                              boolean printInterpretationIfValidated,
                              boolean showReferenceCurve,
                              ECalculatedSignal qtcSignal) {
        // Each enum is checked on its own, so a config read with only some values set keeps those
        // values and fills the rest with defaults.
        this.pdfConformance = pdfConformance != null ? pdfConformance : EPdfConformance.NONE;
        this.companyInfo1 = companyInfo1;
        this.companyInfo2 = companyInfo2;
        this.companyInfo3 = companyInfo3;
        // The company fields get no default: a null here stays null.
        this.companyImage = companyImage;
        this.leadOrder = leadOrder != null ? leadOrder : ELeadOrder.STANDARD;
        this.rhythmMode = rhythmMode != null ? rhythmMode : ERhythmMode.Sequential;
        this.paperFormat = paperFormat != null ? paperFormat : EPaperFormat.A4;
        this.gridColor = gridColor != null ? gridColor : EGridColor.Grey;
        this.gridColorLightness = gridColorLightness != null ? gridColorLightness : EGridColorLightness.Normal;
        this.lineWidth = lineWidth != null ? lineWidth : ELineWidth.Normal;
        this.rhythmLead1 = rhythmLead1 != null ? rhythmLead1 : EECGSignal.ECG_I;
        this.rhythmLead2 = rhythmLead2 != null ? rhythmLead2 : EECGSignal.ECG_II;
        this.rhythmLead3 = rhythmLead3 != null ? rhythmLead3 : EECGSignal.ECG_III;
        this.printInterpretationIfValidated = printInterpretationIfValidated;
        this.showReferenceCurve = showReferenceCurve;
        this.qtcSignal = qtcSignal != null ? qtcSignal : ECalculatedSignal.QTC;
    }

    /**
     * Never null; NONE when no conformance was chosen.
     */
    public EPdfConformance getPdfConformance() {
        return pdfConformance;
    }

    public String getCompanyInfo1() {
        return companyInfo1;
    }

    public String getCompanyInfo2() {
        return companyInfo2;
    }

    public String getCompanyInfo3() {
        return companyInfo3;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getCompanyImage() {
        return companyImage;
    }

    public ELeadOrder getLeadOrder() {
        return leadOrder;
    }

    public ERhythmMode getRhythmMode() {
        return rhythmMode;
    }

    public EPaperFormat getPaperFormat() {
        return paperFormat;
    }

    public EGridColor getGridColor() {
        return gridColor;
    }

    public EGridColorLightness getGridColorLightness() {
        return gridColorLightness;
    }

    public ELineWidth getLineWidth() {
        return lineWidth;
    }

    public EECGSignal getRhythmLead1() {
        return rhythmLead1;
    }

    public EECGSignal getRhythmLead2() {
        return rhythmLead2;
    }

    public EECGSignal getRhythmLead3() {
        return rhythmLead3;
    }

    public boolean isPrintInterpretationIfValidated() {
        return printInterpretationIfValidated;
    }

    public boolean isShowReferenceCurve() {
        return showReferenceCurve;
    }

    public ECalculatedSignal getQtcSignal() {
        return qtcSignal;
    }
}
