/*
 * Builds EC keys and X.509 certificates by hand: Bouncy Castle ASN.1 classes assemble the
 * to-be-signed body, and JCA Signature signs it. One test checks HostnameMatcher against the
 * subject alternative names, directly and through an SSLSession proxy. The other checks that
 * TrustedCertIndex finds trusted issuers and that ChainBuilder reorders a chain and trims it up to
 * a trusted root. The static serial counter gives every certificate made in a run its own serial
 * number.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.junit.Test;

public class TlsTest {
    /**
     * Static and incremented once per certificate, so serials stay distinct across both tests.
     */
    private static int serial = 1;

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // 256 asks the provider for a 256-bit EC curve.
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A certificate for subject's key, signed by issuerKey. */
    private static X509Certificate cert(String subject, KeyPair own, String issuer, PrivateKey issuerKey,
            GeneralName... altNames) throws Exception {
        // The same identifier goes into the signed body and the outer certificate; X.509 requires
        // the two to match.
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial++)));
        tbs.setIssuer(new X500Name(issuer));
        tbs.setSubject(new X500Name(subject));
        tbs.setStartDate(new Time(new Date(0)));
        // Starting the validity window at the epoch and ending it much later keeps these
        // certificates valid whenever the test runs.
        tbs.setEndDate(new Time(new Date(4102444800000L)));
        tbs.setSignature(algorithm);
        // Re-reads the JCA-encoded public key as a SubjectPublicKeyInfo structure.
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(own.getPublic().getEncoded()));
        // The alt-name extension is added only when names are given, and it is marked
        // non-critical.
        if (altNames.length > 0) {
            ExtensionsGenerator extensions = new ExtensionsGenerator();
            extensions.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(altNames));
            tbs.setExtensions(extensions.generate());
        }
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(issuerKey);
        // The issuer's key signs the DER encoding of the body, so a self-signed certificate passes
        // its own private key.
        signature.update(body.getEncoded());
        // A certificate is the SEQUENCE of body, algorithm and signature BIT STRING.
        byte[] der = new DERSequence(new ASN1Encodable[] {body, algorithm, new DERBitString(signature.sign())})
                .getEncoded();
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    @Test
    public void hostNamesMatchTheCertificatesAltNames() throws Exception {
        KeyPair key = keys();
        X509Certificate cert = cert("CN=server", key, "CN=server", key.getPrivate(),
                new GeneralName(GeneralName.dNSName, "*.example.com"),
                new GeneralName(GeneralName.dNSName, "Host.Test"),
                new GeneralName(GeneralName.iPAddress, "10.0.0.1"));

        assertTrue(HostnameMatcher.verifyHostname("a.example.com", cert));
        // "HOST.test." matches "Host.Test", so case is ignored and a trailing dot is dropped.
        assertTrue(HostnameMatcher.verifyHostname("HOST.test.", cert));
        // the wildcard stands for exactly one label
        assertFalse(HostnameMatcher.verifyHostname("example.com", cert));
        // Two labels in place of the wildcard do not match.
        assertFalse(HostnameMatcher.verifyHostname("a.b.example.com", cert));
        assertTrue(HostnameMatcher.verifyHostname("10.0.0.1", cert));
        assertFalse(HostnameMatcher.verifyHostname("10.0.0.2", cert));
        // The IP address comes before the DNS names, although it was listed last in the
        // certificate.
        assertEquals(Arrays.asList("10.0.0.1", "*.example.com", "Host.Test"), HostnameMatcher.getAllNames(cert));

        // Every proxied method returns the one-certificate array, so this works only while verify
        // calls SSLSession methods whose return type accepts Certificate[].
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> new Certificate[] {cert});
        assertTrue(HostnameMatcher.INSTANCE.verify("host.test", session));
        assertFalse(HostnameMatcher.INSTANCE.verify("other.test", session));
    }

    @Test
    public void chainIsCleanedUpToTheTrustedRoot() throws Exception {
        KeyPair rootKey = keys();
        KeyPair middleKey = keys();
        KeyPair leafKey = keys();
        KeyPair strayKey = keys();
        // root signs middle, middle signs leaf, and stray is self-signed and unrelated.
        X509Certificate root = cert("CN=root", rootKey, "CN=root", rootKey.getPrivate());
        X509Certificate middle = cert("CN=middle", middleKey, "CN=root", rootKey.getPrivate());
        X509Certificate leaf = cert("CN=leaf", leafKey, "CN=middle", middleKey.getPrivate());
        X509Certificate stray = cert("CN=stray", strayKey, "CN=stray", strayKey.getPrivate());

        TrustedCertIndex index = new TrustedCertIndex(root);
        assertSame(root, index.findIssuer(middle));
        // leaf's issuer is middle, which is not in an index that holds only root.
        assertNull(index.findIssuer(leaf));

        ChainBuilder builder = new ChainBuilder(index);
        // The stray certificate is dropped, and the trusted root is appended after middle.
        assertEquals(Arrays.asList(leaf, middle, root), builder.clean("leaf", Arrays.asList(leaf, stray, middle)));
        try {
            // With only stray trusted, no path from leaf reaches a trusted certificate, so clean
            // must throw.
            new ChainBuilder(new TrustedCertIndex(stray)).clean("leaf", Arrays.asList(leaf, middle));
            fail();
        } catch (SSLPeerUnverifiedException expected) {
        }
    }
}
