/*
 * Builds signed request parameters: the caller's parameters are copied, device and app fields plus
 * a seconds timestamp are added, non-null values are joined in key order with the app key
 * appended, and the MD5 of that string is stored under sign. buildSignedMap returns that map,
 * while buildSignedParams repeats the same steps inline and returns a URL-encoded query string.
 */
package com.tormetra.android.ledu.gamesdk.util;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestSigner {

	/**
	 * Returns an empty string if MD5 is unavailable, so the request then carries an empty sign.
	 */
	public static String digest(String str) {
		String result = "";

		try {

			result = HashUtils.getMd5(str);
			Logger.debug("", result);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Keys are sorted in natural order and must be mutually comparable; only values are joined,
	 * with no separators and nulls skipped, so {b=2, a=1} gives 12.
	 */
	public static String concatSortedValues(HashMap params) {
		String result = "";

		List keys = Arrays.asList(params.keySet().toArray());
		Collections.sort(keys);

		for (Object key : keys) {
			if (params.get(key) != null) {
				result += (String) params.get(key);
			}
		}

		return result;
	}

	public static HashMap buildSignedMap(HashMap originalParams, String appKey) {
		HashMap result = new HashMap();

		// A null map yields only the added fields here, while buildSignedParams iterates its
		// argument with no null check.
		if (originalParams != null) {
			for (Object key : originalParams.keySet()) {
				result.put(key, (String) originalParams.get(key));
			}
		}

		// Added after the copy, so these overwrite any caller values under the same keys.
		result.put("clientip", DeviceUtils.getIpAddress());
		result.put("mac", DeviceUtils.getMacAddress());
		result.put("device", DeviceUtils.getDeviceUuid());
		result.put("device2", DeviceUtils.getDeviceIdWithPrefix());
		result.put("device_type", DeviceUtils.getModel());
		result.put("system_version", DeviceUtils.getSystemVersion());
		Map params = LeduGameSdkApplication.getParamsMap();
		String ucode = (String) params.get("ucode");
		result.put("ucode", ucode);
		// Whole seconds since the epoch, so 12,345 ms becomes 12.
		result.put("time", String.valueOf(new Date().getTime() / 1000));
		result.put("", LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUaString());
		result.put("sdk_version", "2.4.2");

		// concat all values in lexicographic order
		String valuesString = concatSortedValues(result);
		// The key is appended to the signed string but never put in the map, so it shapes sign
		// without being sent.
		valuesString += appKey;

		String signedString = digest(valuesString);

		// Added after hashing, so sign is not part of its own input.
		result.put("sign", signedString);

		return result;
	}

	public static String buildSignedParams(HashMap originalParams, String appKey) {

		HashMap params = new HashMap();
		// copy
		for (Object key : originalParams.keySet()) {
			params.put(key, (String) originalParams.get(key));
		}

		params.put("clientip", DeviceUtils.getIpAddress());
		params.put("mac", DeviceUtils.getMacAddress());
		params.put("device", DeviceUtils.getDeviceUuid());
		params.put("device2", DeviceUtils.getDeviceIdWithPrefix());
		params.put("device_type", DeviceUtils.getModel());
		params.put("system_version", DeviceUtils.getSystemVersion());
		Map appparams = LeduGameSdkApplication.getParamsMap();
		String ucode = (String) appparams.get("ucode");
		params.put("ucode", ucode);
		params.put("time", String.valueOf(new Date().getTime() / 1000));
		params.put("", LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUaString());
		params.put("sdk_version", "2.4.2");

		// concat all values in lexicographic order
		String signatureBase = "";

		// get a list of keys for sorting
		List keys = Arrays.asList(params.keySet().toArray());
		Collections.sort(keys);

		for (Object key : keys) {
			if (params.get(key) != null) {
				signatureBase += (String) params.get(key);
			}
		}

		// add the app key
		signatureBase += appKey;

		// sign it
		String sign = "";
		try {
			sign = HashUtils.getMd5(signatureBase);
			Logger.debug("", sign);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		params.put("sign", sign);

		String urlParams = "";
		// Iteration follows HashMap order, not the sorted order used for signing; only values are
		// URL-encoded, keys go in as they are, and the string ends with a trailing ampersand.
		for (Object entry1 : params.entrySet()) {
			Map.Entry entry = (Map.Entry)entry1;
			if (entry.getValue() != null) {
				try {

					urlParams += (String) entry.getKey()
							+ "="
							+ URLEncoder.encode((String) entry.getValue(),
									"utf-8") + "&";

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		Logger.debug("urlParamsurlParams", urlParams);
		return urlParams;
	}

}
