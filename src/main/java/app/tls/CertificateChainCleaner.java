package app.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificates a TLS peer sent into a chain that ends at a trusted root (OkHttp's
 * CertificateChainCleaner; here the host name comes first).
 */
public abstract class CertificateChainCleaner {
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
