/*
 * Describes one named parameter: its display name, value type and default, while subclasses
 * convert values to and from the stored string. Equality and hash code use only the name. So two
 * descriptions that share a name but differ in type or default replace each other in sets and
 * maps. Descriptions whose names are null count as equal.
 */
package ch.schiller.reporting.config;

import java.util.Objects;

/**
 * Description of a report parameter whose value is stored as a string. Two descriptions are equal
 * when their names are.
 */
public abstract class ConfigParamDesc<T> {

    private final String name;
    private final String displayName;
    private final Class<T> type;
    private final T defaultValue;

    protected ConfigParamDesc(String name, String displayName, Class<T> type, T defaultValue) {
        this.name = name;
        this.displayName = displayName;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Class<T> getType() {
        return type;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public abstract String serializeValue(T value);

    public abstract T deserializeValue(String stringValue);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConfigParamDesc && Objects.equals(name, ((ConfigParamDesc<?>) obj).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
