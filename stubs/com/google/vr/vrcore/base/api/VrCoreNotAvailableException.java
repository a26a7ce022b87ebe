/*
 * Stand-in for the VR core client library's exception (not served here): the VR core app is
 * missing or unusable.
 */
package com.google.vr.vrcore.base.api;

public class VrCoreNotAvailableException extends Exception {
    public VrCoreNotAvailableException(String message) {
        super(message);
    }
}
