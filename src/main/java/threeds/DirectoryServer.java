package threeds;

/**
 * A directory server the SDK can encrypt device data for: its id (RID), the key id, the public key
 * as a JWK, the CA certificate that signs ACS content, its name and its logo resource.
 */
public class DirectoryServer {
    public final String id;
    public final String keyId;
    public final String jwk;
    public final String certificate;
    public final String name;
    public final int logo;

    public DirectoryServer(String id, String keyId, String jwk, String certificate, String name, int logo) {
        this.id = id;
        this.keyId = keyId;
        this.jwk = jwk;
        this.certificate = certificate;
        this.name = name;
        this.logo = logo;
    }
}
