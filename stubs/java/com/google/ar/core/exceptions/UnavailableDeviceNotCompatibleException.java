// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends Exception {
    public UnavailableDeviceNotCompatibleException() { super("ARCore is not supported on this device"); }
}
