/*
 * Builds the table of native functions that ActionScript can call by name on this context.
 */
package com.rallerel.utils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension's context: exposes the device utils and the time function to ActionScript.
 */
public class RalleRelUtilsContext extends FREContext {

	public static final String UTILS_FUNCTION = "utils";
	public static final String TIME_UTILS_FUNCTION = "timeUtils";

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		// Each call makes a new utils function bound to this context, while the time function is
		// one shared instance.
		functions.put(UTILS_FUNCTION, new RalleRelUtilsFunction(this));
		functions.put(TIME_UTILS_FUNCTION, RalleRelTimeUtilsFunction.getInstance());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
