package model;

/** A security warning of the 3-D Secure SDK (SW01..SW05), sent in the device data by its id. */
public class SdkWarning {
    public String id;
}
