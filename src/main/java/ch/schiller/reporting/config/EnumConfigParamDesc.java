/*
 * Describes an enum-typed configuration parameter that serializes a value as its constant name and
 * deserializes by exact name match, with an optional list of allowed values.
 */
package ch.schiller.reporting.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EnumConfigParamDesc<T extends Enum<T>> extends ConfigParamDesc<T> {

    private final List<T> allowedValues;

    public EnumConfigParamDesc(String name, String displayName, Class<T> type, T defaultValue) {
        this(name, displayName, type, defaultValue, type.getEnumConstants());
    }

    @SafeVarargs
    public EnumConfigParamDesc(String name, String displayName, Class<T> type, T defaultValue, T... allowedValues) {
        super(name, displayName, type, defaultValue);
        // A null varargs array gives an empty list; otherwise the caller's values are exposed
        // read-only. The three-argument constructor passes every constant of the type.
        this.allowedValues = allowedValues != null ? Collections.unmodifiableList(Arrays.asList(allowedValues)) : Collections.emptyList();
    }

    public List<T> getAllowedValues() {
        return allowedValues;
    }

    @Override
    public String serializeValue(T value) {
        return value == null ? "" : value.name();
    }

    @Override
    public T deserializeValue(String stringValue) {
        T result = null;
        // Matching is case-sensitive and checks all constants of the type, not just allowedValues.
        // Null or unknown input yields null.
        for (T enumValue : getType().getEnumConstants()) {
            if (Objects.equals(stringValue,  enumValue.name())) {
                result = enumValue;
                break;
            }
        }
        return result;
    }
}
