/*
 * Stand-in for ProfileInstaller's DiagnosticsCallback: l = onDiagnosticReceived, o = onResultReceived.
 */
package androidx.profileinstaller;

public interface DiagnosticsCallback {
    void l();

    void o(int code, Object data);
}
