/*
 * Sets up a 3-D Secure 2 service and creates transactions from it. initialize records a usage
 * event and moves the state from UNINITIALIZED to INITIALIZING. It then validates the parameters
 * and UI customization, builds a map of built-in and caller-supplied directory servers keyed by
 * id, and checks that each one's key and certificate parse. Finally it hands the remaining setup
 * to a background thread. createTransaction works only once the state is INITIALIZED: it looks up
 * the requested directory server, creates an ephemeral key, copies the current device data and
 * records a second usage event. Both methods share context, directoryServers and the static
 * manager.
 */
package com.brirara.android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.f0_2;

import com.solvafen.SUPREME.R;

import app.state.SerializableState;
import threeds.ConfigParameters;
import threeds.DirectoryServer;
import threeds.ThreeDS2Service;
import init.InitParams;
import config.SdkConfigBuilder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.emvco.threeds.core.ui.ButtonType;

/**
 * One instance holds the state for both methods, so initialize must run on the same object that
 * later serves createTransaction.
 */
public final class UsdkThreeDS2ServiceImpl implements ThreeDS2Service {
    /**
     * Shared by every instance and built once when the class loads.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Static, so it is shared across all instances. Every initialize call replaces it, including
     * calls later rejected as already initialized.
     */
    public static SdkSession manager;
    /**
     * Set by initialize and used by createTransaction to resolve error strings. It stays null
     * until initialize has run, so an early createTransaction call fails while building its own
     * error message.
     */
    public Context context;

    /**
     * Built from the application context only after every directory server has passed validation,
     * so it stays null if initialize throws earlier.
     */
    public String storeConfig;
    /**
     * Raw map from directory server id string to DirectoryServer. It is rebuilt on each successful
     * pass through initialize, and createTransaction reads it by exact key.
     */
    public HashMap directoryServers;
    /**
     * Holds the caller's parameters only when they are non-null. A null argument throws before
     * this field is touched.
     */
    public ConfigParameters configParameters;
    /**
     * Left untouched when initialize receives a null customization, so it may remain null.
     */
    public SerializableState uiCustomization;
    /**
     * Read by createTransaction as the source of device data. Both of its maps are copied into
     * lists there.
     */
    public SmsRetriever dataStore;

    /**
     * Guards call order. initialize accepts only UNINITIALIZED and moves the state to
     * INITIALIZING; createTransaction accepts only INITIALIZED. Because the move happens before
     * validation, an exception later in initialize leaves the state at INITIALIZING, and a second
     * initialize call is rejected.
     */
    public InitializationState initializationState = InitializationState.UNINITIALIZED;

