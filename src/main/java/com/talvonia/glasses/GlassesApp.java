/*
 * Serves as the Tinker entry application: it enables all patch types and hands the app logic to
 * GlassesApplicationLike, which Tinker builds from its class name.
 */
package com.talvonia.glasses;

import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 配置tinker
 */
public class GlassesApp extends TinkerApplication {
    public GlassesApp() {
        super(ShareConstants.TINKER_ENABLE_ALL, GlassesApplicationLike.class.getName(), TinkerLoader.class.getName(), false);
    }
}
