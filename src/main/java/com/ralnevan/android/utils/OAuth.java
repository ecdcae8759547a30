/*
 * Builds an OAuth 1.0 parameter set signed with HMAC-SHA1. setCredentials must run before
 * completeRequest, which reads the credentials for the consumer key, the token and both secrets.
 * completeRequest percent-encodes the caller's parameters into mParams and adds the oauth_*
 * entries. It then builds the signature base string from the method, the URL and the sorted
 * parameters, signs it through Crypt.hmacSHA1 and stores the result as oauth_signature.
 * getQueryStrings afterwards joins mParams into a query string.
 */
package com.ralnevan.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class OAuth {
	
	/**
	 * The TreeMap keeps keys in sorted order, and both getQueryStrings and getBaseString walk the
	 * map in that order, which gives the sorted parameter order the base string needs.
	 */
	private TreeMap<String, String> mParams = new TreeMap<String, String>();
	private Credentials credentials;
	
	public String getQueryStrings() {
		String queryStrings = "";
		
		// The counter adds an "&" before every pair except the first, so {a=1, b=2} gives
		// "a=1&b=2" and an empty map gives "". Values are written as stored, already encoded.
		int i = 0;
		for (String key : mParams.keySet()) {
			// Append &
			if (i != 0) queryStrings += "&";
			
			// Set key=value
			queryStrings += (key + "=" + mParams.get(key));
			i++;
		}
		
		return queryStrings;
	}
	
	public void setCredentials(Credentials cred) {
		credentials = cred;
	}
	
	public void completeRequest(String requestMethod, String requestUrl, TreeMap<String, String> params) {
		String key, value;
		
		try {
			
			// Set already exists params.
			for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext();) {
				key = iter.next();
				value = params.get(key);
				mParams.put(percentEncode(key), percentEncode(value));
			}
			
			// Set commom OAuth 1.0 params
			mParams.put("oauth_consumer_key", URLEncoder.encode(credentials.getConsumerKey(), "UTF-8"));
			mParams.put("oauth_nonce", URLEncoder.encode(getNonce(), "UTF-8"));
			mParams.put("oauth_signature_method", URLEncoder.encode("HMAC-SHA1", "UTF-8"));
			// Converts the current time from milliseconds to whole seconds, dropping the
			// remainder; for example, 1234567 ms becomes 1234 s.
			long sec = TimeUnit.SECONDS.convert(new Date().getTime(), TimeUnit.MILLISECONDS);
			String timestamp = Long.toString(sec);
			mParams.put("oauth_timestamp", URLEncoder.encode(timestamp, "UTF-8"));
			mParams.put("oauth_token", URLEncoder.encode(credentials.getToken(), "UTF-8"));
			mParams.put("oauth_version", URLEncoder.encode("1.0", "UTF-8"));
			
			// Get Base String
			String baseString = getBaseString(requestMethod, requestUrl, mParams);
			
			// The signature is computed before oauth_signature is put into mParams, so it is not
			// part of its own base string.
			String signature = getSignature(baseString);
			
			// Adding oauth_signarure param
			mParams.put("oauth_signature", URLEncoder.encode(signature, "UTF-8"));
			
		} catch (UnsupportedEncodingException e) {
			// If encoding fails here, mParams may be left with only part of the parameters and no
			// signature.
			e.printStackTrace();
		}
		
	}
	
	private String getBaseString(String method, String url, TreeMap<String, String> params) {
		String srcText = "";		
		
		int i = 0;
		for (String key : params.keySet()) {
			// Append &
			if (i != 0) srcText += "&";
			
			// Set key=value
			srcText += (key + "=" + params.get(key));
			i++;
		}
		
		// Set base string
		String baseString = "";
		try {
			// The base string is the encoded method, "&", the encoded URL, "&", and then the
			// joined parameter string encoded once more. Because the keys and values were already
			// encoded when they went into mParams, they end up encoded twice.
			baseString = URLEncoder.encode(method, "UTF-8") + "&";
			baseString += URLEncoder.encode(url, "UTF-8") + "&";
			baseString += percentEncode(srcText);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return baseString;
	}
	
	private static String percentEncode(String s) throws UnsupportedEncodingException {
		// Converts URLEncoder's form encoding into RFC 3986 style. For example, "a b*~" first
		// becomes "a+b*%7E" and then "a%20b%2A~".
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
	
	private String getSignature(String baseString) {
		// The signing key is the consumer secret and the token secret joined by "&", used exactly
		// as returned, without encoding.
		String key = credentials.getConsumerSecret() + "&" + credentials.getTokenSecret();
		
		return Crypt.hmacSHA1(key, baseString);
	}
	
	private String getNonce() {
		// The nonce is 6 characters, each drawn through SecureRandom from a 62-symbol alphabet.
		int RandomNum = 6;
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuffer buffer = new StringBuffer(RandomNum);
		SecureRandom rnd = new SecureRandom();
		
		for (int i = 0; i < RandomNum; i++) {
			buffer.append(chars.charAt(rnd.nextInt(chars.length())));
		}
		
		return new String(buffer);
	}	
	
}
