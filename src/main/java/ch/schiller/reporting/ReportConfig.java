/*
 * Holds the mutable settings a report is rendered with: page format and locale, company header
 * lines and logo, date and time patterns, measurement units, grid and line style, the leads used
 * as rhythm strips, which event types to include, print flags and a map of free-form string
 * parameters. The constructor or the field declarations give most fields a default. Amplitude
 * stays 0.0, and the exercise reference color, exercise default lead and generic labels stay null
 * until set. Setters store values without checks, except setCompanyImage. The formatting helpers
 * read dateFormat and timeFormat at call time, so a pattern change takes effect on the next call.
 */
package ch.schiller.reporting;

import ch.schiller.commons.wave.EGridColor;
import ch.schiller.commons.wave.EGridColorLightness;
import ch.schiller.commons.wave.ELineWidth;
import ch.schiller.ecg.ELeadOrder;
import ch.schiller.ecg.data.ECalculatedSignal;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.event.EEventType;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.data.event.IEventList;
import ch.schiller.ecg.pdms.model.EAltitude;
import ch.schiller.ecg.pdms.model.EHeight;
import ch.schiller.ecg.pdms.model.ESpeed;
import ch.schiller.ecg.pdms.model.ETemperature;
import ch.schiller.ecg.pdms.model.EWeight;
import ch.schiller.reporting.config.ConfigParamDesc;
import ch.schiller.reporting.generic.GenericReportConfig;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class ReportConfig {
  private EPaperFormat paperFormat;
  private Locale locale;
  private String[] companyInfo;
  /**
   * Never null: it starts empty and setCompanyImage only replaces it with a present image, so a
   * null argument keeps whatever logo was set before.
   */
  private Optional<BufferedImage> companyImage;

  private String dateFormat;
  private String timeFormat;

  private EHeight heightUnit;
  private EWeight weightUnit;
  private ESpeed speedUnit;
  private ETemperature temperatureUnit;
  private EAltitude altitudeUnit;

  private EGridColor gridColor;
  private EGridColorLightness gridColorLightness;
  private ELineWidth lineWidth;
  /**
   * No default is assigned, so this stays null until setExerciseReferenceColor is called.
   */
  private Color exerciseReferenceColor;

  private ERhythmMode rhythmMode;
  private ELeadOrder leadOrder;
  /**
   * Not set by the constructor, so it reads 0.0 until setAmplitude is called.
   */
  private double amplitude;

  private ISignal selectedRhythm1;
  private ISignal selectedRhythm2;
  private ISignal selectedRhythm3;
  /**
   * Left null by default, and getExerciseDefaultLead then falls back to selectedRhythm1 instead.
   */
  private ISignal exerciseDefaultLead;
  /**
   * Assigned at declaration rather than in the constructor, so every new instance starts with
   * ECalculatedSignal.QTC until it is replaced.
   */
  private ISignal qtcSignal = ECalculatedSignal.QTC;

  private ECurveQuality curveQuality;

  /**
   * Final and supplied only through the constructor, then handed back as-is by
   * getGenericReportConfig.
   */
  private final GenericReportConfig genericReportConfig;

  /**
   * The three generic labels have no default and stay null until set.
   */
  private String genericLabel1;
  private String genericLabel2;
  private String genericLabel3;

  /**
   * Filter applied by getSelectedEvents: an event is kept only when its type is in this set.
   */
  private Set<EEventType> selectedEventTypes;

  /**
   * These three flags are not assigned in the constructor, so they start as false.
   */
  private boolean printInterpretationOnlyIfValidated;
  private boolean trialVersion;
  private boolean draftPrint;

  private boolean thermalPrintout;

  /**
   * Visibility flags with their initial values given here: the first five start true, the last
   * three false.
   */
  private boolean showAbortReason = true;
  private boolean showLactate = true;
  private boolean showVES = true;
  private boolean showSpO2 = true;
  private boolean showRomhiltEstes = true;
  private boolean showExerciseAbsoluteTime = false;
  private boolean showExerciseReferenceCurve = false;
  private boolean showSpirometryLastCalibration = false;

  /**
   * Raw string values keyed by parameter name; they become typed values only when getParamValue
   * reads them.
   */
  private final Map<String, String> dynamicParameters = new HashMap<>();

  public ReportConfig(GenericReportConfig genericReportConfig) {
    paperFormat = EPaperFormat.A4;
    // The JVM default locale is read once here, so changing the default later does not affect an
    // existing config.
    locale = Locale.getDefault();
    companyInfo = new String[] { "Sample Clinic Ltd.", "Sampletown, Exampleland", "+00 00 000 00 00" };
    companyImage = Optional.empty();

    // Patterns for DateTimeFormatter.ofPattern; formatDateTime joins them with one space, which
    // gives "yyyy-MM-dd HH:mm:ss" with these defaults.
    dateFormat = "yyyy-MM-dd";
    timeFormat = "HH:mm:ss";

    heightUnit = EHeight.m;
    weightUnit = EWeight.kg;
    speedUnit = ESpeed.kmh;
    temperatureUnit = ETemperature.Celcius;
    altitudeUnit = EAltitude.Meter;

    gridColor = EGridColor.Grey;
    gridColorLightness = EGridColorLightness.Normal;
    lineWidth = ELineWidth.Normal;
    rhythmMode = ERhythmMode.Sequential;
    leadOrder = ELeadOrder.STANDARD;

    selectedRhythm1 = EECGSignal.ECG_I;
    selectedRhythm2 = EECGSignal.ECG_II;
    selectedRhythm3 = EECGSignal.ECG_III;
    curveQuality = ECurveQuality.Medium;

    // By default only MANUAL events pass getSelectedEvents; setSelectedEventTypes replaces this
    // set outright.
    selectedEventTypes = EnumSet.of(EEventType.MANUAL);

    this.genericReportConfig = genericReportConfig;
    this.thermalPrintout = false;
  }

  /**
   * Stores the raw string; a second call with the same name overwrites the earlier value.
   */
  public void addParamValue(String paramName, String paramValue) {
    dynamicParameters.put(paramName, paramValue);
  }

  /**
   * Copies every entry in, and keys already present are overwritten by the map's values.
   */
  public void addParamValues(Map<String, String> parameters) {
    dynamicParameters.putAll(parameters);
  }

  /**
   * Looks up the raw string by the descriptor's name and deserializes it on every call. If no
   * entry exists, or the name maps to null, the descriptor's default is returned instead, so an
   * unknown parameter yields its default here.
   */
  public <T> T getParamValue(ConfigParamDesc<T> paramDesc) {
    var value = dynamicParameters.get(paramDesc.getName());
    return (value != null) ? paramDesc.deserializeValue(value) : paramDesc.getDefaultValue();
  }

  public boolean isShowAbortReason() {
    return showAbortReason;
  }

  public void setShowAbortReason(boolean showAbortReason) {
    this.showAbortReason = showAbortReason;
  }

  public boolean isShowLactate() {
    return showLactate;
  }

  public void setShowLactate(boolean showLactate) {
    this.showLactate = showLactate;
  }

  public boolean isShowVES() {
    return showVES;
  }

  public void setShowVES(boolean showVES) {
    this.showVES = showVES;
  }

  public boolean isShowSpO2() {
    return showSpO2;
  }

  public void setShowSpO2(boolean showSpO2) {
    this.showSpO2 = showSpO2;
  }

  public boolean isShowRomhiltEstes() {
    return showRomhiltEstes;
  }

  public void setShowRomhiltEstes(boolean showRomhiltEstes) {
    this.showRomhiltEstes = showRomhiltEstes;
  }

  public boolean isShowExerciseAbsoluteTime() {
    return showExerciseAbsoluteTime;
  }

  public void setShowExerciseAbsoluteTime(boolean showExerciseAbsoluteTime) {
    this.showExerciseAbsoluteTime = showExerciseAbsoluteTime;
  }

  public boolean isShowExerciseReferenceCurve() {
    return showExerciseReferenceCurve;
  }

  public void setShowExerciseReferenceCurve(boolean showExerciseReferenceCurve) {
    this.showExerciseReferenceCurve = showExerciseReferenceCurve;
  }

  public boolean isShowSpirometryLastCalibration() {
    return showSpirometryLastCalibration;
  }

  public void setShowSpirometryLastCalibration(boolean showSpirometryLastCalibration) {
    this.showSpirometryLastCalibration = showSpirometryLastCalibration;
  }

  public EPaperFormat getPaperFormat() {
    return paperFormat;
  }

  public void setPaperFormat(EPaperFormat paperFormat) {
    this.paperFormat = paperFormat;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  /**
   * Returns the stored array itself, not a copy, so writes into it change what later callers read.
   */
  public String[] getCompanyInfo() {
    return companyInfo;
  }

  /**
   * Always builds a fresh three-element array; null lines are stored as given.
   */
  public void setCompanyInfo(String line1, String line2, String line3) {
    companyInfo = new String[] { line1, line2, line3 };
  }

  public Optional<BufferedImage> getCompanyImage() {
    return companyImage;
  }

  /**
   * A null image is ignored and leaves the current logo in place. Otherwise only landscape or
   * square images are accepted: 200x100 and 150x150 pass, while 100x200 throws
   * IllegalArgumentException and the previous logo stays.
   */
  public void setCompanyImage(BufferedImage companyImage) {
    if (Objects.nonNull(companyImage)) {
      if (companyImage.getWidth() < companyImage.getHeight()) {
        throw new IllegalArgumentException("Company logo format not supported: Width must be larger than height");
      } else {
        this.companyImage = Optional.of(companyImage);
      }
    }
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public EHeight getHeightUnit() {
    return heightUnit;
  }

  public void setHeightUnit(EHeight heightUnit) {
    this.heightUnit = heightUnit;
  }

  public EWeight getWeightUnit() {
    return weightUnit;
  }

  public void setWeightUnit(EWeight weightUnit) {
    this.weightUnit = weightUnit;
  }

  public ESpeed getSpeedUnit() {
    return speedUnit;
  }

  public void setSpeedUnit(ESpeed speedUnit) {
    this.speedUnit = speedUnit;
  }

  public ETemperature getTemperatureUnit() {
    return temperatureUnit;
  }

  public void setTemperatureUnit(ETemperature temperatureUnit) {
    this.temperatureUnit = temperatureUnit;
  }

  public EAltitude getAltitudeUnit() {
    return altitudeUnit;
  }

  public void setAltitudeUnit(EAltitude altitudeUnit) {
    this.altitudeUnit = altitudeUnit;
  }

  public EGridColor getGridColor() {
    return gridColor;
  }

  public void setGridColor(EGridColor gridColor) {
    this.gridColor = gridColor;
  }

  public EGridColorLightness getGridColorLightness() {
    return gridColorLightness;
  }

  public void setGridColorLightness(EGridColorLightness gridColorLightness) {
    this.gridColorLightness = gridColorLightness;
  }

  public Color getExerciseReferenceColor() {
    return exerciseReferenceColor;
  }

  public void setExerciseReferenceColor(Color exerciseReferenceColor) {
    this.exerciseReferenceColor = exerciseReferenceColor;
  }

  public ELineWidth getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(ELineWidth lineWidth) {
    this.lineWidth = lineWidth;
  }

  public ERhythmMode getRhythmMode() {
    return rhythmMode;
  }

  public void setRhythmMode(ERhythmMode rhythmMode) {
    this.rhythmMode = rhythmMode;
  }

  public ELeadOrder getLeadOrder() {
    return leadOrder;
  }

  public void setLeadOrder(ELeadOrder leadOrder) {
    this.leadOrder = leadOrder;
  }

  public double getAmplitude() {
    return amplitude;
  }

  /**
   * No range check; the value is stored exactly as passed.
   */
  public void setAmplitude(double amplitude) {
    this.amplitude = amplitude;
  }

  public ISignal getSelectedRhythm1() {
    return selectedRhythm1;
  }

  public void setSelectedRhythm1(ISignal selectedRhythm1) {
    this.selectedRhythm1 = selectedRhythm1;
  }

  public ISignal getSelectedRhythm2() {
    return selectedRhythm2;
  }

  public void setSelectedRhythm2(ISignal selectedRhythm2) {
    this.selectedRhythm2 = selectedRhythm2;
  }

  public ISignal getSelectedRhythm3() {
    return selectedRhythm3;
  }

  /**
   * Without an explicit lead this follows whatever selectedRhythm1 holds at call time, so changing
   * rhythm 1 also moves this default until a lead is set.
   */
  public ISignal getExerciseDefaultLead() {
    return exerciseDefaultLead != null ? exerciseDefaultLead : selectedRhythm1; // Default: first lead
  }

  public void setExerciseDefaultLead(ISignal exerciseDefaultLead) {
    this.exerciseDefaultLead = exerciseDefaultLead;
  }

  public void setSelectedRhythm3(ISignal selectedRhythm3) {
    this.selectedRhythm3 = selectedRhythm3;
  }

  public ECurveQuality getCurveQuality() {
    return curveQuality;
  }

  public void setCurveQuality(ECurveQuality curveQuality) {
    this.curveQuality = curveQuality;
  }

  public String getGenericLabel1() {
    return genericLabel1;
  }

  public void setGenericLabel1(String genericLabel1) {
    this.genericLabel1 = genericLabel1;
  }

  public String getGenericLabel2() {
    return genericLabel2;
  }

  public void setGenericLabel2(String genericLabel2) {
    this.genericLabel2 = genericLabel2;
  }

  public String getGenericLabel3() {
    return genericLabel3;
  }

  public void setGenericLabel3(String genericLabel3) {
    this.genericLabel3 = genericLabel3;
  }

  public Set<EEventType> getSelectedEventTypes() {
    return selectedEventTypes;
  }

  /**
   * The set is stored by reference and getSelectedEvents reads it on each call, so later changes
   * to the passed set alter the filter.
   */
  public void setSelectedEventTypes(Set<EEventType> selectedEventTypes) {
    this.selectedEventTypes = selectedEventTypes;
  }

  public boolean isPrintInterpretationOnlyIfValidated() {
    return printInterpretationOnlyIfValidated;
  }

  public void setPrintInterpretationOnlyIfValidated(boolean printInterpretationOnlyIfValidated) {
    this.printInterpretationOnlyIfValidated = printInterpretationOnlyIfValidated;
  }

  public boolean isThermalPrintout() {
    return thermalPrintout;
  }

  public void setThermalPrintout(boolean thermalPrintout) {
    this.thermalPrintout = thermalPrintout;
  }

  public boolean isTrialVersion() {
    return trialVersion;
  }

  public void setTrialVersion(boolean trialVersion) {
    this.trialVersion = trialVersion;
  }

  public boolean isDraftPrint() {
    return draftPrint;
  }

  public void setDraftPrint(boolean draftPrint) {
    this.draftPrint = draftPrint;
  }

  public ISignal getQtcSignal() {
    return qtcSignal;
  }

  public void setQtcSignal(ISignal qtcSignal) {
    this.qtcSignal = qtcSignal;
  }

  public GenericReportConfig getGenericReportConfig() {
    return genericReportConfig;
  }

  /**
   * Walks events.getAllEvents() in its order and keeps those whose type is selected, returning a
   * new list on each call. With an empty selection or no matching events the result is an empty
   * list.
   */
  public List<Event> getSelectedEvents(IEventList events) {
    List<Event> supportedEvents = new ArrayList<>();
    for (Event event : events.getAllEvents()) {
      if (getSelectedEventTypes().contains(event.getEventType())) {
        supportedEvents.add(event);
      }
    }
    return supportedEvents;
  }

  /**
   * Shifts the instant into the JVM default zone before dropping the zone, so the printed
   * wall-clock time is local; null is passed on to the LocalDateTime overload, which prints "--".
   */
  public String formatDateTime(ZonedDateTime dateTime) {
    return formatDateTime((dateTime != null) ? dateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() : null);
  }

  /**
   * The combined pattern is built and parsed on every call, so an invalid dateFormat or timeFormat
   * surfaces here as an IllegalArgumentException from ofPattern, not when it was set.
   */
  public String formatDateTime(LocalDateTime dateTime) {
    if (dateTime == null)
      return "--";
    final StringBuilder simpleFormatterString = new StringBuilder();
    simpleFormatterString.append(dateFormat);
    simpleFormatterString.append(' ');
    simpleFormatterString.append(timeFormat);
    return dateTime.format(DateTimeFormatter.ofPattern(simpleFormatterString.toString()));
  }

  /**
   * The instant is moved to the JVM default zone first, so the printed date is the local calendar
   * day, which can differ from the day in the value's own zone.
   */
  public String formatDate(ZonedDateTime dateTime) {
    if (dateTime == null)
      return "--";
    return DateTimeFormatter.ofPattern(dateFormat).format(dateTime.withZoneSameInstant(ZoneId.systemDefault()));
  }

  /**
   * A LocalDate carries no zone, so it is formatted as given with the date pattern only.
   */
  public String formatDate(LocalDate date) {
    if (date == null)
      return "--";
    return DateTimeFormatter.ofPattern(dateFormat).format(date);
  }

  /**
   * Same as formatDate but with timeFormat, after the same shift into the JVM default zone.
   */
  public String formatTime(ZonedDateTime dateTime) {
    if (dateTime == null)
      return "--";
    return DateTimeFormatter.ofPattern(timeFormat).format(dateTime.withZoneSameInstant(ZoneId.systemDefault()));
  }

  /**
   * Truncates to whole seconds, then splits into hours, minutes and seconds. For example 3,723,500
   * ms gives 3723 s, which is 1 h, 2 min and 3 s, printed as "1:02:03". Hours do not wrap at 24,
   * so 90,000,000 ms prints "25:00:00".
   */
  public String formatDuration(long millis) {
    final long durationInSeconds = millis / 1000;
    final long hours = durationInSeconds / 3600;
    final long minutes = (durationInSeconds - (hours * 3600)) / 60;
    final long seconds = durationInSeconds - (hours * 3600) - (minutes * 60);
    // Hours are printed without padding, while minutes and seconds always get two digits.
    return String.format("%1d:%02d:%02d", hours, minutes, seconds);
  }
}
