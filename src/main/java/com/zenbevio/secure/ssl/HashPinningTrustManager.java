/*
 * Wraps the default X509 trust manager built from a given KeyStore and adds a pin check for server
 * chains. Client checks and accepted issuers are passed straight to the delegate. A server chain
 * must first pass the delegate. Then the leaf's issuer name and subject name are joined and hashed
 * with String.hashCode, and that hash must equal an entry in pinnedHashes. Each failure surfaces
 * as CertificateException.
 */
package com.zenbevio.secure.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

class HashPinningTrustManager implements X509TrustManager
{
	private static final int[] pinnedHashes = {1373588620, 242518566};
	private X509TrustManager delegate = null;

	public HashPinningTrustManager(KeyStore keyStore)
	  throws KeyStoreException, NoSuchAlgorithmException
	{
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    factory.init(keyStore);
	    TrustManager[] managers = factory.getTrustManagers();
	    if (managers.length == 0)
	      throw new NoSuchAlgorithmException("no trust manager found");
	    // Uses the first manager the factory returns, cast to X509TrustManager.
	    this.delegate = ((X509TrustManager)managers[0]);
	}
	
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException
	{
		this.delegate.checkClientTrusted(chain, authType);
	}

	// Accepts the server only if its chain is trusted and the hash of its issuer and subject names is pinned
	public void checkServerTrusted(X509Certificate[] chain, String authType)
	  throws CertificateException
	{
		// A null or empty chain is rejected before the delegate is called.
		if ((chain == null) || (chain.length <= 0))
		  throw new CertificateException();
		// The delegate's chain check runs first, so the pin is compared only for a chain it
		// accepts.
		this.delegate.checkServerTrusted(chain, authType);
		X509Certificate leaf = chain[0];
		X500Principal issuer = leaf.getIssuerX500Principal();
		X500Principal subject = leaf.getSubjectX500Principal();
		// The issuer name comes first in the joined string, so swapping the issuer and subject
		// names gives a different hash.
		int hash = (issuer.getName() + subject.getName()).hashCode();
		boolean match = false;
		for (int value : pinnedHashes)
		{
			if(value == hash)
			{
				match = true;
				break;
			}
		}
		if(!match)
			throw new CertificateException();
	}

	public X509Certificate[] getAcceptedIssuers()
	{
		return this.delegate.getAcceptedIssuers();
	}
}
