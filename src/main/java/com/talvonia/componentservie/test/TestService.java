/*
 * Test provider contract, looked up by path, with one greeting call.
 */
package com.talvonia.componentservie.test;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TestService extends IProvider {
    void sayHello();
}
