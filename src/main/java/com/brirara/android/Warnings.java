/*
 * Enumerates the SDK's security warnings, each pairing a code, an Android string resource ID for
 * its message and a severity, all exposed through getters.
 */
package com.brirara.android;

import com.solvafen.SUPREME.R;

import org.emvco.threeds.core.Warning$Severity;

enum Warnings {
    SW01("SW01", R.string.threeds_device_jailbroken_warning, Warning$Severity.HIGH),
    SW02("SW02", R.string.threeds_sdk_integrity_tampered_warning, Warning$Severity.HIGH),
    SW03("SW03", R.string.threeds_emulator_used_warning, Warning$Severity.HIGH),
    /**
     * The debugger warning is the only MEDIUM entry; every other warning is HIGH.
     */
    SW04("SW04", R.string.threeds_debugger_attached_warning, Warning$Severity.MEDIUM),
    SW05("SW05", R.string.threeds_os_not_supported_warning, Warning$Severity.HIGH);
    
    String id;
    /**
     * Holds a resource ID rather than text, so a Context is needed to turn it into the message.
     */
    int messageId;
    Warning$Severity severity;
    
    private Warnings(final String id, final int messageId, final Warning$Severity severity) {
        this.id = id;
        this.messageId = messageId;
        this.severity = severity;
    }
    
    public String getId() {
        return this.id;
    }
    
    public int getMessageId() {
        return this.messageId;
    }
    
    public Warning$Severity getSeverity() {
        return this.severity;
    }
}
