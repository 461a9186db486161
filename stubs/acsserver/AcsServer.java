/*
 * Small working stand-in for a 3-D Secure ACS (access control server), which can't be had here.
 * It serves HTTPS on 127.0.0.1 (a free port, or the port of the setting "acs.port"), with a
 * certificate of its own CA that a client trusts through clientSocketFactory(): challenge requests
 * (CReq, a JWE) are POSTed to url(), error messages (Erro, JSON) to the same URL, and images are
 * fetched from imageUrl(name).
 *
 * For each transaction it makes an ephemeral P-256 key pair and signs the content that the 3DS
 * server hands to the SDK (acsSignedContent: its public key, the SDK's and its URL) with a
 * certificate issued by its own directory-server CA (caCertificatePem()). The keys of both
 * directions come from ECDH with the SDK's ephemeral key and Concat KDF (SHA-256, 256 bits,
 * PartyVInfo = the SDK reference number): the first 16 bytes decrypt the requests, the last 16
 * encrypt the responses (dir, A128GCM). It answers each request with the screen of the UI type
 * given to it until the cardholder gives the right answer, cancels, or has answered wrong three
 * times, and then with the final response.
 */
package acsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.IntegerUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V3CertificateGenerator;

public final class AcsServer {
    public static final String SDK_REFERENCE_NUMBER = "3DS_LOA_SDK_MSIG_020200_00462";
    static final String CHALLENGE_PATH = "/acs/challenge";
    static final String IMAGE_PATH = "/acs/images/";
    static final int MAX_TRIES = 3;

    /** The right answers: the text code, the single-select key, the multi-select keys. */
    public static final String ONE_TIME_CODE = "123456";
    public static final String SINGLE_SELECT_ANSWER = "02";
    public static final String MULTI_SELECT_ANSWER = "01,03";

    private final String uiType;
    private final HttpsServer server;
    private final KeyPair caKeys;
    private final X509Certificate caCertificate;
    private final KeyPair signingKeys;
    private final X509Certificate signingCertificate;
    private final Map<String, Transaction> transactions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** Every request and error message received, decrypted, in order. */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    /** The images offered in each screen (issuerImage, psImage), when set. */
    public JsonObject issuerImage;
    public JsonObject psImage;

    static final class Transaction {
        String acsTransID;
        String threeDSServerTransID;
        String sdkTransID;
        String messageVersion;
        ECKey acsKey;
        ECKey sdkKey;
        int counter;
        int wrongAnswers;
    }

