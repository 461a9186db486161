package threeds;

/** The 3-D Secure 2 SDK service, implemented by UsdkThreeDS2ServiceImpl. */
public interface ThreeDS2Service {
}
