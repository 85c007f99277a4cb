package com.finance.asset.utils.router;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps a URI's scheme and authority to an activity class name. The mapping is read from asset
 * files whose names end in "routes.json".
 */
public class Router
{
  public static final String EXTRA_TITLE = "extra_title";
  public static final String FROM_URL = "from_url";
  private static HashMap<String, HashMap<String, String>> sRouteMap;

  public static void init(Context paramContext)
  {
    try
    {
      AssetManager localAssetManager = paramContext.getAssets();
      // Each call replaces the map, so init reloads from scratch. If init was never called,
      // lookups throw inside getRouteDestination, which then returns null.
      sRouteMap = new HashMap<>();
      ArrayList<String> localArrayList = getRouteConfigFiles(localAssetManager);
      for (String str : localArrayList)
        loadConfigsFromFile(localAssetManager, str);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static boolean routeTo(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return routeTo(paramContext, paramUri.toString(), paramBundle);
  }

  public static boolean routeTo(Context paramContext, String paramString)
  {
    return routeTo(paramContext, paramString, null);
  }

  /**
   * Returns null for an empty string or an unknown route. Bundle extras are added after
   * "from_url", so a "from_url" key in the bundle replaces the raw string.
   */
  public static Intent getIntent(Context paramContext, String paramString, Bundle paramBundle)
  {
    if (TextUtils.isEmpty(paramString))
      return null;
    Class<?> localClass = getRouteDestination(paramString);
    if (localClass != null)
    {
      Intent localIntent = new Intent(paramContext, localClass);
      localIntent.putExtra("from_url", paramString);
      if (paramBundle != null)
        localIntent.putExtras(paramBundle);
      return localIntent;
    }
    return null;
  }

  public static boolean routeTo(Context paramContext, String paramString, Bundle paramBundle)
  {
    Intent localIntent = getIntent(paramContext, paramString, paramBundle);
    if (localIntent == null)
      return false;
    paramContext.startActivity(localIntent);
    return true;
  }

  public static boolean hasRoute(Uri paramUri)
  {
    try
    {
      Class<?> localClass = getRouteDestination(paramUri.toString());
      return localClass != null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  public static Class<?> getRouteDestination(String paramString)
  {
    try
    {
      Uri localUri = Uri.parse(paramString);
      String str = getFromRouteMap(localUri);
      boolean bool = TextUtils.isEmpty(str);
      Class<?> localClass = null;
      if (!bool)
        localClass = Class.forName(str);
      return localClass;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * Each file holds a JSON array of PathInfo. A later entry with the same scheme and authority
   * overwrites an earlier one, including across files. Gson syntax errors are not caught here;
   * they reach init, which then skips the remaining files.
   */
  private static void loadConfigsFromFile(AssetManager paramAssetManager, String paramString)
  {
    try (JsonReader localJsonReader = new JsonReader(new InputStreamReader(paramAssetManager.open(paramString))))
    {
      Gson localGson = new Gson();
      Type localType = new TypeToken<ArrayList<PathInfo>>()
      {
      }
      .getType();
      ArrayList<PathInfo> localArrayList = localGson.fromJson(localJsonReader, localType);
      for (PathInfo localPathInfo : localArrayList)
        addToRouteMap(localPathInfo);
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  private static String getFromRouteMap(Uri paramUri)
  {
    // A URI without a scheme or authority throws here, and the caller catches it.
    String str = paramUri.getScheme().toLowerCase();
    String authority = paramUri.getAuthority().toLowerCase();
    HashMap<String, String> localHashMap = sRouteMap.get(str);
    if (localHashMap != null)
    {
      return localHashMap.get(authority);
    }
    return null;
  }

  private static void addToRouteMap(PathInfo paramPathInfo)
  {
    String str1 = paramPathInfo.getScheme().toLowerCase();
    String str2 = paramPathInfo.getAuthority().toLowerCase();
    HashMap<String, String> localHashMap;
    if (sRouteMap.containsKey(str1))
    {
      localHashMap = sRouteMap.get(str1);
    }
    else
    {
      localHashMap = new HashMap<>();
      sRouteMap.put(str1, localHashMap);
    }
    localHashMap.put(str2, paramPathInfo.getDest());
  }

  /**
   * Only the asset root is listed, not subdirectories. Names such as "routes.json" and
   * "asset_routes.json" both match. On failure the list is returned as collected so far.
   */
  static ArrayList<String> getRouteConfigFiles(AssetManager paramAssetManager)
  {
    ArrayList<String> localArrayList = new ArrayList<>();
    try
    {
      String[] arrayOfString = paramAssetManager.list("");
      int i = arrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String str = arrayOfString[j];
        if (str.endsWith("routes.json"))
          localArrayList.add(str);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localArrayList;
    }
    return localArrayList;
  }

  public static abstract interface Path
  {
  }
}
