/*
 * Stores the raw config string in a file under MULTI_BUNDLE_DIR and parses it back into WaxBundle
 * entries with WaxBundle.forList. A missing file reads as an empty, unmodifiable list.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TrinityConfigCache {
  private static String targetPath = SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "trinity-config.info";

  public static synchronized void save(String trinityConfig) {
    // getBytes uses the platform default charset.
    FileUtils.saveTo(trinityConfig.getBytes(), targetPath);
  }

  public static List<WaxBundle> get() {
    if (!new File(targetPath).exists()) {
      return Collections.emptyList();
    }
    String string = FileUtil.readString(targetPath);
    return WaxBundle.forList(string);
  }
}
