// Stand-in for the lasingwu image loader manager written for this project: the kinds of loader.
package com.lasingwu.baselibrary;

public enum LoaderEnum {
    GLIDE
}
