package model;

import org.emvco.threeds.core.WarningSeverity;

/**
 * A security warning of the 3-D Secure SDK (SW01..SW05) with its message and severity, sent in the
 * device data by its id.
 */
public class SdkWarning {
    public String id;
    public String message;
    public WarningSeverity severity;
}
