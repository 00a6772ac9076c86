/*
 * Plain holder for the device fields that ReportTask fills in, hashes into a device id and saves.
 */
package app.auth2;

public class DeviceInfo {
    public String deviceUuid;
    public String subscriberId;
    public String networkType;
    public String carrier;
    public String protocolVersion = "2";
    public String deviceId;
    public String model;
    public String brand;
}
