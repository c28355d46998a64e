// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its splash adapter imports: a loaded ad's price.
package com.lanmelor;

public class AdEcpmData {
    private final double ecpm;

    public AdEcpmData(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
