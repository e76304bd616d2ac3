// Stand-in for Google's User Messaging Platform: consent state; consent is not required until a
// form has been shown, then it is obtained. A form is always available.
package com.google.android.ump;

public class ConsentInformation {
    public @interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    int consentStatus = ConsentStatus.NOT_REQUIRED;

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return true;
    }
}
