package net;

import java.util.regex.Pattern;

/** Patterns for network addresses. */
public final class AddressPatterns {
    /** An IPv6 literal (hex digits and colons, maybe with a dotted tail) or a dotted IPv4 literal. */
    public static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private AddressPatterns() {
    }
}
