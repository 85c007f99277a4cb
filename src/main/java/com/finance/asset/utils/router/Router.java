/*
 * Maps URLs to activity classes and starts those activities, using routes read from JSON assets.
 * init scans the asset root for files whose names end in routes.json and parses each into PathInfo
 * entries. These fill a static two-level map from lower-cased scheme to lower-cased authority to
 * destination class name. A lookup parses the URL, uses only its scheme and authority, and loads
 * the class by reflection; getIntent wraps it in an Intent with the URL and extras, and routeTo
 * starts it. Until init runs the map is null, so every lookup fails inside a catch and returns
 * null.
 */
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

public class Router
{
  public static final String EXTRA_TITLE = "extra_title";
  public static final String FROM_URL = "from_url";
  /**
   * Later entries with the same scheme and authority replace earlier ones, and a URL's path and
   * query never affect the lookup.
   */
  private static HashMap<String, HashMap<String, String>> sRouteMap;

  public static void init(Context context)
  {
    try
    {
      AssetManager assetManager = context.getAssets();
      // The map is replaced on each call, so calling init again reloads routes from scratch rather
      // than merging them.
      sRouteMap = new HashMap<>();
      ArrayList<String> fileNames = getRouteConfigFiles(assetManager);
      for (String fileName : fileNames)
        loadConfigsFromFile(assetManager, fileName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static boolean routeTo(Context context, Uri uri, Bundle extras)
  {
    return routeTo(context, uri.toString(), extras);
  }

  public static boolean routeTo(Context context, String url)
  {
    return routeTo(context, url, null);
  }

  public static Intent getIntent(Context context, String url, Bundle extras)
  {
    if (TextUtils.isEmpty(url))
      return null;
    Class<?> destination = getRouteDestination(url);
    if (destination != null)
    {
      Intent intent = new Intent(context, destination);
      // The literal equals FROM_URL, and extras are added after it, so an extras entry under that
      // key overrides the URL.
      intent.putExtra("from_url", url);
      if (extras != null)
        intent.putExtras(extras);
      return intent;
    }
    return null;
  }

  public static boolean routeTo(Context context, String url, Bundle extras)
  {
    Intent intent = getIntent(context, url, extras);
    if (intent == null)
      return false;
    context.startActivity(intent);
    return true;
  }

  public static boolean hasRoute(Uri uri)
  {
    try
    {
      // A null uri throws here and is caught, which gives false.
      Class<?> destination = getRouteDestination(uri.toString());
      return destination != null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  public static Class<?> getRouteDestination(String url)
  {
    try
    {
      Uri uri = Uri.parse(url);
      String className = getFromRouteMap(uri);
      Class<?> destination = null;
      if (!TextUtils.isEmpty(className))
        destination = Class.forName(className);
      return destination;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private static void loadConfigsFromFile(AssetManager assetManager, String fileName)
  {
    // try-with-resources closes the reader. A Gson parse error, or an empty file whose result is
    // null, is not an IOException, so it escapes to init's catch and stops loading the remaining
    // files.
    try (JsonReader reader = new JsonReader(new InputStreamReader(assetManager.open(fileName))))
    {
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic type ArrayList<PathInfo>, so Gson
      // builds PathInfo objects rather than maps.
      Type type = new TypeToken<ArrayList<PathInfo>>()
      {
      }
      .getType();
      ArrayList<PathInfo> pathInfos = gson.fromJson(reader, type);
      for (PathInfo pathInfo : pathInfos)
        addToRouteMap(pathInfo);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private static String getFromRouteMap(Uri uri)
  {
    String scheme = uri.getScheme().toLowerCase();
    String authority = uri.getAuthority().toLowerCase();
    HashMap<String, String> authorityMap = sRouteMap.get(scheme);
    if (authorityMap != null)
    {
      return authorityMap.get(authority);
    }
    return null;
  }

  private static void addToRouteMap(PathInfo pathInfo)
  {
    String scheme = pathInfo.getScheme().toLowerCase();
    String authority = pathInfo.getAuthority().toLowerCase();
    HashMap<String, String> authorityMap;
    // The inner map is created the first time a scheme is seen and reused for every later
    // authority under it.
    if (sRouteMap.containsKey(scheme))
    {
      authorityMap = sRouteMap.get(scheme);
    }
    else
    {
      authorityMap = new HashMap<>();
      sRouteMap.put(scheme, authorityMap);
    }
    authorityMap.put(authority, pathInfo.getDest());
  }

  /**
   * Lists only the top level of the assets folder and keeps names ending in routes.json, so both
   * routes.json and loan_routes.json match. If listing fails, it returns an empty list.
   */
  static ArrayList<String> getRouteConfigFiles(AssetManager assetManager)
  {
    ArrayList<String> fileNames = new ArrayList<>();
    try
    {
      String[] names = assetManager.list("");
      int i = names.length;
      for (int j = 0; j < i; j++)
      {
        String name = names[j];
        if (name.endsWith("routes.json"))
          fileNames.add(name);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return fileNames;
    }
    return fileNames;
  }

  public interface Path
  {
  }
}
