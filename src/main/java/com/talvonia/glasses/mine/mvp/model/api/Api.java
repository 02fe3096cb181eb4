/*
 * Declares an empty API interface for this module; it has no methods.
 */
package com.talvonia.glasses.mine.mvp.model.api;

public interface Api {

}
