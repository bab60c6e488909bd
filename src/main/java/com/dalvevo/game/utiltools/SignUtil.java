/*
 * Builds request signatures. The parameter values, ordered by key name, are joined, the client
 * secret is appended, and the result is hashed to lowercase hex MD5.
 */
package com.dalvevo.game.utiltools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {
	
	public static String sign(Map<String, String> params, String clientSecret) {
		String content = buildSignString(params);
		GameLog.debug("signstr===" + content);
		content += clientSecret;
		return md5(content);
	}
	
	public static String buildSignString(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		
		// Sorting by key makes the signature independent of HashMap order. For example, {b="2",
		// a="1"} with secret "s" hashes "12s".
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			// Only a key named exactly "Sign" is skipped. Callers add paramSign after signing, so
			// it is never hashed.
			if(key.equals("Sign")) {
				continue;
			}
			String value = params.get(key);
			// Null or blank values add nothing, and other values are trimmed. Keys themselves
			// never enter the string.
			if (value != null && value.trim().length() > 0) {
				sb.append(value.trim());
			}
		}
		return sb.toString();
	}
	
	public static String md5(String text) {
		String hex = new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(text.getBytes());
			byte b[] = md.digest();
			
			int i;
			
			StringBuffer buf = new StringBuffer("");
			for (byte element : b) {
				i = element;
				// Maps the signed byte to 0–255, so -1 becomes 255 and prints "ff". A value like
				// 10 gets a leading zero, "0a", which keeps the result at 32 characters.
				if (i < 0) {
					i += 256;
				}
				
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			hex = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hex;
	}
}
