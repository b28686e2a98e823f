// Stand-in for the Baidu search SDK's geocode answer (not served by any registry); the app asks for none.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
