/*
 * Groups trusted certificates under their subject name, then finds an issuer by looking up a
 * certificate's issuer name and trying each grouped certificate's public key on its signature, in
 * the order given.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Looks up trusted certificates that issued a given certificate. */
public final class TrustedCertIndex implements IssuerFinder {

  /**
   * Insertion-ordered map and sets keep the search order fixed; a repeated certificate is stored
   * once.
   */
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject =
      new LinkedHashMap<>();

  // Indexes the given trusted certificates by their subject.
  public TrustedCertIndex(X509Certificate... anchors) {
    for (X509Certificate certificate : anchors) {
      X500Principal subject = certificate.getSubjectX500Principal();
      Set<X509Certificate> certs = certsBySubject.get(subject);
      if (certs == null) {
        certs = new LinkedHashSet<>(1);
        certsBySubject.put(subject, certs);
      }
      certs.add(certificate);
    }
  }

  @Override
  public X509Certificate findIssuer(X509Certificate cert) {
    X500Principal issuer = cert.getIssuerX500Principal();
    Set<X509Certificate> subjectCerts = certsBySubject.get(issuer);
    if (subjectCerts == null) return null;

    for (X509Certificate c : subjectCerts) {
      PublicKey publicKey = c.getPublicKey();
      try {
        // Any exception, not just a signature mismatch, only skips to the next candidate; with an
        // empty index or no verifying key the result is null.
        cert.verify(publicKey);
        return c;
      } catch (Exception ignored) {
      }
    }

    return null;
  }

  @Override
  public boolean equals(Object other) {
    // Map equality ignores insertion order, so two indexes with the same certificates are equal.
    return other == this
        || other instanceof TrustedCertIndex
            && ((TrustedCertIndex) other).certsBySubject.equals(certsBySubject);
  }

  @Override
  public int hashCode() {
    return certsBySubject.hashCode();
  }
}
