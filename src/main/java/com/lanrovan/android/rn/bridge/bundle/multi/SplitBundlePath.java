/*
 * Builds every on-disk location for split bundles under one cache root. Downloaded zips are keyed
 * by shasum, extracted trees by name, version and shasum, and the sdk.bundle and bundle.info files
 * sit inside the extracted trees. When a module has no active bundle, asset paths are returned
 * instead. Readiness checks are plain existence tests on these paths.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.VisibleForTesting;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;

import java.io.File;
import java.io.IOException;

public class SplitBundlePath {
  /**
   * Evaluated once when the class loads, so all derived paths stay fixed for the process.
   */
  public static final String ROOTDIR = ScheduleConfigSDK.getCachePath("rn-bridge");
  public static final String MULTI_BUNDLE_DIR = ROOTDIR + File.separator + "multi-bundle";
  public static final String DOWNLOAD_BUNDLE_DIR = MULTI_BUNDLE_DIR + File.separator + "downloaded";

  @VisibleForTesting
  public static String getBundleExtractDir(WaxBundle bundle) {
    // ${ROOTDIR}/multi-bundle/${bundle.name}/{version}/${sha}/bundle/
    return getBundleExtractRootDir(bundle) + File.separator + "bundle";
  }

  public static String getBundleExtractRootDir(WaxBundle bundle) {
    // ${ROOTDIR}/multi-bundle/${bundle.name}/{version}/${sha}/
    return requireInside(MULTI_BUNDLE_DIR, MULTI_BUNDLE_DIR
        + File.separator
        + bundle.rn.name
        + File.separator
        + bundle.rn.version
        + File.separator
        + bundle.shasum);
  }

  /**
   * Canonicalises both paths and rejects a target that is not strictly below the base, for example
   * a name like "../x" that resolves above MULTI_BUNDLE_DIR. It returns the path as given, not the
   * canonical form. Resolution errors also become IllegalArgumentException.
   */
  private static String requireInside(String baseDir, String path) {
    try {
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      if (!target.startsWith(base + File.separator)) {
        throw new IllegalArgumentException("bundle path outside " + baseDir + ": " + path);
      }
    } catch (IOException e) {
      throw new IllegalArgumentException("cannot resolve bundle path: " + path, e);
    }
    return path;
  }

  /**
   * bundle包是否解压完成
   */
  public static boolean isBundleReady(WaxBundle waxBundle) {
    // Both conditions are needed: onNewBundleFile deletes the zip after unzipping, so a zip still
    // present means extraction did not finish.
    return new File(getExtractBundlePath(waxBundle)).exists() && !isBundleZipExist(waxBundle);
  }

  // 验证bundle压缩包存在
  public static boolean isBundleZipExist(WaxBundle waxBundle) {
    String downloadBundleAbsPath = getDownloadBundleAbsPath(waxBundle);
    return new File(downloadBundleAbsPath).exists();
  }

  public static String getDownloadBundleRootDir(WaxBundle bundle) {
    // ${ROOTDIR}/multi-bundle/downloaded/${sha}
    return requireInside(DOWNLOAD_BUNDLE_DIR, DOWNLOAD_BUNDLE_DIR + File.separator + bundle.shasum);
  }

  /**
   * The containment check covers the shasum directory; the fixed file name is appended afterwards.
   */
  public static String getDownloadBundleAbsPath(WaxBundle bundle) {
    // ${ROOTDIR}/multi-bundle/downloaded/${sha}/bundle.zip
    return getDownloadBundleRootDir(bundle) + File.separator + "bundle.zip";
  }

  /**
   * bundle的绝对路径
   *
   * @return 若已经经过热更新->${ROOTDIR}/multi-bundle/${bundle.name}/{version}/${sha}/bundle/sdk.bundle
   * 若未经过热更新->assets的bundle路径
   */
  public static String getBundlePath(String moduleName) {
    // An active meta selects the extracted copy. Without one, the module name is mapped through
    // WaxBundle.getModuleName to an asset file.
    WaxBundle activeBundleMeta = ActiveBundleMetaManager.get().getActiveBundleMeta(moduleName);
    if (activeBundleMeta == null) {
      //若没有bundle,则使用assets文件
      String bundle = WaxBundle.getModuleName(moduleName);
      return FileUtils.getAssetsPath(bundle + ".bundle");
    } else {
      return getExtractBundlePath(activeBundleMeta);
    }
  }

  private static String getExtractBundlePath(WaxBundle activeBundle) {
    return getBundleExtractDir(activeBundle) + File.separator + "sdk.bundle";
  }

  /**
   * 获取bundle.info的文件路径
   */
  public static String getBundleInfoPath(String name) {
    WaxBundle activeBundleMeta = ActiveBundleMetaManager.get().getActiveBundleMeta(name);

    // Same fallback rule as getBundlePath, applied to the bundle.info file.
    return activeBundleMeta == null ? FileUtils.getAssetsPath(WaxBundle.getModuleName(name) + ".bundle.info")
        : getBundleExtractDir(activeBundleMeta) + File.separator + "bundle.info";
  }
}
