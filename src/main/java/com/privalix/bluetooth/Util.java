package com.privalix.bluetooth;

import java.util.UUID;

public class Util {
    /**
     * Turns a service, characteristic or descriptor name of the protocol files into a UUID: a full
     * 128-bit UUID, or a 16-bit short form ("fff0") on the Bluetooth base UUID.
     */
    public static UUID NameToUUID(String name) {
        // "fff0" becomes "0000fff0-0000-1000-8000-00805f9b34fb". Any other length must be a full
        // UUID, or fromString throws.
        if (name.length() == 4) {
            name = "0000" + name + "-0000-1000-8000-00805f9b34fb";
        }
        return UUID.fromString(name);
    }
}
