// Stand-in for the lasingwu image loader manager written for this project: told how a load ended.
package com.lasingwu.baselibrary;

public interface LoaderResultCallBack {

    void onSuccess();

    void onFail();
}
