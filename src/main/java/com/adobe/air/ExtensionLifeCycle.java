package com.adobe.air;

/**
 * What an extension context hears from the activity wrapper: activity results and lifecycle
 * changes.
 */
public interface ExtensionLifeCycle extends AndroidActivityWrapper.ActivityResultCallback,
		AndroidActivityWrapper.StateChangeCallback {
}