    /**
     * Runs synchronously up to the start of the background thread and then returns. Returning
     * therefore does not mean setup is complete, and createTransaction stays unusable until the
     * state becomes INITIALIZED.
     */
    public final void initialize(
        final Application context,
        final ConfigParameters configParameters,
        final SerializableState uiCustomization
    ) {

        // Wraps this service with the code 6 and is passed on as the callback in initParams. It is
        // created before any check, so it exists even for calls that are later rejected.
        final ValidatorAdapter validator = new ValidatorAdapter(6, this);

        // Start capturing usage stats
        final UsageTracker counter = new UsageTracker();
        // The event carries only the current time in milliseconds.
        final InitUsageEvent initEvent = new InitUsageEvent(System.currentTimeMillis(), null);
        // Runs before the already-initialized check, so a repeated or failing initialize call
        // still adds an entry under the "initializeMethod" key.
        UsageTracker.addToPreferenceList(
                context,
                "initializeMethod",
                initEvent,
                new InitUsageEventListTypeToken(counter)
        );

        // A fresh helper on every call, published through the static field before the state check
        // runs.
        final SdkSession _manager = new SdkSession();
        manager = _manager;

        // Stored before the state check so that the rejection message below can be resolved from
        // resources.
        this.context = context;

        // Any state other than UNINITIALIZED rejects the call: a second call after success, and
        // also a retry after an earlier failed attempt that left the state at INITIALIZING.
        if (InitializationState.UNINITIALIZED != initializationState) {
            throw new f0_2(context.getString(R.string.already_initialized_error_msg), null);
        }
        // Set before the argument checks. From this point a thrown exception leaves the service
        // stuck in this state.
        initializationState = InitializationState.INITIALIZING;

        // Uses the log tag "g".
        Log.i("g", "Initializing UsdkThreeDSServiceImpl");

        // A null parameter object is the one argument that is always rejected. The message names
        // "configParameters" through the string resource.
        if (null == configParameters) {
            throw new f0_2(context.getString(R.string.parameter_null_error_msg, "configParameters"));
        } else {
            this.configParameters = configParameters;
        }

        // A null customization is allowed and skips the whole block, leaving the field as it was.
        if (uiCustomization != null) {
            // A new object is built instead of keeping the caller's instance. The button
            // customizations are copied into it per button type and the revision below.
            final SerializableState newUiCustomization = new SerializableState();
            // Checks that every button type is a constant.
            for (final ButtonType buttonType: ButtonType.values()) {
                if (buttonType == null) {
                    throw new f0_2("'buttonType' can not be null!", null);
                }
                newUiCustomization.buttonCustomizations.put(buttonType, uiCustomization.buttonCustomizations.get(buttonType));
            }
            // Reads the caller's revision as a boxed Integer, so a missing value shows up as null
            // rather than 0.
            final Integer revision = uiCustomization.revision;
            // A null revision leaves the new object's own default in place, whatever that is.
            if (null != revision) {
                newUiCustomization.revision = revision;
            }
            // Stored only after every button type has passed validation.
            this.uiCustomization = newUiCustomization;
        }

        // Both keys are required under the same group. They are checked before any directory
        // server is built, so an exception here stops initialize while directoryServers still
        // holds its previous value.
        configParameters.require("com.u.usdk", "license-key");
        configParameters.require("com.u.usdk", "usdk-manager-config-url");

        // Bundles this service, the parameters, the context and the callback adapter for the
        // background thread, which receives it through paramsValidator.
        final InitParams initParams = new InitParams();
        initParams.service = this;
        initParams.configParameters = configParameters;
        initParams.context = context;
        initParams.callback = validator;

        // Replaced rather than cleared. The built-in entries go in first and caller entries
        // second, so caller entries win on key clashes.
        this.directoryServers = new HashMap();

        // Each built-in entry below follows the same pattern: id string, optional key id, JWK
        // string, certificate string, display name and logo drawable. Each is stored under its id.
        final String visaDirectoryServerId = "A000000003";
        final String visaJwkPublicKey = "{\"kty\": \"RSA\",\"n\": \"st-HGfPPsX3p6HHEQ9YzourlQj16Nscmm13Cp7cZe4dZB2oWnJqZ7oh_pEoEoOAxBw1x4NFgXKTKdHAeu3VBNVw8SwMTdIC-X16VV-3VIyPbUvJXFp3QoR8WUwPB3F1Lb9SMFNS95boYDZKIOdPW0cP1dRi7pFugsBUZDCP_H3nFfBFHMCBoga-P3AHGj5y8RVpv0hS9jaIsYjX-i58B61OGCB7D0AiADNZJuFzw2-xpNkt6NJJF66FPO8qIh8xR2xGVDf7TtCbss_CugLRgSqKab9YRB8_TBTcy5bxj6O8HD6aL2zGLcMY9dCobXxCodLEtMjJdVL8N-iZrsI2gtw\",\"e\": \"AQAB\"}";
        final String visaCertificate = "-----BEGIN CERTIFICATE-----\nMIIG4TCCBMmgAwIBAgIPUT6WAAAA5aNthPTd5IBlMA0GCSqGSIb3DQEBCwUAMG8x\nCzAJBgNVBAYTAlVTMQ0wCwYDVQQKDARWSVNBMS8wLQYDVQQLDCZWaXNhIEludGVy\nbmF0aW9uYWwgU2VydmljZSBBc3NvY2lhdGlvbjEgMB4GA1UEAwwXVmlzYSBQdWJs\naWMgUlNBIFJvb3QgQ0EwHhcNMjEwNjAzMDAwMDAwWhcNNDEwMzExMDAwMDAwWjB2\nMQswCQYDVQQGEwJVUzENMAsGA1UECgwEVklTQTEvMC0GA1UECwwmVmlzYSBJbnRl\ncm5hdGlvbmFsIFNlcnZpY2UgQXNzb2NpYXRpb24xJzAlBgNVBAMMHlZpc2EgZUNv\nbW1lcmNlIElzc3VpbmcgQ0EgLSBHMjCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCC\nAgoCggIBAI9EkpA/PCs8Rbz8/WTlVKxXvj9Y5BIX6nVHV21IEUafNYAvCqL1o9ht\nrdrmUjZn6ci5Y1g9fGHekTfibDouChkkxyiVs2lz8JoEGuJfuDJ/UjUJRRfs5LlH\nCvWibhMiX/AtdFYzbVPQOtWpyPmf/fZURwa9tLtlAEHr6erAUqLWjm77pyofQWcy\nHT9+Ug8EBsFS3RRAW6ILNiKXCV9ZSHNLLWFmkgbvfyvBE7VmAJavYF2cFIOCtBrX\nDZsV/cxFzObC/EMCyZp9Ooa0iYSFxLaytSx8pwmI0shleFRHKoc76eVcooT7Ym13\nhrh388Gng3C4ZR4UIuaoNlhSLfUnoFlNRDIPwky5KC62uuPBh6aHlKmMOsp0+zTf\nq8u1sjMyzuFyJnk/D12kkLPjTpABSv1zeVjlKxzvlrVNlePgY4lSPvtIbLcBn2YH\nElTe4YoZK12H8RGlhuFDzNm4IWDfqIFiPD7KYFWKp069A6EGA8L93mSoPIs9SCIw\ni2q3shQBOMjeLKhLAB1NgRI1vcL8/deuppey7siKh+15OA0T4vtcLIwtu3SFyMvD\nzMciQV1YbGZmyIWAZwGlqtH0hkkQyeWCrCviIcVZ3MX6dv+oRE1YhI9lXZIbpkhf\n+INbAW7VgEzKAwTruAeme7TLB1UvoYJV3mUCQ0KQaAei/RYeE9tFAgMBAAGjggFx\nMIIBbTAfBgNVHSMEGDAWgBRLTaYO+6AR6K0L4vDzCgAvrIsW+zAdBgNVHQ4EFgQU\nvSdjKKSuVLfII7fBNUIX6cZ4X4UwEgYDVR0TAQH/BAgwBgEB/wIBADAOBgNVHQ8B\nAf8EBAMCAQYwWwYDVR0gBFQwUjAyBggrBgEFBQcCATAmMCQGCCsGAQUFBwIBFhho\ndHRwczovL3d3dy52aXNhLmNvbS9wa2kwCAYGZ4EMAQICMAgGBmeBAwEBATAIBgZn\ngQMBAQIwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMD8GA1UdHwQ4MDYw\nNKAyoDCGLmh0dHA6Ly9lbnJvbGwudmlzYWNhLmNvbS9WaXNhUHVibGljUlNBUm9v\ndC5jcmwwSgYIKwYBBQUHAQEEPjA8MDoGCCsGAQUFBzAChi5odHRwOi8vZW5yb2xs\nLnZpc2FjYS5jb20vVmlzYVB1YmxpY1JTQVJvb3QuY3J0MA0GCSqGSIb3DQEBCwUA\nA4ICAQCBWVbChQzmXCjOwq9UmoDL/MRjfCkh1a+F9+Y3FG+mdI3EbP9q0U9dgH2s\nSQM6WFh3N5PeAUZ1jqA8d3L1nyS1o9/blRyM2viEzYLxQyiAHlwzAwvCz4LyH9Or\nNJ9LUXpa4LNl2KkAr8HHC5lRUCX/igAlEXSeQP/hMb7CJXi7rcZjS7EQjogvmBjL\n2qH04GN2kUluOW5dIfGqTxxKNm9xOgaCGy1mRnr1APcPdYO4dMB/fEcQ6ZF0ONMC\nesxN2wzHxSQsCAFuAH4yBVusfPDbx7sSkT9sYmsuP0Kj3MxWXe6vtfkT+PLOf4rm\nF791yqhBbP4TKjPI9Fkqy0V5EDbPAkFNA3lQpIJ4G2sR8dXiaXJowjCW30HzFlBU\nvbUJOB9IQwBpfuMzuvSVZl89eyOE26lvNbR0zmEDO2t6FZGOcF5XwUihYigpcsru\nDulERt7xfXD5DHJPU/zCwr02RsBY1HtvY2DxycvA1bbVvZo4emz2EzQ5VZd7qlb8\nh7Vaq6CJzHlfiK8SMJY8wwFv0cR3hP7rYzlPGNlfU/2EGt4DOu90o5geZ6DHxD1s\n5iEXSEbviLzPvgX0BgfvzFrBBQ6pyy5SglS5kcFQvqjNCF99Fe969ttz+7I2+g6q\nxaOWHz0rNSoAQ/Bw0vCRO67Ep16qvVoyo5k55Mf63yeFxFi3EQ==\n-----END CERTIFICATE-----";
        // The second argument is null for entries whose JWK has no key id.
        final DirectoryServer visaDs = new DirectoryServer(
                visaDirectoryServerId,
                null,
                visaJwkPublicKey,
                visaCertificate,
                "Visa",
                R.drawable.ic_logo_visa
        );
        // Map key and DirectoryServer id are the same string, which createTransaction relies on
        // when it looks up by id.
        directoryServers.put(visaDirectoryServerId, visaDs);

        final String amexDirectoryServerId = "A000000025";
        final String amexJwkPublicKey = "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"4fxwzQQgWlXr8UWEXED9h938ZGbjawNt_xmPX3r3h8tl2qeth08iNZevTvk4GQ_P4lQLKQcRCo0OooE4QzvnDkOhYF40YdSxXUkIAokmq5gIsp62v-COlXdY5Ne9QWD1wYp5illkpFlQrkZiKThSrvGPQKgI87X24T3owhbydcvH5UaKUr9dKwrc2PeZNemZXnj5ed_U7HblqK_8xKTwOqVwndzoO05FDutnz3_bot8IcGyQWWs4U-IJfzuwXUuUgEmExIolWkEoPrIivewf0WE0LQflsuA6BCPPnMKozeFsogYigoHmHtulGJaO4_aM5RpvVxwVkHAdgjTZpdrSkQ\"}";
        final String amexCertificate = "-----BEGIN CERTIFICATE-----\nMIIDpjCCAo6gAwIBAgIUKIUEno8uwk6ousVAaZDnEVRYgTAwDQYJKoZIhvcNAQEL\nBQAwazELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29t\ncGFueTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmlj\nYXRpb24gQXV0aG9yaXR5MB4XDTE0MDgxMTE0NTMwN1oXDTI5MDgxMTE0NTMwN1ow\nazELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29tcGFu\neTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmljYXRp\nb24gQXV0aG9yaXR5MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvEEf\n8v/HaYba4PeyMcoHP4yRpRi7GcVVkQlHltb40/KuR1/dzAtvS3gxVO0COetO1zsf\npAvfyJ8MJl2HA++264XqUZ8y/OUjyup0Wu9BPKgeRn2D7AOFa3ybY4tXvJjUom40\nA4G/VZWpKHKzn+ltLs2POYyN9MDPPHb8GJnVtNBKecUdJH4RR9vunVRyxqqjYnPX\n/WfYdrEIkV8bZb5D0tnFXJYXAqnSlYmY2SJs2rVWfvpsIfwvAQvfa0zYTs32FsjA\nmySN7GNSWyTAoSBfGxiXcR29Dm0jgveAvwiK46z/tNVD/uLARf4P3JcgkDcCIBQ/\nWAfAdqlhqF/AY4bjiwIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB\n/wQEAwIBxjAdBgNVHQ4EFgQUpeoTDAJApCDbS1ox5CT6mqtJ+2owDQYJKoZIhvcN\nAQELBQADggEBAE1GH7WI23sLPHAPW/Ye9TIsg1zEyOzogVdWWD5z45kPzzNzJv/7\nIDfYpIfwwf1K7dKTvkTr91bEear+vsgAXabKDppaXjOqxQIV4q9whoZzy0xcu3wA\nD80slzlAMyUqmKqI5JRHkq900nYw5VF27m2gevefQRoo24BtSC5uBgKq5NS9+vnY\nkT/USgt0/bhc0zW9ytckI/E5oO0cu3l2yDJBHmsbg7OLpKTnVacBSiR25gk3fzCo\nucdkKEMnocZ8YTKU623oEs440NYYmGhRh6S0RBqREHELPzoKpxZa20FLRpbWdTCp\niSuhpMJJkPctEBxB6Osop+M+ZwSlGrl+o14=\n-----END CERTIFICATE-----";
        // Same pattern as the entry above, with no key id.
        final DirectoryServer amexDs = new DirectoryServer(
                amexDirectoryServerId,
                null,
                amexJwkPublicKey,
                amexCertificate,
                "American Express",
                R.drawable.ic_logo_amex
        );
        directoryServers.put(amexDirectoryServerId, amexDs);

        // Unlike most entries, this one passes a key id. That id is the same string as the "kid"
        // member inside its JWK below.
        final String mastercardDirectoryServerId = "A000000004";
        final String mastercardCertificate = "\"-----BEGIN CERTIFICATE-----\nMIIFxzCCA6+gAwIBAgIQFsjyIuqhw80wNMjXU47lfjANBgkqhkiG9w0BAQsFADB8\nMQswCQYDVQQGEwJVUzETMBEGA1UEChMKTWFzdGVyQ2FyZDEoMCYGA1UECxMfTWFz\ndGVyQ2FyZCBJZGVudGl0eSBDaGVjayBHZW4gMzEuMCwGA1UEAxMlUFJEIE1hc3Rl\nckNhcmQgSWRlbnRpdHkgQ2hlY2sgUm9vdCBDQTAeFw0xNjA3MTQwNzI0MDBaFw0z\nMDA3MTUwODEwMDBaMHwxCzAJBgNVBAYTAlVTMRMwEQYDVQQKEwpNYXN0ZXJDYXJk\nMSgwJgYDVQQLEx9NYXN0ZXJDYXJkIElkZW50aXR5IENoZWNrIEdlbiAzMS4wLAYD\nVQQDEyVQUkQgTWFzdGVyQ2FyZCBJZGVudGl0eSBDaGVjayBSb290IENBMIICIjAN\nBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxZF3nCEiT8XFFaq+3BPT0cMDlWE7\n6IBsdx27w3hLxwVLog42UTasIgzmysTKpBc17HEZyNAqk9GrCHo0Oyk4JZuXHoW8\n0goZaR2sMnn49ytt7aGsE1PsfVup8gqAorfm3IFab2/CniJJNXaWPgn94+U/nsoa\nqTQ6j+6JBoIwnFklhbXHfKrqlkUZJCYaWbZRiQ7nkANYYM2Td3N87FmRanmDXj5B\nG6lc9o1clTC7UvRQmNIL9OdDDZ8qlqY2Fi0eztBnuo2DUS5tGdVy8SgqPM3E12ft\nk4EdlKyrWmBqFcYwGx4AcSJ88O3rQmRBMxtk0r5vhgr6hDCGq7FHK/hQFP9LhUO9\n1qxWEtMn76Sa7DPCLas+tfNRVwG12FBuEZFhdS/qKMdIYUE5Q6uwGTEvTzg2kmgJ\nT3sNa6dbhlYnYn9iIjTh0dPGgiXap1Bhi8B9aaPFcHEHSqW8nZUINcrwf5AUi+7D\n+q/AG5ItiBtQTCaaFm74gv51yutzwgKnH9Q+x3mtuK/uwlLCslj9DeXgOzMWFxFg\nuuwLGX39ktDnetxNw3PLabjHkDlGDIfx0MCQakM74sTcuW8ICiHvNA7fxXCnbtjs\ny7at/yXYwAd+IDS51MA/g3OYVN4M+0pG843Re6Z53oODp0Ymugx0FNO1NxT3HO1h\nd7dXyjAV/tN/GGcCAwEAAaNFMEMwDgYDVR0PAQH/BAQDAgGGMBIGA1UdEwEB/wQI\nMAYBAf8CAQEwHQYDVR0OBBYEFNSlUaqS2hGLFMT/EXrhHeEx+UqxMA0GCSqGSIb3\nDQEBCwUAA4ICAQBLqIYorrtVz56F6WOoLX9CcRjSFim7gO873a3p7+62I6joXMsM\nr0nd9nRPcEwduEloZXwFgErVUQWaUZWNpue0mGvU7BUAgV9Tu0J0yA+9srizVoMv\nx+o4zTJ3Vu5p5aTf1aYoH1xYVo5ooFgl/hI/EXD2lo/xOUfPKXBY7twfiqOziQmT\nGBuqPRq8h3dQRlXYxX/rzGf80SecIT6wo9KavDkjOmJWGzzHsn6Ryo6MEClMaPn0\nte87ukNN740AdPhTvNeZdWlwyqWAJpsv24caEckjSpgpoIZOjc7PAcEVQOWFSxUe\nsMk4Jz5bVZa/ABjzcp+rsq1QLSJ5quqHwWFTewChwpw5gpw+E5SpKY6FIHPlTdl+\nqHThvN8lsKNAQg0qTdEbIFZCUQC0Cl3Ti3q/cXv8tguLJNWvdGzB600Y32QHclMp\neyabT4/QeOesqpx6Da70J2KvLT1j6Ch2BsKSzeVLahrjnoPrdgiIYYBOgeA3T8SE\n1pgagt56R7nIkRQbtesoRKi+NfC7pPb/G1VUsj/cREAHH1i1UKa0aCsIiANfEdQN\n5Ok6wtFJJhp3apAvnVkrZDfOG5we9bYzvGoI7SUnleURBJ+N3ihjARfL4hDeeRHh\nYyLkM3kEyEkrJBL5r0GDjicxM+aFcR2fCBAkv3grT5kz4kLcvsmHX+9DBw==\n-----END CERTIFICATE-----";
        final String mastercardJwkPublicKey = "{\"kty\":\"RSA\",\"kid\":\"3c5ed3190a9ae4b692566bbfde7483be28002388\",\"n\":\"xhfEFuMQfwKcHwSm1rbHmT82eKSCmgpf-8QZwuIBCofl62Y5XDli5eOQeo5-iToJKKgEroMLrIjvvXDSp5MHu0mDmTChD4hiy9s4cAkJokBObgU9HorCOsjSwqNuFovO3jXMp4lgeCTFsF5iAJTZBPN0Nyg2mVZ4kjyAc_4V5oaKEmCgA-Kbi0UNum9n2wN_UYpNiZktk-lr0XrCoOs7KKxGQ2upI7Lr3pO0unIput0IcGQCcehQM4UYvd31x5u8harrun7c6H3jmpPoqEy3DqojvxR05B7zlkqUdbYGu579pCMRijXMyyRfrWEip44pEzJLz1kNCUcvPV8G3ltP3Q\",\"e\":\"AQAB\"}";
        final String mastercardDirectoryServerName = "Mastercard";
        // The key id literal is repeated here instead of being read from the JWK, so the two must
        // be kept equal by hand.
        final DirectoryServer mastercardDs = new DirectoryServer(
                mastercardDirectoryServerId,
                "3c5ed3190a9ae4b692566bbfde7483be28002388",
                mastercardJwkPublicKey,
                mastercardCertificate,
                mastercardDirectoryServerName,
                R.drawable.ic_logo_mastercard
        );
        // Stored under its id like the others. A later caller entry with the same id replaces it.
        directoryServers.put(mastercardDirectoryServerId, mastercardDs);

        final String discoverDirectoryServerId = "A000000152";
        final String discoverCertificate = "\"-----BEGIN CERTIFICATE-----\nMIIEoTCCA4mgAwIBAgICAI0wDQYJKoZIhvcNAQEFBQAwgZwxCzAJBgNVBAYTAlVT\nMREwDwYDVQQIEwhJbGxpbm9pczETMBEGA1UEBxMKUml2ZXJ3b29kczEkMCIGA1UE\nChMbRGlzY292ZXIgRmluYW5jaWFsIFNlcnZpY2VzMRkwFwYDVQQLExBQYXltZW50\nIFNlcnZpY2VzMSQwIgYDVQQDExtleHRlbnRlZHJvb3QucHJvdGVjdGJ1eS5jb20w\nHhcNMTQwMzE5MDAwMDAwWhcNMzQxMjMxMDAwMDAwWjCBnDELMAkGA1UEBhMCVVMx\nETAPBgNVBAgTCElsbGlub2lzMRMwEQYDVQQHEwpSaXZlcndvb2RzMSQwIgYDVQQK\nExtEaXNjb3ZlciBGaW5hbmNpYWwgU2VydmljZXMxGTAXBgNVBAsTEFBheW1lbnQg\nU2VydmljZXMxJDAiBgNVBAMTG2V4dGVudGVkcm9vdC5wcm90ZWN0YnV5LmNvbTCC\nASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBALNsyG9oPkqHwiJ0MeXTkeHO\n+HB7Nktvac0tjRY3ieiloPI90mVaS2etV2yLJw3R7qHq5HjNK5Zr+eg63T6zZwh/\nEIxivpR2qwOVv/+ckTuycKfHGgsteKkC/NQEaIXly4voQUhRdkr3bemBBQR9G2Pa\n+zxuPE5PgC5jnBqabE07exgBemRQpaSlwDCoEZ7w6zcS64HnvA6VqLyPt/spbvHS\n6kVjjEjDUFoRRq8teFaKoAzkQYp3DyIRmj70UW8EPVsHK1psKIqoblKDsfwZ4xR8\nE6bMsE/tW7LrnGWFrRxzUzZz3y0BaZbGb/lzdbcxu/ZczQx+176HO4t3f6ZMJiEC\nAQOjgewwgekwIgYDVR0jAQEABBgwFoAUzRpCPovmFP5lf7UtRZ3jArTB/wcwIAYD\nVR0OAQEABBYEFM0aQj6L5hT+ZX+1LUWd4wK0wf8HMBIGA1UdEwEB/wQIMAYBAf8C\nAQEwDwYDVR0PAQH/BAUDAwCGADAqBgNVHSUBAQAEIDAeBggrBgEFBQcDAQYIKwYB\nBQUHAwIGCCsGAQUFBwMJMFAGA1UdHwEBAARGMEQwQqJAhj5odHRwOi8vd3d3LmRp\nc2NvdmVyZmluYW5jaWFsY2VydC5jb20vY3Jscy9SZXZvY2F0aW9uTGlzdF8xLmNy\nbDANBgkqhkiG9w0BAQUFAAOCAQEAWEQpwrxMRthv6LbAeLL5jE5C7li1P9KxNTWS\n5NY+JlC1PmEIsqdWOdweXTyfIQ7rWuKJjEy1EZY7t/WKJYEk/mLS4Gr0RdP2wkus\ntKWaoFjWKp0xcRotKoB8ybGY53KwqDpsTZHZBKNTcpPLdcqX+XWSEHNqkyNizKcF\nxH/wJodPhQLzHnPAOBIl34IaOx8r98/bAoTC/XQ87tnh8PK+ZgHyr9igvhuL/L3v\nEJT4iUu5AwGTFDtFRls03Le1BK2aVwf1e+tWatlbQhqxBuj9w8k0BoR/+eM9vdPI\nI7PvKE8UlqzD4CulHpFaKnltBPkZllf9TDI+Nmwx4JQ2kKBpOg==\n-----END CERTIFICATE-----\n\"";
        final String discoverJwkPublicKey = "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"rmGJq5hk39NQB185obcME9eh8vsCe6r_cJIoyteJOWSW5WOy9iXXO9P4xJYERGwgOwJEj6y11CCVaZ3xouM_gMYThPq3oE61aqbSsvfAahlo9cvUM4XOztY7-Df75cIUCf5VuL3Gzvck54uV-wjafP9KKcxZ3CHFqx8HWqrEEyY0Dt0DbC3Fm8l3QciIKuhni0LglFc1sG6jPoHcpsFC_QISIYxz8YB0-PTfAiXq79FS-5EmS16CHw9wp_uMhZ2hOhFGhrpluE3qojC-rRIWHBP0soLxhyeGQxIUP9l3OfaLP-rTygJ_PF_dghzdhYbPApSAi96BRKwU9YqzhA7jCQ\"}";
        final String discoverDirectoryServerName = "Discover";
        // Built with a null key id, like most entries.
        final DirectoryServer discoverDs = new DirectoryServer(
                discoverDirectoryServerId,
                null,
                discoverJwkPublicKey,
                discoverCertificate,
                discoverDirectoryServerName,
                R.drawable.ic_logo_discover
        );
        directoryServers.put(discoverDirectoryServerId, discoverDs);

        final String jcbDirectoryServerId = "A000000065";
        final String jcbCertificate = "-----BEGIN CERTIFICATE-----\nMIIDVzCCAj+gAwIBAgIBATANBgkqhkiG9w0BAQsFADBNMQswCQYDVQQGEwJKUDEW\nMBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMdSkNCIERTIFJvb3QgQ0Eg\nRU1WIDMtRCBTZWN1cmUwHhcNMTgwMTA5MDIzOTMzWhcNMzYwMTA5MDIzOTMzWjBN\nMQswCQYDVQQGEwJKUDEWMBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMd\nSkNCIERTIFJvb3QgQ0EgRU1WIDMtRCBTZWN1cmUwggEiMA0GCSqGSIb3DQEBAQUA\nA4IBDwAwggEKAoIBAQCmSll0tye7bZoLVu+fEMczcGKHmEVv6hFcDSjjiyl+O2yH\nl+uwtJQ3liRLb/c88a12OOtvitC8jPb2mRJu4F2RBjh+/k+DRuHO/FNRHp44aCF3\nL4gDKU456rHKr3Ue3WJnGum9Xb/X5POp5hNf0/KZIojtSbgmFLkzEaL+gFxuNPlC\nWSHa0P4wmZP97IAHh6qfGt15Al11qarpqwCjLSKsv9IxTCC80n6da5AWgb59k6pP\ndLRmVCWiz+zXziWSzQN6DHLGJpPWVN+Wk33Z05dS6AZa7VifMg31lCdFCt9FuPFx\nAJ++nWydNOQp/Pw31U47IOsrg97Ung6mytMWzjWRAgMBAAGjQjBAMA8GA1UdEwEB\n/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgHGMB0GA1UdDgQWBBTu+hXcLdA0GBsvzGca\nRnEKVakh3jANBgkqhkiG9w0BAQsFAAOCAQEAcUt8ELxW/wQwxDTKZFYF5slFrcjb\nWIeqpcb9rolrqsCmiFsT6IjdsvV+GA4c9WRCoqeFVE+BPiQytc4zuyxBKS8sipMn\nFyB23YkOTViP5WRv3QDCDcfYalPRJpt8TSrqS2Bw4khtVOc4qRlA5PgRtvKgRVKo\nzBAbzPOAHCZB+IcuRL4c5ioI/rp6bJTXupdevgVHoNdGpkSNcW7iaXq1r31dBop1\n8efVyY1jeQn+sYjSXBVNKKQCyfEXo5JXQTaWDVCPtX5p2M5tnQA5szv8gWkzpkqN\nO+1PGSIyLBJnl29N3wCTyIuRrVe6IHdRtb0ongrGA+tAUeU5sZXRR43gag==\n-----END CERTIFICATE-----";
        final String jcbJwkPublicKey = "{\"kty\":\"RSA\",\"n\":\"y5PAzMFBQZCGEoFQD0hwTBctkVwmUH85avvF9FCs0aG0R9_ZgbZSQmChRGvklg_cJ-9FGFapWcjnnNDB2Y5hbEKorjxNvbqQIbsMLUw9ICeMY1pJbUuwOjpxgl8TxGcCKijdQZrqDxCIGgUl0rL4h1VAyrdyoeNprr9is7s3sRXf0E1D0VRM3iOwG3_qSk8OCb9iN6rIpZww0G7H8vAyEtoeI4sL_DGq8HMD9BpgX9nbhHDKwhdfJ6l1Rah-nCtvOzdeh7OIiqc1Kjvvh0cqoZ4K7lRhIf5si4inGMTpNc6KnaIHgWBfzZz0QF9xaMv5vXrnitOjT9EiAWmwanjoeQ\",\"e\":\"AQAB\"}";
        final String jcbName = "JCB";
        // Same constructor order: id, key id, JWK, certificate, display name, drawable.
        final DirectoryServer jcbDs = new DirectoryServer(
                jcbDirectoryServerId,
                null,
                jcbJwkPublicKey,
                jcbCertificate,
                jcbName,
                R.drawable.ic_logo_jcb
        );
        directoryServers.put(jcbDirectoryServerId, jcbDs);

        final String cbDirectoryServerId = "A000000042";
        final String cbCertificate = "MIIF1zCCA7+gAwIBAgIQWJB/SNEdo8RcPOH6jDM87zANBgkqhkiG9w0BAQsFADBV\nMQswCQYDVQQGEwJGUjEZMBcGA1UEChMQQ2FydGVzIEJhbmNhaXJlczESMBAGA1UE\nCxMJM0RTIENCIENBMRcwFQYDVQQDEw5Sb290IDNEUyBDQiBDQTAeFw0xODA3MTky\nMjAwMDFaFw00ODA3MzEyMTU5MDBaMFUxCzAJBgNVBAYTAkZSMRkwFwYDVQQKExBD\nYXJ0ZXMgQmFuY2FpcmVzMRIwEAYDVQQLEwkzRFMgQ0IgQ0ExFzAVBgNVBAMTDlJv\nb3QgM0RTIENCIENBMIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA1xwS\nHdcT04r5qk2zMDLmaUsraQYeAI/CEZPJ2KY9G8NdWxW9b5bsALlTXxNjzioC2Xj0\nkOLRLW5z5ZxT0OHeWfhRG5l6tff/K2UhUv/BzIYHYftmq0d70U9TpXrtzhEGhyPk\nlS1Yy7L6L41eAeSWGwPt/+4n4dTqMPcOHkw8f1M703P/5CZgdADGFkqmNoIiLJsN\nj5Y4mOGXzUGLmoAlBU+7BLNTVeNCTxL1Ujar8HzuW7iQ5yhK2IAWsIm+6wJWe76M\npU0eKtZ6zGVjZIEE6CXAsfzWIVW1E1u9TfAPIezym/Ii4lIu0bPDnfM/+XeQACS6\nOX5M4P/sSVhBJzexUF9FAj4Q44NxAenxwdWxZL3ZT3+Nc/MSXblTdNAc8xcY+9on\n23s3eHced7W+nwSY/vnSOjsilkGpEtHS2yLDxMfbMSoCIhzSKcVPMxAw0MhVW8Ad\n2vggEn2VMM+HqTMmEHjzxZJvorYSuKkm/5aPpHLlLk4kapc13Wxfsh0dYnb7BCm5\nwy2T/SdE9kTk8MOQuIjchNJvPG4S3jLyDcfBAbMfsdcnRCRjXQtHwHGuHL3xj3Rl\ng5Q4uWg1t4tBAqfzHkxanQvI3NhbTGleW6I9los17zSWzyUVLbs7DDDT93Gnc5hR\n87bFRMxfrnFdwu9vxRyh3D2fxb5LHCvCZykgPaUCAwEAAaOBojCBnzAPBgNVHRMB\nAf8EBTADAQH/MBEGA1UdDgQKBAhLPw8MdE7YujBUBgNVHSAETTBLMEkGCCqBegFP\nBAEBMD0wOwYIKwYBBQUHAgEWL2h0dHBzOi8vM0RTQ0IucGtpLmNhcnRlcy1iYW5j\nYWlyZXMuY29tL3BvbGljaWVzMBMGA1UdIwQMMAqACEs/Dwx0Tti6MA4GA1UdDwEB\n/wQEAwIBBjANBgkqhkiG9w0BAQsFAAOCAgEASVGtiwWDtrFMrl9y6tPMY+gW45xB\n2yND9zJ1t9q0b3AUXT1U8PVF20o+Em32q5mL08o3twNwy+z68U4Zej3b4Mp2dYYJ\nAc3kJmcCUOnpMuCLXu6pmItC1KpKTdei5bsnkxNdLnyv/Ujha4DfqMSeYCSe0KxG\nu01mEItE9grLScKek6nOONbzxyvJ1bp8pJGB+dkRmAMcOg6S8IsWPBERRXnBMLi0\nh8xtMdkwAPH8D3+IaglG8RMKof8J/7sqx70d9nEY4AKxxdg2XgPAVgiyN3qQrhWe\nyNWtzfJDOkp9aUTDW9oywvS5D9RS/fpcQpJU8s+5ttEqJyYwMag+DzE3/2DQzWHv\nv7d7HagjDHlaorDX6uO7ihPD5g1QN9j3aq1tGHyIaUKLPZuNmmGb1lz9mglCEwDL\nP9GIvY7hb3Kqpl+zWLjsYjA664+pUYsgSxZzboWs/nVTt27O527luFAmQ15qgcs+\noSwDVwGpne0rcBmzpEVN/1JK+8xc6kXBtDZJnzwKhuGCdFZZhGpKcOHCyNWpTjkg\nXFs8+zBWnlu4Pd7lIIElpjd7LNR+/BWyEQdp2VkphMfaCialjP2SsW4eEFVvH0HU\nbdPaGznWlrvifb9itOMwaTtPhUcOvdDSeTJdVNkwjZ/E1s6aXsw9D66zSdyd7g4W\n0oLaaAmNidmomZo=";
        final String cbJwkPublicKey = "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"ukMGu1r2ikD5wvmkzRNbDl_JJAl2XElTysQbS942DWDessV9CulNKhF38ekXN2TAlY3GQkMDk8AnMuASvpJK9PwUU8uIA4hOVJ4W8D9MeXpUxL-_9fiIU8g2FULL1jXDueuOLb6F30gCLL6x2RZGGdm70MTeL5_xcOWTAQeIEscbcqzznq7y_CAfuJvowsQ2XGZoOG36Ug9yfQKg4mRpnNK2_TFCE3JwHgUCR_Ie89j3pLLnfxCkc000JTlQn2iCRb7oxk-UWVBWaXbEslmWpJeQM6RVYW8s-_0PderzzdReGnMEWD1kyuxl3CaGAB4OM_KN4AOiaccFIl3DuqRCnNc2rqrbbIQABFDNoSjVWP1EhMoUjYQKK6cRKtEQk5LzMjPLaEg4CrhHp1G-Yq9CCvokUvKt7KZ5SFRLeS0icxmUweRaaBZ3ZBDYdnnyUbolzcftVJmhbSZUFb0BHjam6JE_9X1DC43rtUyBDBuT_1OUDOZbjZjBGKuYLRy6c2yb\"}";
        final String cbName = "Carte Bancaire";
        // Same layout as the other built-in entries, with a null key id.
        final DirectoryServer cbDs = new DirectoryServer(
                cbDirectoryServerId,
                null,
                cbJwkPublicKey,
                cbCertificate,
                cbName,
                R.drawable.ic_logo_cb
        );
        directoryServers.put(cbDirectoryServerId, cbDs);

        // A non-numeric id. It is looked up by exact string like every other key, so
        // createTransaction needs "SANDBOX_DS" spelled exactly.
        final String sandboxDsDirectoryServerId = "SANDBOX_DS";
        final String sandboxDsCertificate = "\"-----BEGIN CERTIFICATE-----\nMIID4zCCAsugAwIBAgIBATANBgkqhkiG9w0BAQsFADB7MQswCQYDVQQGEwJVUzEL\nMAkGA1UECBMCVE4xEDAOBgNVBAoTB01TSUdOSUExDDAKBgNVBAsTA1JORDEXMBUG\nA1UEAxMOTVNJR05JQSBSTkQgQ0ExJjAkBgkqhkiG9w0BCQEWF3BhdmxvLmx5c292\nQG1zaWduaWEuY29tMB4XDTE5MTExMzA3MzYwMFoXDTI5MTExMzA3MzYwMFowezEL\nMAkGA1UEBhMCVVMxCzAJBgNVBAgTAlROMRAwDgYDVQQKEwdNU0lHTklBMQwwCgYD\nVQQLEwNSTkQxFzAVBgNVBAMTDk1TSUdOSUEgUk5EIENBMSYwJAYJKoZIhvcNAQkB\nFhdwYXZsby5seXNvdkBtc2lnbmlhLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP\nADCCAQoCggEBAPSn+PdwUVXYq5IQN+vrcxM3WfR5Xpgb3OpIRkka863duH0j3Uh/\npoaFxnp/j0dGbefYaKaXGZSFX/E3FWaAFGKHV2Lbt4uxYkJx4Fa2gXsBxqdOd4Li\naqSRSZXPtYMqoMbCOQj4lqtthBNe5BDX6/1HDJELLo8sxnIyfwxgbome3s9e6Rpz\np+M9XgOtfyuSzPhzY0bWeBrHDzPcKkxQgKZeywlgApCPPfoYEvBDfzGbNns4yA+v\nsqYGDcctplQceUG6EFN68qbmy3CzV8zQMHFkHqIJ/l1V5RlGT9b5QhNVhu4MJo//\nW8LaA6vdyyqPnS7Hbvp6JklkMVxJJhWl0t8CAwEAAaNyMHAwDwYDVR0TAQH/BAUw\nAwEB/zAdBgNVHQ4EFgQU443mM7cesLlNiq01jfVfyJ7Rh1gwCwYDVR0PBAQDAgEG\nMBEGCWCGSAGG+EIBAQQEAwIABzAeBglghkgBhvhCAQ0EERYPeGNhIGNlcnRpZmlj\nYXRlMA0GCSqGSIb3DQEBCwUAA4IBAQBOY7ETJ0MyrQ44MYNbkGI7fIij5oxM0In0\nZ4ZT5NCA1p3fJP/PV8oxONE+7ix1GlCw8RR59L2VQGkg4I2vSj0DHqpuPf3u86Fm\ngZtkhcF41dlWSic1B5oaA610iglITgu/gyZrC+r6RHGIKfyLX+u8YGc6WfI8g/ED\naVQcnq/PZAEeZtBGiZdYxnIQhIOxV04nFmtOjSyyMt5NXMHFLHRnewSI6tojcFm2\nlm6WMZQXFqGyvkxjmPQXFFBCupAAPIkm0lIIvZqtvLOOqmU7et4Oy5pihyaHjg67\ncdmlv/p990e7YYfzdQSKezWrdwXW4EAGBTyuAZ67a5XCOUi17JZU\n-----END CERTIFICATE-----\"";
        final String sandboxDsJwkPublicKey = "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"de7655be-3d6f-4802-9d68-c36a9d23e71c\",\"n\":\"4Uko-Z2ESFV5IUXunK08ouSziFz_OfuRR9H4woBdMbAeyAq0-V5o36tCtiNVYgF2Oi1jBgmEIxIMH9y-W_Mn0OoiwzV7eQj4tc0q5RM9RzYEMoRCK-0YU4nFzRlDSFQOIPEkEWihPHujyY32qBDyMsl0ctlq5EN-F77u9wCvoxU9OLM3dlAE42dNrbrHWOnpeWg41kk63AUowZlA7QE52Tgd_hyaHAy4oQtgp1_-l-SPIAKIoAF-5Ibiss4Y1Wah1RSvDz69UMgHoqc_cvWG9kTPMtkFoIwW8ta2jhGzvhoNf2X1o2excBLKlWT3hIwGfnw8oYRDlINTZIuTGLc0cw\"}";
        final String sandboxDsName = "Sandbox DS";
        // Matches the "kid" member in the JWK just above. It is kept as its own variable so it can
        // be passed as the key id.
        final String sandboxDsDirectoryServerKid = "de7655be-3d6f-4802-9d68-c36a9d23e71c";
        final DirectoryServer sandboxDsDs = new DirectoryServer(
                sandboxDsDirectoryServerId,
                sandboxDsDirectoryServerKid,
                sandboxDsJwkPublicKey,
                sandboxDsCertificate,
                sandboxDsName,
                R.drawable.ic_logo_sandbox_ds
        );
        // Last built-in entry. The caller's servers are merged after it.
        directoryServers.put(sandboxDsDirectoryServerId, sandboxDsDs);

        // Add custom directory servers
        directoryServers.putAll(configParameters.customDirectoryServers);

        // Check that the key and certificate of every directory server can be parsed
        final Object ignoredProvider = CryptoUtils.bouncyCastleProvider;
        // Walks every entry, built-in and caller-supplied, and stops at the first one that fails.
        // One bad custom entry therefore makes the whole initialize call throw.
        for (Map.Entry entry : (Set<Map.Entry>) directoryServers.entrySet()) {
            // Logs each server's id before its checks, so the last line logged identifies the
            // entry that failed.
            Log.i("TAG", "Validating directory server: " + ((DirectoryServer) entry.getValue()).id);

            // Reads the JWK from the map value, which after the merge may be a caller-supplied
            // DirectoryServer.
            final String jwk = ((DirectoryServer) entry.getValue()).jwk;
            try {
                // The parsed key is discarded; the call only proves the JWK can be parsed. Any
                // exception, including one from a null JWK, becomes an f0_2.
                CryptoUtils.parsePublicKey(jwk);
            } catch ( Exception e ) {
                // The message includes the full JWK string that failed.
                throw new f0_2("JWK public key could not be parsed: " + jwk);
            }

            final String certificate = ((DirectoryServer) entry.getValue()).certificate;
            try {
                // Strips the PEM framing to get the body, builds a certificate from it with
                // Base64 decoding, and parses the result. Any failure in these steps is reported
                // as one error.
                final String keyData = CryptoUtils.extractPemBody(certificate);
                CryptoUtils.parseCertificate(new com.nimbusds.jose.util.Base64(keyData).decode());
            } catch ( Exception e ) {
                // The message includes the whole certificate string as stored, not the extracted
                // body.
                throw new f0_2("X509 Certificate could not be parsed: " + certificate);
            }
        }

        // Runs only after every directory server has validated, so a validation failure leaves
        // storeConfig unset.
        this.storeConfig = new SdkConfigBuilder(context).build();

        // Finish the setup on a background thread
        final ValidatorAdapter contextValidator = new ValidatorAdapter(3, context);
        // Wraps initParams with code 2 next to the context wrapper with code 3. The runnable
        // receives both together with the constant 3.
        final ValidatorAdapter paramsValidator = new ValidatorAdapter(2, initParams);
        final Runnable initializeMethod = new DispatchRunnable(contextValidator, paramsValidator, 3);
        // A plain new thread started on every successful call, with no handle kept, so nothing
        // here waits for it or observes its failures.
        Thread thread = new Thread(initializeMethod);
        thread.start();
    }

