/*
 * Empty interface that declares no methods or constants.
 */
package com.talvonia.glasses.monitor.mvp.model.api;

public interface Api {
}
