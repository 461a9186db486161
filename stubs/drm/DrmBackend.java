/*
 * Stand-in for the media player's (ExoPlayer, not in this program) media DRM interface.
 */
package drm;

import android.media.MediaDrmException;

import crypto.DecryptionConfig;
import events.EventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmBackend {
    void setEventListener(EventListener listener);

    byte[] openSession() throws MediaDrmException;

    void closeSession(byte[] sessionId);

    LicenseRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);

    /**
     * Unlike ExoPlayer's ExoMediaDrm, this declares no checked exceptions, whereas there it throws
     * NotProvisionedException and DeniedByServerException.
     */
    byte[] provideKeyResponse(byte[] scope, byte[] response);

    ProvisioningRequest getProvisionRequest();

    void provideProvisionResponse(byte[] response);

    Map queryKeyStatus(byte[] sessionId);

    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void release();

    int getCryptoType();

    DecryptionConfig createCryptoConfig(byte[] sessionId);
}
