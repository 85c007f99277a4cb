/*
 * Turns downloaded bundle zips into extracted directories and decides which set of bundles
 * ActiveBundleMetaManager marks active. onNewBundleFile unzips one bundle and removes its zip
 * whether or not the unzip succeeds. ensureBundleFile checks the cached config list, extracting
 * verified zips along the way through isAllBundleReady. It activates that list only when every
 * bundle is ready and a route cache exists. Otherwise it keeps the last active set if that set is
 * complete, or clears it so the built-in assets are used. Both public methods lock the same
 * instance.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.bundle.NeutronRouteCache;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Bundle包管理,包括 1.解压下载好的Bundle文件 2.确定生效的Bundle
 */
public class SplitBundleManager implements IBundleEntry {
  private static final String TAG = "bundleUpgrade";

  public synchronized boolean onNewBundleFile(String bundlePath, WaxBundle waxBundle) {
    String extractBundleRootDir = SplitBundlePath.getBundleExtractRootDir(waxBundle);
    // Clears any earlier partial extraction so files from a previous attempt cannot mix in.
    FileUtils.deleteFolder(extractBundleRootDir);
    boolean unzip = FileUtils.unzip(bundlePath, extractBundleRootDir);
    if (!unzip) {
      Log.info(TAG, waxBundle.wax.name + "解压失败");
      FileUtils.deleteFolder(extractBundleRootDir);
      // The zip is deleted on both branches. isBundleReady treats a remaining zip as an unfinished
      // extraction, so a failed unzip means the bundle must be downloaded again.
      FileUtil.delete(new File(bundlePath));
    } else {
      Log.info(TAG, waxBundle.wax.name + "解压成功");
      FileUtil.delete(new File(bundlePath));
    }
    return unzip;
  }

  /**
   * 确定bundle是否生效,如果需要的话进行替换等操作,1.解压下载好的bundle包 2.本地可用的bundle
   * 3.所有的bundle解压未完成 ->使用assets 中
   */
  @Override
  public synchronized void ensureBundleFile() {
    List<WaxBundle> waxBundles = TrinityConfigCache.get();
    if (waxBundles == null || waxBundles.isEmpty()) {
      return;
    }

    //去掉已经离线更新的meta
    for (Iterator<WaxBundle> iterator = waxBundles.iterator(); iterator.hasNext(); ) {
      WaxBundle next = iterator.next();
      // Bundles matching the offline bundle need no hot update and are dropped from the check.
      if (ActiveBundleMetaManager.get().isSameAsOfflineBundle(next)) {
        iterator.remove();
      }
    }

    if (waxBundles.isEmpty()) {
      Log.info(TAG, "没有热更新bundle");
      return;
    }

    // 所有的bundle已经完好
    if (isAllBundleReady(waxBundles)) {
      //当前热更新config的bundle都已经生效了,直接return
      boolean isAllBundleActive = isAllBundleActive(waxBundles);
      if (isAllBundleActive) {
        ActiveBundleMetaManager.get().ensureCurrentWaxList(waxBundles);
        Log.info(TAG, "所有bundle已经生效,直接return");
        return;
      }

      // Without a cached route table the new bundles are not activated. The route fetch runs in
      // the background, and a later call can retry activation.
      if (!NeutronRouteCache.isCacheExist()) {
        Log.info(TAG, "无缓存路由文件，bundle不能生效");
        NeutronRouteCache.fetchNeutronRouter().subscribe(new SimpleSubscriber());
        return;
      }

      // Bundles are activated only when invalidCache reports true; otherwise nothing changes on
      // this call.
      boolean b  = NeutronRouteCache.invalidCache();
      if (b) {
        Log.info(TAG, "所有热更新bundle已经ready，生效bundle和路由表");
        ActiveBundleMetaManager.get().setActiveBundleMetas(waxBundles);
      }
      return;
    }

    Log.info(TAG, "热更新bundle没有ready，使用上一份热更新bundle");

    List<WaxBundle> lastWaxBundles = ActiveBundleMetaManager.get().getActiveBundleMetas();

    //若上一次热更新bundle都不存在,则不处理,使用源码的assets中
    if (lastWaxBundles == null || lastWaxBundles.isEmpty()) {
      Log.info(TAG, "使用内置bundle");
      return;
    }

    //尝试使用上一份bundle
    boolean isAllBundleReadyLast = isAllBundleReady(lastWaxBundles);

    // A complete previous set stays active unchanged.
    if (isAllBundleReadyLast) {
      return;
    }
    //上一份bundle不完整,直接使用原来的assets
    Log.info(TAG, "上一份热更新bundle不完整,使用内置bundle");
    ActiveBundleMetaManager.get().clear();
  }

  @Override
  public String getBaseBundle() {
    return "assets://base.bundle";
  }

  private boolean isAllBundleActive(List<WaxBundle> waxBundles) {
    for (WaxBundle waxBundle : waxBundles) {
      WaxBundle activeBundleMeta =
          ActiveBundleMetaManager.get().getActiveBundleMeta(waxBundle.rn.name);
      // Matched by rn.name and compared by shasum; an empty list counts as all active.
      if (activeBundleMeta == null || !activeBundleMeta.shasum.equals(waxBundle.shasum)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 返回所有bundle是否都已经OK
   */
  private boolean isAllBundleReady(List<WaxBundle> waxBundles) {
    // Not read-only: a zip with a wrong checksum is deleted, and a matching one is extracted
    // before readiness is checked. Stops at the first bundle that is not ready. null gives false
    // and an empty list gives true.
    if (waxBundles == null) return false;
    boolean bundlesReady = true;

    for (WaxBundle waxBundle : waxBundles) {
      //1.查看zip包
      if (SplitBundlePath.isBundleZipExist(waxBundle)) {
        Log.info(TAG, waxBundle.rn.name + " zip文件存在");
        String bundleZipAbsPath = SplitBundlePath.getDownloadBundleAbsPath(waxBundle);
        String checksum = FileUtils.generateFileChecksum(bundleZipAbsPath);
        if (!checksum.equals(waxBundle.shasum)) {//zip包不正确
          FileUtils.deleteFile(bundleZipAbsPath);
          bundlesReady = false;
        } else {//zip包正确,解压后确认是否ready
          bundlesReady &= onNewBundleFile(bundleZipAbsPath, waxBundle);
        }
        if (!bundlesReady) {
          return bundlesReady;
        }
      }
      //2. 查看是否处于解压状态.
      bundlesReady &= SplitBundlePath.isBundleReady(waxBundle);
      if (!bundlesReady) {
        Log.info(TAG, waxBundle.rn.name + " 未解压或解压未完成");
        break;
      }
    }
    return bundlesReady;
  }
}
