package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's POI search (com.baidu.mapapi, served by no registry); callers only hold a field of this type. */
public class PoiSearch {
}
