// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.time.ZonedDateTime;
import java.util.Set;

/**
 * A recording with what the reports read of it; height and weight are stored as integers that
 * the unit's factor divides, age in months.
 */
public class Recording {

    private ZonedDateTime startTime;
    private ERecordingType recordingType;
    private ERecordingState recordingState;
    private EInterpretationCategory category;
    private Interpretation latestInterpretation;
    private Visit visit;
    private Integer age;
    private Integer height;
    private Integer weight;
    private String orderId;
    private String orderingProvider;
    private String orderProtocol;
    private String deviceId;
    private String room;
    private ResponsiblePerson acquiringTechnician;
    private String genericData1;
    private String genericData2;
    private String genericData3;
    private Set<Medication> medications;
    private TextBlockDocument indicationDocument;
    private String comment;
    private String studyDescription;
    private String studyId;
    private String deviceModel;
    private String deviceVersion;
    private String deviceSerialNr;

    public ZonedDateTime getStartTime() { return startTime; }
    public void setStartTime(ZonedDateTime startTime) { this.startTime = startTime; }
    public ERecordingType getRecordingType() { return recordingType; }
    public void setRecordingType(ERecordingType recordingType) { this.recordingType = recordingType; }
    public ERecordingState getRecordingState() { return recordingState; }
    public void setRecordingState(ERecordingState recordingState) { this.recordingState = recordingState; }
    public EInterpretationCategory getCategory() { return category; }
    public void setCategory(EInterpretationCategory category) { this.category = category; }
    public Interpretation getLatestInterpretation() { return latestInterpretation; }
    public void setLatestInterpretation(Interpretation latestInterpretation) { this.latestInterpretation = latestInterpretation; }
    public Visit getVisit() { return visit; }
    public void setVisit(Visit visit) { this.visit = visit; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public Integer getHeight() { return height; }
    public void setHeight(Integer height) { this.height = height; }
    public Integer getWeight() { return weight; }
    public void setWeight(Integer weight) { this.weight = weight; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderingProvider() { return orderingProvider; }
    public void setOrderingProvider(String orderingProvider) { this.orderingProvider = orderingProvider; }
    public String getOrderProtocol() { return orderProtocol; }
    public void setOrderProtocol(String orderProtocol) { this.orderProtocol = orderProtocol; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getRoom() { return room; }
    public void setRoom(String room) { this.room = room; }
    public ResponsiblePerson getAcquiringTechnician() { return acquiringTechnician; }
    public void setAcquiringTechnician(ResponsiblePerson acquiringTechnician) { this.acquiringTechnician = acquiringTechnician; }
    public String getGenericData1() { return genericData1; }
    public void setGenericData1(String genericData1) { this.genericData1 = genericData1; }
    public String getGenericData2() { return genericData2; }
    public void setGenericData2(String genericData2) { this.genericData2 = genericData2; }
    public String getGenericData3() { return genericData3; }
    public void setGenericData3(String genericData3) { this.genericData3 = genericData3; }
    public Set<Medication> getMedications() { return medications; }
    public void setMedications(Set<Medication> medications) { this.medications = medications; }
    public TextBlockDocument getIndicationDocument() { return indicationDocument; }
    public void setIndicationDocument(TextBlockDocument indicationDocument) { this.indicationDocument = indicationDocument; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getStudyDescription() { return studyDescription; }
    public void setStudyDescription(String studyDescription) { this.studyDescription = studyDescription; }
    public String getStudyId() { return studyId; }
    public void setStudyId(String studyId) { this.studyId = studyId; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceVersion() { return deviceVersion; }
    public void setDeviceVersion(String deviceVersion) { this.deviceVersion = deviceVersion; }
    public String getDeviceSerialNr() { return deviceSerialNr; }
    public void setDeviceSerialNr(String deviceSerialNr) { this.deviceSerialNr = deviceSerialNr; }
}