    /** uiType: the acsUiType of the screens, "01" (text) to "05" (HTML). */
    public AcsServer(String uiType, int port) throws Exception {
        this.uiType = uiType;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        caKeys = generator.generateKeyPair();
        caCertificate = certificate("CN=Directory Server CA", caKeys, caKeys, "CN=Directory Server CA", true);
        signingKeys = generator.generateKeyPair();
        signingCertificate = certificate("CN=ACS", signingKeys, caKeys, "CN=Directory Server CA", false);
        X509Certificate tlsCertificate = certificate("CN=127.0.0.1", signingKeys, caKeys, "CN=Directory Server CA", false);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("acs", signingKeys.getPrivate(), new char[0], new Certificate[] {tlsCertificate, caCertificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(CHALLENGE_PATH, this::handleChallenge);
        server.createContext(IMAGE_PATH, this::handleImage);
    }

    /** Uses the port of the setting "acs.port", or a free one. */
    public AcsServer(String uiType) throws Exception {
        this(uiType, Integer.getInteger("acs.port", 0));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + CHALLENGE_PATH;
    }

    public String imageUrl(String name) {
        return "https://127.0.0.1:" + server.getAddress().getPort() + IMAGE_PATH + name;
    }

    public void addImage(String name, byte[] bytes) {
        images.put(name, bytes);
    }

    /** A socket factory for clients that trusts this server's CA. */
    public SSLSocketFactory clientSocketFactory() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", caCertificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    /** The CA that issued the certificate signing acsSignedContent, as PEM. */
    public String caCertificatePem() throws Exception {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.encode(caCertificate.getEncoded()) + "\n-----END CERTIFICATE-----";
    }

    /**
     * Starts a transaction for the SDK whose ephemeral public key (JWK JSON) the 3DS server
     * passed on, and returns acsSignedContent for its challenge parameters.
     */
    public synchronized String beginTransaction(String acsTransID, String threeDSServerTransID, String sdkEphemPubKey)
            throws Exception {
        Transaction transaction = new Transaction();
        transaction.acsTransID = acsTransID;
        transaction.threeDSServerTransID = threeDSServerTransID;
        transaction.acsKey = new ECKeyGenerator(Curve.P_256).generate();
        transaction.sdkKey = ECKey.parse(sdkEphemPubKey);
        transactions.put(acsTransID, transaction);
        JsonObject content = new JsonObject();
        content.add("acsEphemPubKey", JsonParser.parseString(transaction.acsKey.toPublicJWK().toJSONString()));
        content.add("sdkEphemPubKey", JsonParser.parseString(sdkEphemPubKey));
        content.addProperty("acsURL", url());
        JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.PS256)
                .x509CertChain(Arrays.asList(Base64.encode(signingCertificate.getEncoded()),
                        Base64.encode(caCertificate.getEncoded())))
                .build(), new Payload(content.toString()));
        jws.sign(new RSASSASigner(signingKeys.getPrivate()));
        return jws.serialize();
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        byte[] image = images.get(exchange.getRequestURI().getPath().substring(IMAGE_PATH.length()));
        if (image == null) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "image/png", image);
        }
    }

    private void handleChallenge(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        try {
            if (contentType.startsWith("application/json")) {
                received.add(JsonParser.parseString(body).getAsJsonObject());
                reply(exchange, 200, "application/json", new byte[0]);
                return;
            }
            JWEObject request = JWEObject.parse(body);
            Transaction transaction;
            synchronized (this) {
                transaction = transactions.get(request.getHeader().getKeyID());
            }
            if (transaction == null) {
                reply(exchange, 200, "application/json", error("301", "Transaction ID Not Recognized", null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] keys = keys(transaction.sdkKey, transaction.acsKey);
            request.decrypt(new DirectDecrypter(new SecretKeySpec(Arrays.copyOfRange(keys, 0, 16), "AES")));
            JsonObject creq = JsonParser.parseString(request.getPayload().toString()).getAsJsonObject();
            received.add(creq);
            JsonObject cres;
            synchronized (this) {
                cres = answer(transaction, creq);
            }
            JWEObject response = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128GCM)
                    .keyID(transaction.acsTransID).build(), new Payload(cres.toString()));
            response.encrypt(new DirectEncrypter(new SecretKeySpec(Arrays.copyOfRange(keys, 16, 32), "AES")));
            reply(exchange, 200, "application/jose", response.serialize().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 200, "application/json", error("101", "Message Received Invalid", e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The CReq key, then the CRes key: JOSE Concat KDF with the SDK reference number as PartyVInfo. */
    public static byte[] keys(ECKey sdkKey, ECKey acsKey) throws JOSEException {
        SecretKey shared = ECDH.deriveSharedSecret(sdkKey.toECPublicKey(), acsKey.toECPrivateKey(), null);
        return new ConcatKDF("SHA-256").deriveKey(shared, 256, ConcatKDF.encodeDataWithLength((byte[]) null),
                ConcatKDF.encodeDataWithLength((byte[]) null),
                ConcatKDF.encodeDataWithLength(SDK_REFERENCE_NUMBER.getBytes(StandardCharsets.UTF_8)),
                IntegerUtils.toBytes(256), new byte[0]).getEncoded();
    }

    /** The next response of the round, from the request that the cardholder's action made. */
    private JsonObject answer(Transaction transaction, JsonObject creq) {
        transaction.sdkTransID = creq.get("sdkTransID").getAsString();
        transaction.messageVersion = creq.get("messageVersion").getAsString();
        JsonObject cres = new JsonObject();
        cres.addProperty("threeDSServerTransID", transaction.threeDSServerTransID);
        cres.addProperty("acsTransID", transaction.acsTransID);
        cres.addProperty("sdkTransID", transaction.sdkTransID);
        cres.addProperty("messageType", "CRes");
        cres.addProperty("messageVersion", transaction.messageVersion);
        cres.addProperty("acsCounterAtoS", String.format("%03d", transaction.counter++));
        if (creq.has("challengeCancel")) {
            return finish(cres, "N");
        }
        String entry = creq.has("challengeDataEntry") ? creq.get("challengeDataEntry").getAsString()
                : creq.has("challengeHTMLDataEntry") ? creq.get("challengeHTMLDataEntry").getAsString()
                : creq.has("oobContinue") && creq.get("oobContinue").getAsBoolean() ? "" : null;
        if (entry != null) {
            if (isRight(entry)) {
                return finish(cres, "Y");
            }
            if (++transaction.wrongAnswers >= MAX_TRIES) {
                return finish(cres, "N");
            }
        }
        screen(cres, entry != null);
        return cres;
    }

    private boolean isRight(String entry) {
        switch (uiType) {
            case "01":
                return ONE_TIME_CODE.equals(entry);
            case "02":
                return SINGLE_SELECT_ANSWER.equals(entry);
            case "03":
                return MULTI_SELECT_ANSWER.equals(entry);
            case "04":
                // For uiType "04", any entry counts as right, including the empty one an
                // oobContinue produces, so the first continue ends the challenge with Y. A real
                // out-of-band ACS would first check that the cardholder confirmed in the bank's
                // app.
                return true;
            default:
                return entry.contains("code=" + ONE_TIME_CODE);
        }
    }

    private static JsonObject finish(JsonObject cres, String transStatus) {
        cres.addProperty("challengeCompletionInd", "Y");
        cres.addProperty("transStatus", transStatus);
        return cres;
    }

    private void screen(JsonObject cres, boolean wrongAnswer) {
        cres.addProperty("challengeCompletionInd", "N");
        cres.addProperty("acsUiType", uiType);
        if (issuerImage != null) {
            cres.add("issuerImage", issuerImage);
        }
        if (psImage != null) {
            cres.add("psImage", psImage);
        }
        if (uiType.equals("05")) {
            String html = "<html><body><form action=\"https://emv3ds/challenge\" method=\"get\">"
                    + "<input name=\"code\" autocomplete=\"one-time-code\"><input type=\"submit\" value=\"Submit\">"
                    + "</form></body></html>";
            cres.addProperty("acsHTML", java.util.Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(html.getBytes(StandardCharsets.UTF_8)));
            return;
        }
        cres.addProperty("challengeInfoHeader", "Purchase authentication");
        cres.addProperty("challengeInfoText", wrongAnswer ? "That was not right. Please try again." : "Please confirm the purchase.");
        cres.addProperty("challengeInfoTextIndicator", wrongAnswer ? "Y" : "N");
        cres.addProperty("whyInfoLabel", "Why this step?");
        cres.addProperty("whyInfoText", "Your bank confirms that it is you.");
        switch (uiType) {
            case "01":
                cres.addProperty("challengeInfoLabel", "Code from the text message");
                cres.addProperty("submitAuthenticationLabel", "Submit");
                cres.addProperty("resendInformationLabel", "Send a new code");
                break;
            case "02":
            case "03":
                cres.addProperty("challengeInfoLabel", uiType.equals("02") ? "Where shall we send the code?" : "Which of these are yours?");
                cres.addProperty("submitAuthenticationLabel", "Next");
                JsonArray options = new JsonArray();
                String[][] values = {{"01", "Mobile"}, {"02", "E-mail"}, {"03", "Post"}};
                for (String[] value : values) {
                    JsonObject option = new JsonObject();
                    option.addProperty(value[0], value[1]);
                    options.add(option);
                }
                cres.add("challengeSelectInfo", options);
                break;
            default:
                cres.addProperty("challengeInfoLabel", "Confirm in your bank's app");
                cres.addProperty("oobContinueLabel", "Continue");
                break;
        }
    }

    private static String error(String code, String description, String detail) {
        JsonObject erro = new JsonObject();
        erro.addProperty("messageType", "Erro");
        erro.addProperty("messageVersion", "2.2.0");
        erro.addProperty("errorComponent", "A");
        erro.addProperty("errorCode", code);
        erro.addProperty("errorDescription", description);
        erro.addProperty("errorDetail", detail == null ? description : detail);
        return erro.toString();
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("deprecation")
    private static X509Certificate certificate(String subject, KeyPair subjectKeys, KeyPair issuerKeys, String issuer,
            boolean ca) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setSubjectDN(new X500Principal(subject));
        generator.setIssuerDN(new X500Principal(issuer));
        generator.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86400000L));
        generator.setPublicKey(subjectKeys.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        if (ca) {
            generator.addExtension(org.bouncycastle.asn1.x509.Extension.basicConstraints, true,
                    new org.bouncycastle.asn1.x509.BasicConstraints(true));
        } else if (subject.equals("CN=127.0.0.1")) {
            generator.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false,
                    new org.bouncycastle.asn1.x509.GeneralNames(new org.bouncycastle.asn1.x509.GeneralName(
                            org.bouncycastle.asn1.x509.GeneralName.iPAddress, "127.0.0.1")));
        }
        if (java.security.Security.getProvider("BC") == null) {
            java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
        return generator.generate(issuerKeys.getPrivate(), "BC");
    }
}
