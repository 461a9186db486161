/*
 * Stand-in for ProfileInstaller's DiagnosticsCallback: l = onDiagnosticReceived, o = onResultReceived.
 */
package androidx.profileinstaller;

public interface c_2 {
    void l();

    void o(int code, Object data);
}
