// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** What the stand-in pays for each impression: 1500 micros, 0.0015 USD, estimated (1). */
    public static AdValue standIn() {
        return new AdValue(1, "USD", 1500);
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
