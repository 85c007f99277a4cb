package com.lanrovan.android.auth.util;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;

/**
 * Where the authorization config and state are kept.
 */
public class FileUtils {

    public static File getWaxToSubjectFile() {
        return new File(SDKManager.getInstance().getContext().getFilesDir(), "auth_wax_to_subject.json");
    }

    public static File getAuthStateFile() {
        return new File(SDKManager.getInstance().getContext().getFilesDir(), "auth_state.json");
    }

    public static boolean writeFile(byte[] bytes, File file) {
        return FileUtil.writeBytes(bytes, file);
    }

    public static String readFile(File file) {
        return file.exists() ? FileUtil.readFile(file.getAbsolutePath()) : null;
    }
}
