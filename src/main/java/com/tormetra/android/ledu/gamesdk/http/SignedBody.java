package com.tormetra.android.ledu.gamesdk.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * The form-encoded POST body of a signed parameter map.
 */
public class SignedBody {
    /**
     * Pairs keep the HashMap's iteration order, so the order of fields in the form body is not
     * fixed.
     */
    private final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

    /**
     * Null values are left out, as the signature leaves them out. The pair with the empty name
     * stays: it is part of the signature.
     */
    public SignedBody(HashMap signedMap) {
        for (Object o : signedMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() != null) {
                // Keys and values must be Strings; any other type throws ClassCastException here.
                pairs.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
            }
        }
    }

    HttpEntity getEntity() {
        // A new entity is built on each call, and names and values are always encoded as UTF-8.
        return new UrlEncodedFormEntity(pairs, Consts.UTF_8);
    }
}
