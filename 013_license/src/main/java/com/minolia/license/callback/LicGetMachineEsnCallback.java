package com.minolia.license.callback;

/**
 * Gives the ESN of this machine.
 */
public interface LicGetMachineEsnCallback {

    /**
     * @return the machine ESN
     */
    String esn();
}
