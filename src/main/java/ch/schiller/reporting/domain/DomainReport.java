/*
 * Holds the report settings of one institute and department: an optional layout config, an
 * optional generic-field config and a list of named report types. mergeDomainReport lays these
 * settings over a second, factory instance and returns a new object. getReportType and
 * loadOrCreateReportType look up types by name, and the latter also adds to the list this instance
 * already holds.
 */
package ch.schiller.reporting.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class DomainReport {

    private final String institute;

    private final String department;

    private DomainReportConfig config;

    private DomainReportGenericConfig genericConfig;

    /**
     * Kept by reference, not copied. loadOrCreateReportType appends to it, so the list given to
     * the constructor must accept add when that method is called.
     */
    private final List<DomainReportType> reportTypes;

    public DomainReport(String institute,
                        String department,
                        DomainReportConfig config,
                        DomainReportGenericConfig genericConfig,
                        List<DomainReportType> reportTypes) {
        this.institute = institute;
        this.department = department;
        this.config = config;
        this.genericConfig = genericConfig;
        this.reportTypes = reportTypes;
    }

    public String getInstitute() {
        return institute;
    }

    public String getDepartment() {
        return department;
    }

    public DomainReportConfig getConfig() {
        return config;
    }

    public void setConfig(DomainReportConfig config) {
        this.config = config;
    }

    public DomainReportGenericConfig getGenericConfig() {
        return genericConfig;
    }

    public void setGenericConfig(DomainReportGenericConfig genericConfig) {
        this.genericConfig = genericConfig;
    }

    public List<DomainReportType> getReportTypes() {
        return reportTypes;
    }

    /**
     * The result follows the factory's type order. For example, a factory holding [A, B] and this
     * instance holding [B', C] yield [A, B']; C is dropped because only factory names are looked
     * up. Neither input is changed.
     */
    public DomainReport mergeDomainReport(DomainReport factory) {
        List<DomainReportType> mergedReportTypes = new ArrayList<>();
        for (DomainReportType factoryReportType : factory.getReportTypes()) {
            DomainReportType customReportType = getReportType(factoryReportType.getName());
            if (Objects.nonNull(customReportType)) {
                mergedReportTypes.add(customReportType);
            } else {
                mergedReportTypes.add(factoryReportType);
            }
        }
        return new DomainReport(
                institute, // take "CURRENT"
                department, // take "CURRENT"
                Objects.nonNull(config) ? config : factory.config, // take "CURRENT" OR FACTORY
                Objects.nonNull(genericConfig) ? genericConfig : factory.genericConfig, // take "CURRENT" OR FACTORY
                mergedReportTypes // types of "FACTORY", each replaced by "CURRENT" if present
        );
    }

    /**
     * A linear scan that returns the first type whose name equals the argument, or null if none
     * does. Objects.equals lets a null name match a type whose name is null.
     */
    public DomainReportType getReportType(String name) {
        for (DomainReportType domainReportType : reportTypes) {
            if (Objects.equals(name, domainReportType.getName())) {
                return domainReportType;
            }
        }
        return null;
    }

    public DomainReportType loadOrCreateReportType(String name) {
        DomainReportType domainReportType = getReportType(name);
        if (Objects.nonNull(domainReportType)) {
            return domainReportType;
        }
        DomainReportType newReportType = new DomainReportType(name, new HashMap<>());
        reportTypes.add(newReportType);
        return newReportType;
    }
}
