/*
 * Keeps two maps from email address to Base64-encoded password, one for QQ passwords and one for
 * dependence passwords. They live in a lazily created singleton. The constructor loads both maps
 * from ErDataSaveUtils with getWithExpiry. Every change writes the whole affected map back as Gson
 * JSON under the same key, qq_pwd or qq_dependence_pwd.
 */
package com.lanrovan.android.sdkemaillogin.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.utils.ErBase64;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

import java.util.HashMap;

/**
 * QQ邮箱密码实体类
 */
public class ErPwdData {

    public HashMap<String,String> qqPwds;
    public HashMap<String,String> dependencePwds;

    private static ErPwdData instance;

    /**
     * Creates the instance on first call, and only that call reads storage; later changes go
     * through the in-memory maps.
     */
    public static ErPwdData getInstance(){
        if(instance == null){
            instance = new ErPwdData();
        }
        return instance;
    }

    private ErPwdData(){
        //解析key:   邮箱地址      value:密码（Base64编码）
        try {
            // A null parse result or any exception leaves an empty map, so qqPwds is never null
            // after construction.
            String pwdData = ErDataSaveUtils.getWithExpiry("qq_pwd","");
            qqPwds = new Gson().fromJson(pwdData,new TypeToken<HashMap<String, String>>(){}.getType());

            if(qqPwds == null){
                qqPwds = new HashMap<>();
            }
        }catch (Exception e){
            qqPwds = new HashMap<>();
        }

        try {
            // Same load-and-fallback steps as above, for the dependence map under its own key.
            String pwdData = ErDataSaveUtils.getWithExpiry("qq_dependence_pwd","");
            dependencePwds = new Gson().fromJson(pwdData,new TypeToken<HashMap<String, String>>(){}.getType());

            if(dependencePwds == null){
                dependencePwds = new HashMap<>();
            }
        }catch (Exception e){
            dependencePwds = new HashMap<>();
        }
    }

    public void saveDependencePwd(String email,String pwd){
        // Encodes the password's bytes in the platform default charset. A second save for the same
        // email replaces the old value.
        dependencePwds.put(email, ErBase64.encode(pwd.getBytes()));
        ErDataSaveUtils.save("qq_dependence_pwd",new Gson().toJson(dependencePwds));
    }

    public void savePwd(String email,String pwd){
        qqPwds.put(email, ErBase64.encode(pwd.getBytes()));
        ErDataSaveUtils.save("qq_pwd",new Gson().toJson(qqPwds));
    }

    /**
     * Removes the email from both maps and rewrites both keys, even if it was present in only one.
     */
    public void removePwd(String email) {
        qqPwds.remove(email);
        dependencePwds.remove(email);
        ErDataSaveUtils.save("qq_pwd", new Gson().toJson(qqPwds));
        ErDataSaveUtils.save("qq_dependence_pwd", new Gson().toJson(dependencePwds));
    }

    public boolean hasPwd(String email){
        // Loops over the keys and matches them with equals, giving the same answer as containsKey
        // for a non-null email. A null email returns false, and an empty map also returns false.
        for(String key :qqPwds.keySet()){
            if(email == null){
                return false;
            }else if(email.equals(key)){
               return true;
            }
        }
        return false;
    }

    public boolean hasDependencePwd(String email){
        // Same lookup as hasPwd, over the dependence map.
        for(String key :dependencePwds.keySet()){
            if(email == null){
                return false;
            }else if(email.equals(key)){
                return true;
            }
        }
        return false;
    }
}
