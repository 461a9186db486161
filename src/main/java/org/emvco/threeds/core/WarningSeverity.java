package org.emvco.threeds.core;

/** How serious an SDK security warning is. */
public enum WarningSeverity {
    LOW, MEDIUM, HIGH
}
