/*
 * Finds the certificate that issued a given one; null means none found.
 */
package app.tls;

import java.security.cert.X509Certificate;

public interface IssuerFinder {
  X509Certificate findIssuer(X509Certificate cert);
}