    /**
     * Returns a new Transaction for a known directory server. A null messageVersion defaults to
     * the 2.2.0 value. Each call creates a new transaction id and ephemeral key and copies the
     * device data as it is at that moment.
     */
    public final AuthenticationTransaction createTransaction(String directoryServerId, String messageVersion) {
        // Rejects every state except INITIALIZED, including INITIALIZING, which initialize leaves
        // set when it returns.
        if (InitializationState.INITIALIZED != initializationState) {
            throw new f0_2(
                    context.getString(R.string.not_initialized_error_msg),
                    null
            );
        }

        // TextUtils.isEmpty treats both null and "" as empty. For example, "" throws the
        // null-parameter message naming "directoryServerID" rather than falling through to the map
        // lookup.
        if (TextUtils.isEmpty(directoryServerId)) {
            throw new f0_2(
                context.getString(R.string.parameter_null_error_msg, "directoryServerID")
            );
        }

        // For example, null becomes MessageVersion.V2_2_0's string value. Any non-null string that
        // isSupported rejects throws, so only the null case is defaulted.
        if (null == messageVersion) {
            messageVersion = MessageVersion.V2_2_0.getValue();
        } else if (!MessageVersion.isSupported(messageVersion)) {
            throw new f0_2(
                context.getString(R.string.invalid_parameter_error_msg, "messageVersion")
            );
        }

        // Exact, case-sensitive key lookup in the map built by initialize, so ids must match the
        // built-in or custom keys character for character.
        final DirectoryServer directoryServer = (DirectoryServer) this.directoryServers.get(directoryServerId);
        // An id that is non-empty but unknown throws the invalid-parameter message naming
        // "directoryServerId".
        if (null == directoryServer) {
            throw new f0_2(
                context.getString(R.string.invalid_parameter_error_msg, "directoryServerId")
            );
        }

        // Fields are filled one by one below; the transaction is returned only after every step
        // has succeeded.
        final AuthenticationTransaction transaction = new AuthenticationTransaction();
        transaction.context = this.context;
        // Always false for transactions created here.
        transaction.analyticsDisabled = false;

        // A random UUID string, new on every call, so two transactions never share an id through
        // this method.
        final String transactionId = UUID.randomUUID().toString();
        transaction.transactionId = transactionId;

        // The whole DirectoryServer entry, holding its key id, JWK and certificate, becomes the
        // transaction's encryption keys.
        transaction.encryptionKeys = directoryServer;

        // Links back to this service, so the transaction shares its directoryServers map and the
        // other state held here.
        transaction.sdkConfig = this;

        final EncryptedPayload encryptedPayload;
        try {
            // The value is discarded; the read only touches CryptoUtils before key generation.
            final Object ignoredTypedResult = CryptoUtils.bouncyCastleProvider;
            // A new ephemeral key pair is made for every transaction.
            encryptedPayload = CryptoUtils.generateEphemeralKey();
        } catch ( Exception e ) {
            // Any key-generation failure is reported as a device-information encryption failure.
            // The original exception is kept as the cause.
            final Error error = Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE;
            final String description = error.getDescription();
            // The code is read but not used; only the description goes into the exception.
            error.getCode();
            throw new f0_2(description, e);
        }

        // The ephemeral key result is stored in the field named listener.
        transaction.keyPair = encryptedPayload;
        // Maps the validated or defaulted version string back to its enum constant. For null input
        // this is V2_2_0.
        transaction.messageVersion = (MessageVersion) EnumLookup.findEnumByValue(MessageVersion.class, messageVersion);

        // Device data comes from dataStore, which this file never assigns itself.
        final SmsRetriever smsRetriever = this.dataStore;
        final SdkConfigBuilder configBuilder = new SdkConfigBuilder(smsRetriever);
        // Fresh lists on every call, so each transaction gets its own collections.
        configBuilder.dataEntries = new ArrayList<>();
        configBuilder.selectedWhitelists = new ArrayList<>();
        ((List) configBuilder.dataEntries).addAll(((Map) ((SmsRetriever) configBuilder.dataStore).contextOrEntries).values());
        ((List) configBuilder.selectedWhitelists).addAll(((Map) ((SmsRetriever) configBuilder.dataStore).receiverOrWarnings).values());

        // addAll copies the maps' current values into the lists. Later changes to the maps do not
        // show up in this transaction's device data.
        final List dataEntries = (List) configBuilder.dataEntries;
        final List selectedWhitelists = (List) configBuilder.selectedWhitelists;
        // Carries the two copied lists as the transaction's device data.
        final ResultsContainer resultsContainer = new ResultsContainer();
        resultsContainer.dataEntries = dataEntries;
        resultsContainer.selectedWhitelists = selectedWhitelists;

        transaction.deviceData = resultsContainer;

        // Store usage event
        final UsageTracker counter = new UsageTracker();
        // Uses the transaction's context, which is the same context initialize stored.
        final Context context = transaction.context;
        final long timestamp = System.currentTimeMillis();
        // The event records the time, the directory server id, the resolved version string (never
        // null here) and the new transaction id.
        final CreateTransactionUsageEvent createTransactionEvent = new CreateTransactionUsageEvent(
                timestamp,
                directoryServer.id,
                messageVersion,
                transactionId
        );
        // Recorded under the "createTransactionMethod" key. It is reached only after every check
        // and step above has succeeded, so failed calls leave no entry.
        UsageTracker.addToPreferenceList(
                context,
                "createTransactionMethod",
                createTransactionEvent,
                new CreateTransactionUsageEventListTypeToken(counter)
        );

        // Returned directly; this service keeps no reference to the transaction.
        return transaction;
    }
}
