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

/**
 * Trust manager that runs the platform's default validation, then also requires the leaf
 * certificate's names to match a fixed set of hashes.
 */
class HashPinningTrustManager implements X509TrustManager
{
	private static final int[] pinnedHashes = {1373588620, 242518566};
	private X509TrustManager delegate = null;

	public HashPinningTrustManager(KeyStore paramKeyStore)
	  throws KeyStoreException, NoSuchAlgorithmException
	{
		// Only the first manager from the factory is used; an empty result is reported as
		// NoSuchAlgorithmException.
		TrustManagerFactory localTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    localTrustManagerFactory.init(paramKeyStore);
	    TrustManager[] arrayOfTrustManager = localTrustManagerFactory.getTrustManagers();
	    if (arrayOfTrustManager.length == 0)
	      throw new NoSuchAlgorithmException("no trust manager found");
	    this.delegate = ((X509TrustManager)arrayOfTrustManager[0]);
	}
	
	public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
			throws CertificateException
	{
		this.delegate.checkClientTrusted(paramArrayOfX509Certificate, paramString);
	}

	// Accepts the server only if its chain is trusted and the hash of its issuer and subject names is pinned
	public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
	  throws CertificateException
	{
		// An empty or null chain is rejected before delegating, and the leaf at index 0 is read
		// only after the delegate accepts the chain.
		if ((paramArrayOfX509Certificate == null) || (paramArrayOfX509Certificate.length <= 0))
		  throw new CertificateException();
		this.delegate.checkServerTrusted(paramArrayOfX509Certificate, paramString);
		X509Certificate localX509Certificate = paramArrayOfX509Certificate[0];
		X500Principal localX500Principal1 = localX509Certificate.getIssuerX500Principal();
		X500Principal localX500Principal2 = localX509Certificate.getSubjectX500Principal();
		// The issuer name is followed by the subject name, with no separator, and String.hashCode
		// is applied, so any change to either name changes the value.
		int i = (localX500Principal1.getName() + localX500Principal2.getName()).hashCode();
		boolean match = false;
		for (int value : pinnedHashes)
		{
			if(value == i)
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
