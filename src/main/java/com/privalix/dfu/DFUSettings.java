/*
 * Public options holder whose fields start false or zero; prepareDataObjectDelay starts at a boxed
 * 0L, so it is non-null until a caller resets it.
 */
package com.privalix.dfu;

/** Options of DFUManager.install, passed to the Nordic DfuServiceInitiator. */
public class DFUSettings {
    public boolean disableResume;
    public boolean keepBondInformation;
    public boolean externalMcuDfu;
    public boolean forceScanningInLegacyDfu;
    public boolean packetsReceiptNotification;
    /**
     * Boxed Long, so it can be set to null, and toString would then print null.
     */
    public Long prepareDataObjectDelay = 0L;
    public int numberOfPackets;

    @Override
    public String toString() {
        // The receipt flag and numberOfPackets print together as flag/count, e.g. true/10.
        return "DFUSettings{disableResume=" + disableResume + ", keepBond=" + keepBondInformation
                + ", externalMcuDfu=" + externalMcuDfu + ", forceScanning=" + forceScanningInLegacyDfu
                + ", prn=" + packetsReceiptNotification + "/" + numberOfPackets
                + ", prepareDelay=" + prepareDataObjectDelay + "}";
    }
}
