package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AdColony's AdColonyAppOptions, with the shrunk members the code calls: e(framework,
 * required) marks a privacy framework (GDPR, CCPA) as required for the user, d(framework) records
 * the user's consent for it.
 */
public final class AdColonyAppOptions {
    private final Map<String, Boolean> required = new HashMap<>();
    private final Map<String, String> consent = new HashMap<>();

    public AdColonyAppOptions e(String framework, boolean isRequired) {
        required.put(framework, isRequired);
        return this;
    }

    public AdColonyAppOptions d(String framework) {
        consent.put(framework, "1");
        return this;
    }
}
