/*
 * Declares an empty interface with no members, so it defines no endpoints or methods.
 */
package com.talvonia.deviceapi.mvp.model.api;

public interface Api {
}
