package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AdColony's AdColonyAppOptions: setPrivacyFrameworkRequired(framework, required)
 * marks a privacy framework (GDPR, CCPA) as required for the user, setPrivacyConsentString(framework,
 * consentString) records the user's consent for it ("1": consent given).
 */
public final class AdColonyAppOptions {
    private final Map<String, Boolean> required = new HashMap<>();
    private final Map<String, String> consent = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean isRequired) {
        required.put(framework, isRequired);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        consent.put(framework, consentString);
        return this;
    }
}
