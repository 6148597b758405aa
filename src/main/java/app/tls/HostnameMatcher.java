package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import net.AddressPatterns;

public final class HostnameMatcher implements HostnameVerifier {

  public static final HostnameMatcher INSTANCE = new HostnameMatcher();

  /**
   * General name tags from X.509: 2 is dNSName and 7 is iPAddress.
   */
  private static final int ALT_DNS_NAME = 2;
  private static final int ALT_IPA_NAME = 7;

  /** Returns true if the peer's first certificate matches {@code hostname}. */
  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  /** Returns true if {@code certificate} matches {@code hostname}. */
  public static boolean verifyHostname(String hostname, X509Certificate certificate) {
    // IP literals are matched only against iPAddress entries, ignoring case; DNS entries are never
    // consulted for them.
    if (AddressPatterns.IP_ADDRESS.matcher(hostname).matches()) {
      for (String pattern : getSubjectAltNames(certificate, ALT_IPA_NAME)) {
        if (hostname.equalsIgnoreCase(pattern)) {
          return true;
        }
      }
      return false;
    }
    // Locale.US avoids locale-specific case rules such as the Turkish dotless i.
    String lowerHostname = hostname.toLowerCase(Locale.US);
    for (String pattern : getSubjectAltNames(certificate, ALT_DNS_NAME)) {
      if (verifyHostname(lowerHostname, pattern)) {
        return true;
      }
    }
    return false;
  }

  /**
   * IP address names come first, then DNS names.
   */
  public static ArrayList<String> getAllNames(X509Certificate certificate) {
    List<String> ipAddressNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
    List<String> dnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
    int length = ipAddressNames.size() + dnsNames.size();
    ArrayList<String> result = new ArrayList<>(length);
    result.addAll(ipAddressNames);
    result.addAll(dnsNames);
    return result;
  }

  /**
   * Returns true if the lower-case {@code hostname} matches the {@code pattern}. A pattern may
   * start with "*." to match exactly one further label of the host name.
   */
  private static boolean verifyHostname(String hostname, String pattern) {
    if (pattern == null || hostname == null) {
      return false;
    }

    if (pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
      // Invalid domain name
      return false;
    }

    if (hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
      // Invalid host name
      return false;
    }

    // A trailing dot is added to both names so that "a.com" and "a.com." compare equal.
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    pattern = pattern.toLowerCase(Locale.US);

    if (!pattern.contains("*")) {
      // no wildcard at all match the exact name
      return hostname.equals(pattern);
    }

    // Wildcard implementation
    // We require at least 2 dots in the domain name
    if (!pattern.startsWith("*.")
        || pattern.indexOf('*', 1) != -1
        || hostname.length() < pattern.length()
        || "*.".equals(pattern)) {
      return false;
    }

    // Retrieve the domain name
    pattern = pattern.substring(1);

    if (!hostname.endsWith(pattern)) {
      // Domain name does not match
      return false;
    }

    int idx = hostname.length() - pattern.length();
    if (idx == 0) {
      return true;
    }

    idx--;
    return hostname.lastIndexOf('.', idx) == -1;
  }

  /** Returns a list containing all the subject alt names of {@code type} in {@code certificate}. */
  public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();

      // Subject alt names are optional.
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }

      for (List<?> subjectAltName : subjectAltNames) {
        // Each entry holds the name type followed by the name.
        if (subjectAltName == null || subjectAltName.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) subjectAltName.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType == type) {
          String altName = (String) subjectAltName.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }
}
