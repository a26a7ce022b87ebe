package com.Prirevia.Prirevia3DControl;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's fix for InetAddresses.isNumericAddress, which Robolectric answers true for any text
 * (the OSS SDK then treats a host name as an IP address): a literal IPv4 or IPv6 address only.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*");
    }
}
