/*
 * Holds one raw config string with a source code and converts it on demand to a string, long,
 * double or boolean. For source 0, each conversion returns its empty value without looking at the
 * string. Otherwise the numeric and boolean conversions trim the result of asString, which throws
 * if the value is null, and report parse failures as IllegalArgumentException.
 */
package app.remoteconfig;

import remoteconfig.ConfigValue;

public class ConfigValueImpl implements ConfigValue {

  public final String value;
  public final int source;

  public ConfigValueImpl(String value, int source) {
    this.value = value;
    this.source = source;
  }

  // Source 0 yields the empty value of each type.
  @Override
  public String asString() {
    if (source == 0) {
      return "";
    }

    requireValue();
    return value;
  }

  @Override
  public long asLong() {
    if (source == 0) {
      return 0;
    }

    String trimmedValue = trimmedValue();
    try {
      // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" fails to parse and is
      // rethrown with the original exception as its cause.
      return Long.valueOf(trimmedValue);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(
          String.format("[Value: %s] cannot be converted to a %s.", trimmedValue, "long"), e);
    }
  }

  @Override
  public double asDouble() {
    if (source == 0) {
      return 0;
    }

    String trimmedValue = trimmedValue();
    try {
      return Double.valueOf(trimmedValue);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(
          String.format("[Value: %s] cannot be converted to a %s.", trimmedValue, "double"), e);
    }
  }

  @Override
  public boolean asBoolean() throws IllegalArgumentException {
    if (source == 0) {
      return false;
    }

    String trimmedValue = trimmedValue();

    // The true pattern is tested first, so text that matches both patterns converts to true; text
    // that matches neither throws.
    if (BooleanPatterns.truePattern.matcher(trimmedValue).matches()) {
      return true;
    } else if (BooleanPatterns.falsePattern.matcher(trimmedValue).matches()) {
      return false;
    } else {
      throw new IllegalArgumentException(
        String.format("[Value: %s] cannot be converted to a %s.", trimmedValue, "boolean")
      );
    }
  }

  public final String trimmedValue() {
    return asString().trim();
  }

  /**
   * asString calls this only when source is not 0, so a null value with source 0 still converts
   * without error.
   */
  public final void requireValue() {
    if (value == null) {
      throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
    }
  }

  @Override
  public int getSource() {
    return source;
  }
}
