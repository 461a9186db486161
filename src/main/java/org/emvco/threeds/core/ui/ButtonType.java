/*
 * The buttons of the challenge screens that a UI customization can style.
 */
package org.emvco.threeds.core.ui;

public enum ButtonType {
    SUBMIT,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND
}
