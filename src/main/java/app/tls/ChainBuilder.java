package app.tls;


import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Finds the sequence of certificates that link a certificate to a trusted root certificate. */
public final class ChainBuilder extends CertificateChainCleaner {

  /**
   * Caps the number of lookup steps; running out of steps throws "Certificate chain too long".
   */
  private static final int MAX_CHAIN_LENGTH = 9;

  public final IssuerFinder trustRootIndex;

  public ChainBuilder(IssuerFinder trustRootIndex) {
    this.trustRootIndex = trustRootIndex;
  }

  /** Returns a chain of certificates from the first one in {@code chain} to a trusted root certificate. */
  @Override
  public List clean(String hostname, List chain) throws SSLPeerUnverifiedException {
    Deque<X509Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    for (int c = 0; c < MAX_CHAIN_LENGTH; c++) {
      X509Certificate current = (X509Certificate) result.get(result.size() - 1);
      X509Certificate trustedCertificate = trustRootIndex.findIssuer(current);
      if (trustedCertificate != null) {
        // We've reached a trusted certificate. Add it to the chain.
        if (result.size() > 1 || !current.equals(trustedCertificate)) {
          // Skipped only when the first certificate is itself the trusted one, so it is not listed
          // twice.
          result.add(trustedCertificate);
        }

        // If the last issuer-subject pair is self-signed, then we're done.
        if (trustedCertificate.getIssuerDN().equals(trustedCertificate.getSubjectDN())
            && signatureValidatesIssuerPublicKey(trustedCertificate, trustedCertificate)) {
          return result;
        }

        // This certificate is trusted; continue to verify the root of the CA tree
        foundTrustedCertificate = true;
        // The next pass looks up the issuer of the trusted certificate just added, moving toward a
        // self-signed root.
        continue;
      }

      // Search the remaining provided certificates to find the certificate that signed 'current'.
      boolean foundNext = false;
      for (Iterator<X509Certificate> i = queue.iterator(); i.hasNext(); ) {
        X509Certificate signingCandidate = i.next();
        if (current.getIssuerDN().equals(signingCandidate.getSubjectDN())
            && signatureValidatesIssuerPublicKey(current, signingCandidate)) {
          // Removing the certificate keeps it from being used twice in one chain.
          i.remove();
          result.add(signingCandidate);
          foundNext = true;
          break;
        }
      }

      // If we couldn't find a trusted or signing certificate in the certificate chain, fail.
      if (!foundNext) {
        if (!foundTrustedCertificate) {
          // We didn't find a trusted certificate, and also never found the current issuer.
          throw new SSLPeerUnverifiedException(
              "Failed to find a trusted cert that signed " + current);
        } else {
          // A trusted certificate was found earlier, so the chain built so far is returned.
          return result;
        }
      }
    }
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /**
   * True when current's signature verifies with the candidate's public key; any verification
   * failure counts as no match.
   */
  private boolean signatureValidatesIssuerPublicKey(
      X509Certificate current, X509Certificate trustedCertificate) {
    try {
      current.verify(trustedCertificate.getPublicKey());
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
    return true;
  }

  @Override
  public boolean equals(Object other) {
    // Equality and the hash depend only on the trust index.
    return other == this
        || other instanceof ChainBuilder
            && ((ChainBuilder) other).trustRootIndex.equals(trustRootIndex);
  }

  @Override
  public int hashCode() {
    return trustRootIndex.hashCode();
  }
}
