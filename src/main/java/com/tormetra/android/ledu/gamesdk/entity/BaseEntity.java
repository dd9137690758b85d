/*
 * Common Serializable base for the SDK's entity classes.
 */
package com.tormetra.android.ledu.gamesdk.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -7991302046674028435L;

}
