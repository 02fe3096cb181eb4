/*
 * An empty class with no fields or methods.
 */
package com.talvonia.commonres.entity;

public class StringEntity {

}
