/*
 * Empty type that names the data payload of the login response.
 */
package com.talvonia.glasses.home.model;

public class LoginModel {
}
