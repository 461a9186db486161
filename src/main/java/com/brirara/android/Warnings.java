/*
 * Enumerates the SDK's security warnings, each pairing a code, an Android string resource ID for
 * its message and a severity, all exposed through getters.
 */
package com.brirara.android;

import com.solvafen.SUPREME.R;

import org.emvco.threeds.core.WarningSeverity;

enum Warnings {
    SW01("SW01", R.string.threeds_device_jailbroken_warning, WarningSeverity.HIGH),
    SW02("SW02", R.string.threeds_sdk_integrity_tampered_warning, WarningSeverity.HIGH),
    SW03("SW03", R.string.threeds_emulator_used_warning, WarningSeverity.HIGH),
    /**
     * The debugger warning is the only MEDIUM entry; every other warning is HIGH.
     */
    SW04("SW04", R.string.threeds_debugger_attached_warning, WarningSeverity.MEDIUM),
    SW05("SW05", R.string.threeds_os_not_supported_warning, WarningSeverity.HIGH);
    
    String id;
    /**
     * Holds a resource ID rather than text, so a Context is needed to turn it into the message.
     */
    int messageId;
    WarningSeverity severity;
    
    private Warnings(final String id, final int messageId, final WarningSeverity severity) {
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
    
    public WarningSeverity getSeverity() {
        return this.severity;
    }
}
